/*
 * Runs the one-time code screen: the user types a four-digit code for the mobile number passed in
 * the launching intent's "mobile" extra, can ask for a new code, and confirms with Continue.
 * Continue sends the number, the typed code and the stored "pref_fcm_token" to the login
 * presenter, and the result comes back in onVerifyOtpResponse. A successful result saves the
 * user's details in preferences and then either opens event selection or, for a "home" page type,
 * asks the home presenter for home data and opens the home screen from onHomeResponse. The
 * progress overlay is shown before each request and hidden in each response callback. The
 * welcome-tab flag and index set during verification are read later when the home screen is
 * opened.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.msvc.android.R;
import event.msvc.android.core.home.HomeContractor;
import event.msvc.android.core.home.HomePresenter;
import event.msvc.android.core.login.LoginContractor;
import event.msvc.android.core.login.LoginPresenter;
import event.msvc.android.customview.PinEntryEditText;
import event.msvc.android.request.home.HomePageRequest;
import event.msvc.android.request.login.MobileRequest;
import event.msvc.android.request.login.VerifyOtpRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.home.HomePageResponse;
import event.msvc.android.responsemodel.login.LoginResponse;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

/**
 * Implements both presenter views so that the login and home presenters each deliver their results
 * back into this activity.
 */
public class OtpActivity extends AppCompatActivity implements LoginContractor.View, HomeContractor.View {

    @BindView(R.id.back_arrow)
    ImageView ivBack;
    @BindView(R.id.tv_otp_desc)
    TextView otp_desc_tv;
    @BindView(R.id.tv_otp)
    TextView otp_details_tv;
    @BindView(R.id.tv_valid)
    TextView valid_tv;
    @BindView(R.id.tv_new_code)
    TextView new_code_tv;
    @BindView(R.id.otp_view)
    PinEntryEditText otpView;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.progress_background)
    RelativeLayout progressBackground;
    @BindView(R.id.rl_main)
    RelativeLayout mainLayout;
    private LoginPresenter loginPresenter;
    private HomePresenter homePresenter;
    private PrefsUtil prefsUtil;
    /**
     * Set only in onVerifyOtpResponse when getPreLauncherWelcomeTab() is 1; otherwise the flag
     * stays false and the index keeps its default 0, so onHomeResponse then picks page 0.
     */
    private boolean preLauncherTab = false;
    private int preLauncherTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding must come before initViews and the text listener, because both use the annotated
        // view fields, which stay null until bind fills them.
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(OtpActivity.this);
        loginPresenter = new LoginPresenter(this);
        homePresenter = new HomePresenter(this);
        initViews();
        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length 4 matches the check in onClickContinue; once a full code such as
                // "1234" is typed the keyboard is hidden so the Continue button is in view.
                if (editable.toString().length() == 4) {
                    Utils.hideSoftKeyboard(OtpActivity.this);
                }
            }
        });
    }

    /**
     * Font names "regular" and "bold" are looked up through Utils.getFont.
     */
    private void initViews() {
        otp_desc_tv.setTypeface(Utils.getFont(OtpActivity.this, "regular"));
        otp_details_tv.setTypeface(Utils.getFont(OtpActivity.this, "bold"));
        otpView.setTypeface(Utils.getFont(OtpActivity.this, "bold"));
        valid_tv.setTypeface(Utils.getFont(OtpActivity.this, "bold"));
        new_code_tv.setTypeface(Utils.getFont(OtpActivity.this, "regular"));
        btnContinue.setTypeface(Utils.getFont(OtpActivity.this, "bold"));
    }

    /**
     * Asks for a new code for the same number; the answer arrives in onOtpResponse, which only
     * hides the overlay and shows the server's message.
     */
    @OnClick(R.id.tv_new_code)
    void onClickResend() {
        if (Utils.isNetworkAvailable(OtpActivity.this)) {
            progressBackground.setVisibility(View.VISIBLE);
            MobileRequest mobileRequest = new MobileRequest(getIntent().getStringExtra("mobile"));
            loginPresenter.otpRequest(mobileRequest);
        } else {
            Toast.makeText(OtpActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_continue)
    void onClickContinue() {
        if (Utils.isNetworkAvailable(OtpActivity.this)) {
            // Only an exact length of 4 sends a request; "123" or an empty field shows a toast and
            // sends nothing.
            if (otpView.getText().toString().length() == 4) {
                progressBackground.setVisibility(View.VISIBLE);
                VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(getIntent().getStringExtra("mobile"), otpView.getText().toString(), prefsUtil.getString("pref_fcm_token"));
                loginPresenter.verifyOtpRequest(verifyOtpRequest);
            } else {
                Toast.makeText(OtpActivity.this, "Please enter valid otp", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(OtpActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMobileResponse(LoginResponse loginResponse) {

    }

    /**
     * A null response only hides the overlay, with no message shown.
     */
    @Override
    public void onOtpResponse(GeneralResponse generalResponse) {
        progressBackground.setVisibility(View.GONE);
        if (generalResponse != null) {
            Toast.makeText(OtpActivity.this, generalResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVerifyOtpResponse(LoginResponse loginResponse) {
        progressBackground.setVisibility(View.GONE);
        if (loginResponse != null) {
            // When the status is false, the server's own message is shown and the user stays on
            // this screen to retry.
            if (loginResponse.isStatus()) {
                // The token, mobile and user id saved here are read back from preferences by
                // getHomeData, so these writes must happen before it runs.
                prefsUtil.saveString("pref_user_id", loginResponse.getLoginData().getId());
                prefsUtil.saveString("pref_name", loginResponse.getLoginData().getName());
                prefsUtil.saveString("pref_email", loginResponse.getLoginData().getEmail());
                prefsUtil.saveString("pref_user_image", loginResponse.getLoginData().getUserImage());
                prefsUtil.saveString("pref_token", loginResponse.getLoginData().getToken());
                prefsUtil.saveString("pref_mobile", loginResponse.getLoginData().getMobile());
                if (loginResponse.getPreLauncherWelcomeTab() == 1) {
                    preLauncherTab = true;
                    preLauncherTabIndex = loginResponse.getTabIndex();
                }

                // The page type is compared ignoring case, so "Event" also matches. NEW_TASK
                // together with CLEAR_TASK starts the target as the root of a cleared task, so
                // pressing back cannot return here. Any page type other than "event" or "home"
                // leaves the user on this screen with the overlay hidden.
                if (loginResponse.getPageType().equalsIgnoreCase("event")) {
                    Intent intent = new Intent(OtpActivity.this, SelectEventActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (loginResponse.getPageType().equalsIgnoreCase("home")) {
                    // The event id is stored before getHomeData because that method reads
                    // "pref_event_id" from preferences rather than taking it as an argument.
                    prefsUtil.saveBoolean("login", true);
                    prefsUtil.saveString("pref_event_id", loginResponse.getEventId());
                    getHomeData();
                }
            } else {
                Toast.makeText(OtpActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(OtpActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the home request entirely from preferences. Without a network it does nothing, so the
     * overlay stays hidden, as set in onVerifyOtpResponse.
     */
    private void getHomeData() {
        if (Utils.isNetworkAvailable(OtpActivity.this)) {
            progressBackground.setVisibility(View.VISIBLE);
            HomePageRequest homePageRequest = new HomePageRequest(prefsUtil.getString("pref_token"),
                    prefsUtil.getString("pref_event_id"),
                    prefsUtil.getString("pref_mobile"),
                    prefsUtil.getString("pref_user_id")
            );
            homePresenter.homeRequest(homePageRequest);
        }
    }


    /**
     * Opens the home screen only on a true status. It passes the welcome flag, the index and the
     * page entry at that index; for example, index 2 sends the third page. A null or false
     * response leaves the user on this screen.
     */
    @Override
    public void onHomeResponse(HomePageResponse homePageResponse) {
        progressBackground.setVisibility(View.GONE);
        if (homePageResponse != null) {
            if (homePageResponse.isStatus()) {
                Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                intent.putExtra("welcome", preLauncherTab);
                intent.putExtra("index", preLauncherTabIndex);
                intent.putExtra("page_data", homePageResponse.getPageDataLists().get(preLauncherTabIndex));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }
}
