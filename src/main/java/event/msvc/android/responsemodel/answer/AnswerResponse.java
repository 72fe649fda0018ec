/*
 * Adds a list of AnswerData to GeneralResponse's outcome fields; the list stays null unless the
 * reply filled it.
 */
package event.msvc.android.responsemodel.answer;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

public class AnswerResponse extends GeneralResponse {

    private List<AnswerData> answerData;

    public List<AnswerData> getAnswerData() {
        return answerData;
    }
}
