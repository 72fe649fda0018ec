/*
 * Runs a two-step password screen that either asks the server to send a one-time code to an email
 * or submits email, code and a new password. onCreate prefills the email from the launching intent
 * and reads the forgotPassword flag, which initViews then uses to hide the code and password
 * fields. The button handler trims all four fields, checks the network and validate, then calls
 * forgotPassword or setPassword depending on the flag. A successful forgot-password reply clears
 * the flag and reveals the hidden fields, so the next press goes down the set-password path. A
 * successful set-password reply opens LoginActivity and finishes this screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.msvc.android.R;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPasswordActivity extends AppCompatActivity {

  @BindView(R.id.tv_register)
  TextView tvRegister;
  @BindView(R.id.tv_login)
  TextView tvLogin;
  @BindView(R.id.et_otp)
  EditText etOtp;
  @BindView(R.id.et_email)
  EditText etEmail;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.et_confirm_password)
  EditText etConfirmPassword;
  @BindView(R.id.btn_set_password)
  Button btnSetPassword;
  @BindView(R.id.progress_background)
  RelativeLayout progressBar;

  /**
   * Trimmed field text captured on each button press; every press overwrites all four, including
   * the values of hidden fields.
   */
  private String mOtp, mEmail, mPassword, mConfirmPassword;
  /**
   * Mode flag: true means only the email is asked for and the button requests a code. It is read
   * by initViews, onClickSetPassword and validate, and cleared when the forgot-password request
   * succeeds.
   */
  private boolean forgotPassword = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_password);
    ButterKnife.bind(this);
    // The email is only a prefill; the user can still edit it before pressing the button.
    if (getIntent().hasExtra("email")) {
      etEmail.setText(getIntent().getStringExtra("email"));
    }
    if (getIntent().hasExtra("forgotPassword")) {
      // Read only when the extra is present, so the flag otherwise keeps its default of false.
      forgotPassword = getIntent().getExtras().getBoolean("forgotPassword");
    }
    // Must run after the flag is read, because initViews hides fields based on it.
    initViews();

  }

  private void initViews() {
    tvRegister.setTypeface(Utils.getFont(this, "bold"));
    tvLogin.setTypeface(Utils.getFont(this, "regular"));
    etConfirmPassword.setTypeface(Utils.getFont(this, "regular"));
    etEmail.setTypeface(Utils.getFont(this, "regular"));
    etPassword.setTypeface(Utils.getFont(this, "regular"));
    etOtp.setTypeface(Utils.getFont(this, "regular"));
    btnSetPassword.setTypeface(Utils.getFont(this, "bold"));
    // In forgot mode only the email field and the button stay visible, and the heading text
    // changes.
    if (forgotPassword) {
      etOtp.setVisibility(View.GONE);
      etPassword.setVisibility(View.GONE);
      etConfirmPassword.setVisibility(View.GONE);
      tvRegister.setText("Forgot Password");
    }
  }

  @OnClick({R.id.tv_login})
  void onClickLogin() {
    startActivity(new Intent(this, LoginActivity.class));
    // Finishing removes this screen from the back stack, so Back from login does not return here.
    finish();
  }

  @OnClick(R.id.btn_set_password)
  void onClickSetPassword() {
    mOtp = etOtp.getText().toString().trim();
    mEmail = etEmail.getText().toString().trim();
    mPassword = etPassword.getText().toString().trim();
    mConfirmPassword = etConfirmPassword.getText().toString().trim();
    // The network is checked before validation, so an offline user sees only the connection toast,
    // even with empty fields.
    if (Utils.isNetworkAvailable(this)) {
      if (validate(mEmail, mOtp, mPassword, mConfirmPassword)) {
        if (forgotPassword) {
          forgotPassword(mEmail);
        } else {
          setPassword(mEmail, mOtp, mPassword, mConfirmPassword);
        }
      }
    } else {
      Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Checks run in order and the first failure shows its toast and returns false. Email is always
   * required, and each later check is skipped in forgot mode by its && !forgotPassword term.
   * Example: with forgotPassword true, email "a@b" and an empty code, the email check passes, the
   * code check's condition is false, and the method returns true.
   */
  private boolean validate(String email, String otp, String password, String confirmPassword) {
    if (TextUtils.isEmpty(email)) {
      Toast.makeText(this, "Enter Email ID", Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(otp) && !forgotPassword) {
      Toast.makeText(this, "Enter OTP", Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(password) && !forgotPassword) {
      Toast.makeText(this, "Enter Password", Toast.LENGTH_SHORT).show();
      return false;
    } else if (TextUtils.isEmpty(confirmPassword) && !forgotPassword) {
      Toast.makeText(this, "Enter Confirm Password", Toast.LENGTH_SHORT).show();
      return false;
    } else if (!(password.equals(confirmPassword)) && !forgotPassword) {
      Toast.makeText(this, "Password and Confirm Password doesn't match", Toast.LENGTH_SHORT).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shows the progress overlay and sends the form as a field map with a fixed deviceType of "1".
   * The request is enqueued asynchronously, and both callbacks hide the overlay again.
   */
  private void setPassword(String email, String otp, String password, String confirmPassword) {
    progressBar.setVisibility(View.VISIBLE);
    Map<String, String> params = new HashMap<>();
    params.put("email", email);
    params.put("otp", otp);
    params.put("password", password);
    params.put("confirm_password", confirmPassword);
    params.put("deviceType", "1");
    Webservice webservice = ApiClient.getRetrofitClient("https://conference-api.example/az-nsm-2022/api/v1/app/").create(Webservice.class);
    Call<GeneralResponse> call = webservice.setPassword(params);
    call.enqueue(new Callback<GeneralResponse>() {
        @Override
        public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
          progressBar.setVisibility(View.GONE);
          // isSuccessful means an HTTP 2xx reply. The server's message is toasted whatever its
          // status flag, and only status true moves on to login.
          if (response.isSuccessful()) {
            Toast.makeText(SetPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            if (response.body().isStatus()) {
              startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
              finish();
            }
          } else {
            // A non-2xx reply and a transport failure show the same generic toast.
            Toast.makeText(SetPasswordActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onFailure(Call<GeneralResponse> call, Throwable t) {
          progressBar.setVisibility(View.GONE);
          Toast.makeText(SetPasswordActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();

        }
    });
  }

  /**
   * Sends only the email and deviceType; on success the same screen switches to the set-password
   * step.
   */
  private void forgotPassword(String email) {
    progressBar.setVisibility(View.VISIBLE);
    Map<String, String> params = new HashMap<>();
    params.put("email", email);
    params.put("deviceType", "1");
    Webservice webservice = ApiClient.getRetrofitClient("https://conference-api.example/az-nsm-2022/api/v1/app/").create(Webservice.class);
    Call<GeneralResponse> call = webservice.forgotPassword(params);
    call.enqueue(new Callback<GeneralResponse>() {
        @Override
        public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
          progressBar.setVisibility(View.GONE);
          if (response.isSuccessful()) {
            Toast.makeText(SetPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            // Only the flag and field visibility change, so the heading keeps the "Forgot
            // Password" text set by initViews.
            if (response.body().isStatus()) {
              // OTP was sent; switch the form to the set-password step
              forgotPassword = false;
              etOtp.setVisibility(View.VISIBLE);
              etPassword.setVisibility(View.VISIBLE);
              etConfirmPassword.setVisibility(View.VISIBLE);
            }
          } else {
            Toast.makeText(SetPasswordActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onFailure(Call<GeneralResponse> call, Throwable t) {
          progressBar.setVisibility(View.GONE);
          Toast.makeText(SetPasswordActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    });
  }
}
