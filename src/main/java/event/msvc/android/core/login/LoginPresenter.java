/*
 * Drives login against the backend: a mobile or passcode login, sending an OTP, and checking it.
 * Each method enqueues one Webservice call and routes its body, or null on failure, to the
 * matching view callback. The presenter keeps no state between calls, so the screen decides the
 * order of the steps.
 */
package event.msvc.android.core.login;

import event.msvc.android.core.ViewCallback;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.login.LoginWithPasscodeRequest;
import event.msvc.android.request.login.MobileRequest;
import event.msvc.android.request.login.VerifyOtpRequest;
import event.msvc.android.utils.Constants;

public class LoginPresenter {

    private final LoginContractor.View view;
    private final Webservice webservice;

    public LoginPresenter(LoginContractor.View view) {
        this.view = view;
        webservice = ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class);
    }

    /**
     * Logs in with a mobile number; the server sends the number an OTP.
     */
    public void mobileRequest(MobileRequest request) {
        webservice.login(request).enqueue(new ViewCallback<>(view::onMobileResponse));
    }

    /**
     * Logs in with an email and employee id; answered like the mobile login.
     */
    public void passcodeRequest(LoginWithPasscodeRequest request) {
        // Both logins land in onMobileResponse, so that callback cannot tell which one answered.
        webservice.loginWithPasscode(request).enqueue(new ViewCallback<>(view::onMobileResponse));
    }

    public void otpRequest(MobileRequest request) {
        // Sends the same MobileRequest body as the login call.
        webservice.sendOtp(request).enqueue(new ViewCallback<>(view::onOtpResponse));
    }

    public void verifyOtpRequest(VerifyOtpRequest request) {
        webservice.verifyOtp(request).enqueue(new ViewCallback<>(view::onVerifyOtpResponse));
    }
}
