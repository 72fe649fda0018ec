/*
 * JSON body of the OTP check: the mobile number, the OTP and the FCM token, plus deviceType fixed
 * at 1.
 */
package event.msvc.android.request.login;

public class VerifyOtpRequest {

    private String mobile;
    private String otp;
    private String fcm_token;
    private int deviceType = 1;

    public VerifyOtpRequest(String mobile, String otp, String fcm_token) {
        this.mobile = mobile;
        this.otp = otp;
        this.fcm_token = fcm_token;
    }
}
