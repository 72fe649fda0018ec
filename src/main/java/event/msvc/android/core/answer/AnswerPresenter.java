/*
 * Fetches answers for a page and delivers them to the view: answerRequest enqueues the getAnswers
 * call, and ViewCallback passes the parsed body, or null on failure or an error status, to
 * OnAnswerResponse.
 */
package event.msvc.android.core.answer;

import event.msvc.android.core.ViewCallback;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.utils.Constants;

public class AnswerPresenter {

    private final AnswerContractor.View view;
    private final Webservice webservice;

    public AnswerPresenter(AnswerContractor.View view) {
        this.view = view;
        webservice = ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class);
    }

    public void answerRequest(PageDataRequest request) {
        webservice.getAnswers(request).enqueue(new ViewCallback<>(view::OnAnswerResponse));
    }
}
