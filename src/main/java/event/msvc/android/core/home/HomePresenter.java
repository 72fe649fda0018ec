/*
 * Loads the home page: homeRequest enqueues the home call, and ViewCallback hands its body, or
 * null when it fails, to onHomeResponse.
 */
package event.msvc.android.core.home;

import event.msvc.android.core.ViewCallback;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.home.HomePageRequest;
import event.msvc.android.utils.Constants;

public class HomePresenter {

    private final HomeContractor.View view;
    private final Webservice webservice;

    public HomePresenter(HomeContractor.View view) {
        this.view = view;
        webservice = ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class);
    }

    public void homeRequest(HomePageRequest request) {
        // The view must cope with a null body, since there is no separate error callback.
        webservice.home(request).enqueue(new ViewCallback<>(view::onHomeResponse));
    }
}
