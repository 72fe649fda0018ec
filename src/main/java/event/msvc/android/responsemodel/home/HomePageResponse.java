package event.msvc.android.responsemodel.home;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

/**
 * The event's home: its tabs (welcome, home, notifications), each a page descriptor.
 */
public class HomePageResponse extends GeneralResponse {

    private String bgImage;
    private List<PageDataList> pageDataLists;

    public String getBgImage() {
        return bgImage;
    }

    public List<PageDataList> getPageDataLists() {
        return pageDataLists;
    }
}
