/*
 * Adds the list of CategoryData roles to GeneralResponse's outcome fields; the list stays null
 * unless the reply filled it.
 */
package event.msvc.android.responsemodel.category;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

public class UserCategoryResponse extends GeneralResponse {

    private List<CategoryData> categoryDataList;

    public List<CategoryData> getCategoryDataList() {
        return categoryDataList;
    }
}
