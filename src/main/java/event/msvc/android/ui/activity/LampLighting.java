/*
 * Shows an event page whose heading, colors and background come from the PageDataList passed in
 * the "page_data" extra, then asks CommonPresenter for the page's details and applies the reply.
 * onCreate binds the views and styles them from the extra in initViews. Only when the network is
 * available does it build a PageDataRequest from stored preferences and the extra's ids.
 * onPageResponse hides the progress overlay, loads the reply's image into the hidden light view,
 * and may replace the sub-heading text and color. The light view is made visible only when the
 * user taps the background image.
 */
package event.msvc.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

public class LampLighting extends AppCompatActivity implements CommonContractor.View {

    /**
     * Reads the stored session values (token, user id, mobile, event id) that go into each
     * request.
     */
    private PrefsUtil prefsUtil;
    private CommonPresenter commonPresenter;
    /**
     * Page description from the launching intent; initViews and getPageData both read it, so it
     * must be set before either runs.
     */
    private PageDataList pageData;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_light)
    ImageView ivLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_lighting);
        // Binding must come after setContentView so the @BindView fields resolve, and before
        // initViews, which uses them.
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        commonPresenter = new CommonPresenter(this);
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
        // With no network no request is sent, so the page stays styled only from the intent extra.
        if(Utils.isNetworkAvailable(this)){
            getPageData();
        }else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void getPageData(){
        // The overlay stays up until onPageResponse sets it to GONE, whatever the reply.
        progressBar.setVisibility(View.VISIBLE);
        PageDataRequest pageDataRequest = new PageDataRequest(
                prefsUtil.getString("pref_token"),
                pageData.getPageType(),
                pageData.getContentType(),
                prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"),
                prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(),
                pageData.getBtnId()
        );
        commonPresenter.pageRequest(pageDataRequest);
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification(){
        // Opens the first entry of HomeActivity's shared notification list; the icon is shown only
        // when that list is non-empty.
        Utils.navigate(LampLighting.this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.iv_back)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.bg_image)
    void onClickBg(){
        // The light image loaded in onPageResponse stays hidden until this tap reveals it; later
        // taps change nothing.
        ivLight.setVisibility(View.VISIBLE);
    }

    private void initViews(){
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        if(HomeActivity.notificationData.size() > 0){
            ivNotification.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(pageData.getSubHeading())){
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The page's value is taken in scaled pixels, the unit TextView.setTextSize(float)
            // uses; the reply in onPageResponse never changes it.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // Only the value 1 shows the title; any other value leaves the layout's own visibility.
        if(pageData.getHeaderVisible() == 1){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if(!TextUtils.isEmpty(pageData.getSubHeadingColor())){
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if(!TextUtils.isEmpty(pageData.getHeaderColor())){
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        if(!TextUtils.isEmpty(pageData.getHeaderBgColor())){
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // A page-specific background wins; otherwise the stored pref_bg_image is used, and with
        // both empty no image is loaded.
        if(!TextUtils.isEmpty(pageData.getBgImage())){
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                // Reply values override those from the extra only when non-empty; an empty field
                // keeps what initViews set.
                if (!TextUtils.isEmpty(response.getPageData().getSiImage())) {
                    Picasso.get().load(response.getPageData().getSiImage()).fit().into(ivLight);
                }
                if (!TextUtils.isEmpty(response.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(response.getPageData().getSubHeading());
                }
                if (!TextUtils.isEmpty(response.getPageData().getSubHeadingColor())) {
                    tvSubHeading.setTextColor(Color.parseColor(response.getPageData().getSubHeadingColor()));
                }
            } else {
                // A failed reply with code 208 calls Utils.clear with false; other failure codes
                // show nothing here.
                if(response.getCode() == 208){
                    Utils.clear(this, false);
                }
            }
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }
}
