package event.msvc.android.request.common;

/**
 * Asks for one page: the user, the event, the page's type, content type and tab, with the extras that
 * some pages take (the button, the location of a check-in, the page of a paged list).
 */
public class PageDataRequest {

    private String token;
    private String page_type;
    private String content_type;
    private String uid;
    private String mobile;
    private String event_id;
    private String event_tab_id;
    private String btn_id;
    private Double latitude;
    private Double longitude;
    private int page;
    private int post_id;
    private int deviceType = 1;

    public PageDataRequest(String token, String page_type, String content_type, String uid, String mobile,
                           String event_id, String event_tab_id, String btn_id) {
        this.token = token;
        this.page_type = page_type;
        this.content_type = content_type;
        this.uid = uid;
        this.mobile = mobile;
        this.event_id = event_id;
        this.event_tab_id = event_tab_id;
        this.btn_id = btn_id;
    }

    public PageDataRequest(String token, String page_type, String content_type, String uid, String mobile,
                           String event_id, int event_tab_id, String btn_id) {
        this(token, page_type, content_type, uid, mobile, event_id, String.valueOf(event_tab_id), btn_id);
    }

    public PageDataRequest(String token, String page_type, String content_type, String uid, String mobile,
                           String event_id, int event_tab_id) {
        this(token, page_type, content_type, uid, mobile, event_id, event_tab_id, "");
    }

    /**
     * A check-in: the device's location instead of a button; null while no location is known.
     */
    public PageDataRequest(String token, String page_type, String content_type, String uid, String mobile,
                           String event_id, int event_tab_id, Double latitude, Double longitude) {
        this(token, page_type, content_type, uid, mobile, event_id, event_tab_id, "");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * One page of a paged list, counted from 0.
     */
    public PageDataRequest(String token, String page_type, String content_type, String uid, String mobile,
                           String event_id, int event_tab_id, int page, String btn_id, int post_id) {
        this(token, page_type, content_type, uid, mobile, event_id, event_tab_id, btn_id);
        this.page = page;
        this.post_id = post_id;
    }
}
