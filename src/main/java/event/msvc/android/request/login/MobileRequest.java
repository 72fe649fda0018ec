/*
 * Wraps a single mobile number, set once by the constructor.
 */
package event.msvc.android.request.login;

public class MobileRequest {

    private String mobile;

    public MobileRequest(String mobile) {
        this.mobile = mobile;
    }
}
