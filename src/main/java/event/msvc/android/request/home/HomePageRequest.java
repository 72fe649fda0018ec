/*
 * Holds the token, event_id, mobile and uid for the home page request, with deviceType fixed at 1.
 * All fields are private and set once.
 */
package event.msvc.android.request.home;

public class HomePageRequest {

    private int deviceType=1;
    private String token;
    private String event_id;
    private String mobile;
    private String uid;

    public HomePageRequest (String token,String event_id,String mobile,String uid){
        this.token=token;
        this.event_id=event_id;
        this.mobile=mobile;
        this.uid=uid;

    }

}
