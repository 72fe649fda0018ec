/*
 * Lets a user ask for a login OTP in one of two modes, then hands over to OtpActivity. Input is
 * checked here, LoginPresenter sends the request, and its answer comes back through
 * onMobileResponse, the only LoginContractor.View callback with a body. The passcodeMode flag
 * decides which inputs are visible and which request is built. The number typed in mobile mode is
 * kept in a field until the callback needs it. The stored logged-in check runs before any layout
 * is set, so a logged-in user never sees this screen.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import event.msvc.android.R;
import event.msvc.android.core.login.LoginContractor;
import event.msvc.android.core.login.LoginPresenter;
import event.msvc.android.request.login.LoginWithPasscodeRequest;
import event.msvc.android.request.login.MobileRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.login.LoginResponse;
import event.msvc.android.utils.Constants;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

/**
 * The app's start. A user who is still logged in goes straight on to home. Otherwise the user logs in
 * with a mobile number, or in passcode mode with an email and employee id; either way the server sends
 * an OTP and the OTP screen takes over. Setting or resetting a password starts here too.
 */
public class LoginActivity extends AppCompatActivity implements LoginContractor.View {

    private EditText etMobile, etEmail, etEmployeeId;
    private RelativeLayout progressBar;
    private LoginPresenter loginPresenter;
    /**
     * False means mobile mode; only the passcode link flips it, and onMobileResponse reads it
     * again.
     */
    private boolean passcodeMode = false;
    /**
     * Set on every mobile-mode attempt, even an invalid one; onMobileResponse forwards it to the
     * OTP screen.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return matters: the views and presenter below are never set up on this path,
        // so no other code here may touch them.
        if (new PrefsUtil(this).getBoolean(Constants.IS_LOGGED_IN)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(this);
        etMobile = findViewById(R.id.et_mobile);
        etEmail = findViewById(R.id.et_email);
        etEmployeeId = findViewById(R.id.et_employee_id);
        progressBar = findViewById(R.id.progress_background);
        Button btnLogin = findViewById(R.id.btn_login);
        TextView tvPasscode = findViewById(R.id.tv_passcode);
        TextView tvForgotPassword = findViewById(R.id.tv_forgot_password);
        TextView tvSetPassword = findViewById(R.id.tv_set_password);

        etMobile.setTypeface(Utils.getFont(this, Constants.REGULAR));
        etEmail.setTypeface(Utils.getFont(this, Constants.REGULAR));
        etEmployeeId.setTypeface(Utils.getFont(this, Constants.REGULAR));
        btnLogin.setTypeface(Utils.getFont(this, Constants.BOLD));
        // Must follow the findViewById calls because it sets the visibility of all three inputs;
        // with passcodeMode false only the mobile field shows.
        showMode();

        btnLogin.setOnClickListener(v -> onClickLogin());
        tvPasscode.setOnClickListener(v -> {
            // Only visibility changes, so text already typed into the hidden fields is kept for a
            // later switch back.
            passcodeMode = !passcodeMode;
            showMode();
        });
        tvForgotPassword.setOnClickListener(v -> openSetPassword(true));
        tvSetPassword.setOnClickListener(v -> openSetPassword(false));
    }

    private void showMode() {
        etMobile.setVisibility(passcodeMode ? View.GONE : View.VISIBLE);
        etEmail.setVisibility(passcodeMode ? View.VISIBLE : View.GONE);
        etEmployeeId.setVisibility(passcodeMode ? View.VISIBLE : View.GONE);
    }

    private void openSetPassword(boolean forgotPassword) {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        // Read even when the email field is hidden, so in mobile mode this may be an empty string.
        intent.putExtra("email", etEmail.getText().toString().trim());
        intent.putExtra("forgotPassword", forgotPassword);
        startActivity(intent);
    }

    private void onClickLogin() {
        // Checks run in a fixed order: network, then the current mode's fields. The overlay
        // appears and a request goes out only when all of them pass, so a failed check leaves the
        // screen idle.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, Constants.NOT_INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        } else if (passcodeMode) {
            String email = etEmail.getText().toString().trim();
            String employeeId = etEmployeeId.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                Toast.makeText(this, "Enter Email ID", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(employeeId)) {
                Toast.makeText(this, "Enter Employee ID", Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                loginPresenter.passcodeRequest(new LoginWithPasscodeRequest(email, employeeId));
            }
        } else {
            mobile = etMobile.getText().toString().trim();
            // The whole trimmed string must be exactly ten digits: "1234567890" passes, while
            // "+911234567890" or "12345 67890" is rejected.
            if (!mobile.matches("\\d{10}")) {
                Toast.makeText(this, Constants.INVALID_MOBILE, Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                loginPresenter.mobileRequest(new MobileRequest(mobile));
            }
        }
    }

    /**
     * The server has sent an OTP: to the typed number, or in passcode mode to the number it answers.
     */
    @Override
    public void onMobileResponse(LoginResponse loginResponse) {
        // The overlay is hidden first so it clears on every outcome; a null response counts as a
        // network failure, and a false status shows the server's message.
        progressBar.setVisibility(View.GONE);
        if (loginResponse == null) {
            Toast.makeText(this, Constants.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
        } else if (!loginResponse.isStatus()) {
            Toast.makeText(this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, OtpActivity.class);
            // Passcode mode has no typed number, so the one in the response's login data is used;
            // the flag is read at response time, not when the request was sent.
            intent.putExtra("mobile", passcodeMode ? loginResponse.getLoginData().getMobile() : mobile);
            startActivity(intent);
        }
    }

    /**
     * Required by LoginContractor.View; this screen sends no OTP or verify request.
     */
    @Override
    public void onOtpResponse(GeneralResponse generalResponse) {
    }

    /**
     * Left empty for the same reason as onOtpResponse.
     */
    @Override
    public void onVerifyOtpResponse(LoginResponse loginResponse) {
    }
}
