/*
 * Declares the callback that receives a generic page's data.
 */
package event.msvc.android.core.common;

import event.msvc.android.responsemodel.common.PageDataResponse;

public interface CommonContractor {

    interface View {
        void onPageResponse(PageDataResponse response);
    }
}
