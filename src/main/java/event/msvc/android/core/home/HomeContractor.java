/*
 * Declares the callback that receives the home page response.
 */
package event.msvc.android.core.home;

import event.msvc.android.responsemodel.home.HomePageResponse;

public interface HomeContractor {

    interface View {
        void onHomeResponse(HomePageResponse homePageResponse);
    }
}
