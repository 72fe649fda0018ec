/*
 * Loads question categories and submits questions; each request enqueues one Webservice call whose
 * body, or null on failure, goes to the view.
 */
package event.msvc.android.core.question;

import event.msvc.android.core.ViewCallback;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.QuestionRequest;
import event.msvc.android.request.TokenRequest;
import event.msvc.android.utils.Constants;

public class QuestionPresenter {

    private final QuestionContractor.View view;
    private final Webservice webservice;

    public QuestionPresenter(QuestionContractor.View view) {
        this.view = view;
        webservice = ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class);
    }

    public void categoryRequest(TokenRequest request) {
        // Sends a TokenRequest body; the list arrives as a UserCategoryResponse.
        webservice.getCategories(request).enqueue(new ViewCallback<>(view::onCategoryResponse));
    }

    public void questionSubmitRequest(QuestionRequest request) {
        // The save result comes back as a plain GeneralResponse.
        webservice.askQuestion(request).enqueue(new ViewCallback<>(view::onQuestionSaveResponse));
    }
}
