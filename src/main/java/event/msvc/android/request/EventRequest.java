/*
 * Bundles a token, mobile number and uid, all set once by the constructor, with deviceType always
 * 1.
 */
package event.msvc.android.request;

public class EventRequest {
    private String uid;
    private int deviceType=1;
    private String mobile;
    private String token;


    public EventRequest(String token,String mobile,String uid){
        this.mobile=mobile;
        this.token=token;
        this.uid=uid;

    }
}
