/*
 * Adds the QuestionsData list to GeneralResponse's outcome fields; the list stays null unless the
 * reply filled it.
 */
package event.msvc.android.responsemodel.feedback;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

public class QuestionsResponse extends GeneralResponse {

    private List<QuestionsData> questionsDataList;

    public List<QuestionsData> getQuestionsDataList() {
        return questionsDataList;
    }
}
