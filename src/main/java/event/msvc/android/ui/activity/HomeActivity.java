/*
 * Runs two requests in order. onCreate starts the home request; onHomeResponse fills the static
 * notificationData, settles pageData and starts the page request; onPageResponse then draws the
 * page from pageData and the reply. pageData is the state the callbacks share, so onPageResponse
 * relies on onHomeResponse having set it. The background saved under "pref_bg_image" is the
 * fallback for pages without their own, and both callbacks pass through isUsable, which hides the
 * overlay first.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.core.home.HomeContractor;
import event.msvc.android.core.home.HomePresenter;
import event.msvc.android.remote.ApiClient;
import event.msvc.android.remote.Webservice;
import event.msvc.android.request.FcmTokenRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.request.home.HomePageRequest;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.HomePageResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.GridViewAdapter;
import event.msvc.android.utils.Constants;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The event's home. It asks for the event's home data (its tabs, background image and notification
 * entries), then for the page of the tab it was given in "page_data" (without one, the tab at "index";
 * with "welcome", the first tab, and the given tab opens on top), and shows that page's listings as
 * tiles; a tile opens its screen.
 */
public class HomeActivity extends AppCompatActivity implements HomeContractor.View, CommonContractor.View {

    /**
     * The event's notification entries; every screen's bell opens the first. Never null.
     */
    public static List<PageDataList> notificationData = new ArrayList<>();

    private ImageView ivBackground, ivNotification;
    private TextView tvTitle, tvSubHeading;
    private GridView gridView;
    private RelativeLayout progressBar;
    private PrefsUtil prefsUtil;
    /**
     * Kept in a field because the page request is sent later, from onHomeResponse, after the home
     * reply arrives.
     */
    private CommonPresenter commonPresenter;
    /**
     * The tab being shown. It comes from the "page_data" extra, or else is chosen in
     * onHomeResponse; onPageResponse reads its label, header colour and background.
     */
    private PageDataList pageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ivBackground = findViewById(R.id.bg_image);
        ivNotification = findViewById(R.id.iv_notification);
        tvTitle = findViewById(R.id.tv_title);
        tvSubHeading = findViewById(R.id.tv_sub_heading);
        gridView = findViewById(R.id.grid_view);
        progressBar = findViewById(R.id.progress_background);
        // The home screen has no back button.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        tvTitle.setTypeface(Utils.getFont(this, Constants.BOLD));
        tvSubHeading.setTypeface(Utils.getFont(this, Constants.BOLD));
        // Opens the first notification entry at tap time; onHomeResponse hides the icon when there
        // are none.
        ivNotification.setOnClickListener(v -> Utils.navigate(this, notificationData.get(0)));

        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        // Null when the caller sent no page descriptor; onHomeResponse then picks one from the
        // home reply.
        pageData = (PageDataList) getIntent().getSerializableExtra(Constants.PAGE_DATA);

        // With no network, no request is sent and the overlay never shows, so the screen stays
        // unfilled.
        if (Utils.isNetworkAvailable(this)) {
            // The overlay stays up until isUsable hides it in a response callback.
            progressBar.setVisibility(View.VISIBLE);
            new HomePresenter(this).homeRequest(new HomePageRequest(prefsUtil.getString("pref_token"),
                    prefsUtil.getString("pref_event_id"), prefsUtil.getString("pref_mobile"),
                    prefsUtil.getString("pref_user_id")));
        } else {
            Toast.makeText(this, Constants.NOT_INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHomeResponse(HomePageResponse homePageResponse) {
        if (!isUsable(homePageResponse)) {
            return;
        }
        // Saved for onPageResponse, which uses it when the chosen tab has no background of its
        // own.
        prefsUtil.saveString("pref_bg_image", homePageResponse.getBgImage());
        // Cleared first so that a repeated home reply does not add duplicate entries to the shared
        // static list.
        notificationData.clear();
        for (PageDataList tab : homePageResponse.getPageDataLists()) {
            // Calling equalsIgnoreCase on the literal matches "Notification" too, and a null
            // pageType simply gives false.
            if ("notification".equalsIgnoreCase(tab.getPageType())) {
                notificationData.add(tab);
            }
        }
        // Hidden when the event has no notification tab, so the bell never tries to open an entry
        // that isn't there.
        ivNotification.setVisibility(notificationData.isEmpty() ? View.GONE : View.VISIBLE);
        if (getIntent().getBooleanExtra("welcome", false)) {
            // OtpActivity's welcome tab opens on top of the event's home tab.
            Utils.navigate(this, pageData);
            // Reassigned only after navigate has opened the given tab; swapping the two steps
            // would open the first tab instead.
            pageData = homePageResponse.getPageDataLists().get(0);
        } else if (pageData == null) {
            // The "index" extra defaults to 0 and must be below the tab count: with three tabs, 0
            // to 2 work and 3 throws IndexOutOfBoundsException.
            pageData = homePageResponse.getPageDataLists().get(getIntent().getIntExtra("index", 0));
        }
        // Sent only once the home reply has passed isUsable; the call runs on its own and its
        // result is ignored.
        sendFcmToken();
        // Repeats the session values from preferences and adds the tab's page type, content type,
        // tab id and button id.
        commonPresenter.pageRequest(new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId(),
                pageData.getBtnId()));
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        if (!isUsable(response)) {
            return;
        }
        // The title and header colour come from the tab descriptor, not from the page reply.
        tvTitle.setText(pageData.getLabel());
        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        // The sub-heading shows only when the reply has one; otherwise it keeps the layout's
        // visibility.
        if (!TextUtils.isEmpty(response.getPageData().getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(response.getPageData().getSubHeading());
        }
        // The tab's own background wins. For example, an empty tab bgImage with a saved home image
        // uses the saved one, and if both are empty nothing is loaded.
        String bgImage = TextUtils.isEmpty(pageData.getBgImage()) ? prefsUtil.getString("pref_bg_image") : pageData.getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
            // fit() scales the image to the view's measured size, so Picasso waits until the view
            // has been laid out.
            Picasso.get().load(bgImage).fit().into(ivBackground);
        }
        // The click listener captures tiles, so a tap at position n opens the nth entry of this
        // reply.
        List<PageDataList> tiles = response.getPageData().getListings();
        gridView.setAdapter(new GridViewAdapter(this, tiles));
        gridView.setOnItemClickListener((parent, view, position, id) -> Utils.navigate(this, tiles.get(position)));
        // A tapped push (AppFirebaseMessagingService) names the tab it is about: its tile opens.
        if ("notification".equals(getIntent().getStringExtra("source"))) {
            for (PageDataList tile : tiles) {
                if (String.valueOf(tile.getEventTabId()).equals(getIntent().getStringExtra("event_tab_id"))) {
                    Utils.navigate(this, tile);
                    break;
                }
            }
        }
    }

    /**
     * Hides the overlay; a null answer or a refusal shows its message, and code 208 ends the session.
     */
    private boolean isUsable(GeneralResponse response) {
        // Hidden before any check, so every outcome, failure included, removes the overlay.
        progressBar.setVisibility(View.GONE);
        if (response == null) {
            Toast.makeText(this, Constants.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            return false;
        }
        // A false status with code 208 clears the session through Utils.clear instead of showing
        // the message; a true status returns true whatever the code.
        if (!response.isStatus() && response.getCode() == 208) {
            Utils.clear(this, false);
        } else if (!response.isStatus()) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return response.isStatus();
    }

    /**
     * Hands the device's push token to the server once the user is in.
     */
    private void sendFcmToken() {
        // With no saved push token there is nothing to send.
        String fcmToken = prefsUtil.getString("pref_fcm_token");
        if (TextUtils.isEmpty(fcmToken)) {
            return;
        }
        // Sent through its own Retrofit call rather than a presenter. Both callbacks are empty, so
        // success and failure are ignored and nothing retries.
        ApiClient.getRetrofitClient(Constants.BASE_URL).create(Webservice.class)
                .saveFcmToken(new FcmTokenRequest(prefsUtil.getString("pref_token"), prefsUtil.getString("pref_user_id"),
                        fcmToken, prefsUtil.getString("pref_mobile")))
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                    }

                    @Override
                    public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                    }
                });
    }
}
