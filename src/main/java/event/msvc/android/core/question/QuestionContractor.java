/*
 * Callbacks for the question screen: the category list for choosing a category, and the result of
 * saving a question.
 */
package event.msvc.android.core.question;

import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.category.UserCategoryResponse;

public interface QuestionContractor {

    interface View {
        void onCategoryResponse(UserCategoryResponse userCategoryResponse);

        void onQuestionSaveResponse(GeneralResponse generalResponse);
    }
}
