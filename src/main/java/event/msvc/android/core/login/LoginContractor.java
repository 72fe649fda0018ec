/*
 * Callbacks for the login steps; onMobileResponse serves both the mobile and the passcode login,
 * and onVerifyOtpResponse serves the OTP check.
 */
package event.msvc.android.core.login;

import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.login.LoginResponse;

public interface LoginContractor {

    interface View {
        void onMobileResponse(LoginResponse loginResponse);

        void onOtpResponse(GeneralResponse generalResponse);

        void onVerifyOtpResponse(LoginResponse loginResponse);
    }
}
