/*
 * Bundles two tokens (token and deviceToken), a uid and a mobile number, all set by the
 * constructor. Here deviceType is the string "1", where the other requests here use the int 1.
 */
package event.msvc.android.request;

public class FcmTokenRequest {

    private String token;
    private String uid;
    private String deviceType="1";
    private String deviceToken;
    private String mobile;

    public FcmTokenRequest(String token,String uid,String deviceToken,String mobile){
         this.token=token;
         this.uid=uid;
         this.deviceToken=deviceToken;
         this.mobile=mobile;
    }

}
