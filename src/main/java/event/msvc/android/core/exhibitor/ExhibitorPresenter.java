/*
 * Requests the exhibitor list and hands the result to the view's getExhibitorList; the backend's
 * getExhibitors call answers with the generic PageDataResponse.
 */
package event.msvc.android.core.exhibitor;

import event.msvc.android.core.ViewCallback;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.utils.Constants;

public class ExhibitorPresenter {

    private final ExhibitorContractor.View view;
    private final Webservice webservice;

    public ExhibitorPresenter(ExhibitorContractor.View view) {
        this.view = view;
        webservice = ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class);
    }

    public void getExhibitorListRequest(PageDataRequest request) {
        // A null argument means the call failed or the server sent an error status.
        webservice.getExhibitors(request).enqueue(new ViewCallback<>(view::getExhibitorList));
    }
}
