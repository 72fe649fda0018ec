/*
 * Declares the single callback through which a screen receives the answers list.
 */
package event.msvc.android.core.answer;

import event.msvc.android.responsemodel.answer.AnswerResponse;

public interface AnswerContractor {

    interface View {
        void OnAnswerResponse(AnswerResponse answerResponse);
    }
}
