/*
 * Carries the reply for one page: the outcome fields, a colour string, the PageData body and a
 * list of image strings. HomeActivity reads only getPageData from it.
 */
package event.msvc.android.responsemodel.common;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

public class PageDataResponse extends GeneralResponse {

    private String color;
    private PageData pageData;
    private List<String> imageList;

    public String getColor() {
        return color;
    }

    public PageData getPageData() {
        return pageData;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
