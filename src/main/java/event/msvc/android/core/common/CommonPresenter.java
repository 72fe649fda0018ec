/*
 * Loads one page for a screen: pageRequest enqueues getPage, and the response body, or null when
 * the call fails, reaches the view's onPageResponse on the main thread.
 */
package event.msvc.android.core.common;

import event.msvc.android.core.ViewCallback;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.utils.Constants;

public class CommonPresenter {

    private final CommonContractor.View view;
    private final Webservice webservice;

    public CommonPresenter(CommonContractor.View view) {
        this.view = view;
        // Built once per presenter, so the base URL is fixed when the presenter is created.
        webservice = ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class);
    }

    public void pageRequest(PageDataRequest request) {
        webservice.getPage(request).enqueue(new ViewCallback<>(view::onPageResponse));
    }
}
