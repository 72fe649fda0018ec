/*
 * Callbacks for the exhibitor screen: its list, following an exhibitor and sending a meeting
 * request, each receiving the parsed response.
 */
package event.msvc.android.core.exhibitor;

import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;

public interface ExhibitorContractor {

    interface View {
        void getExhibitorList(PageDataResponse response);

        void followExhibitor(GeneralResponse response);

        void sendMeeting(GeneralResponse response);
    }
}
