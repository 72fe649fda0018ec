/*
 * Shows a "coming soon" page described by the "page_data" intent extra. onCreate binds the views,
 * creates a CommonPresenter with this activity as its view and calls initViews, which styles the
 * header from the extra and, when a network is available, sends the page request. The presenter's
 * answer arrives in onPageResponse, which puts the server message into the coming-soon text.
 * Stored preferences supply the token, ids and a fallback background image, and the notification
 * icon depends on the static HomeActivity.notificationData list.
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

public class ComingSoonActivity extends AppCompatActivity implements CommonContractor.View {
    @BindView(R.id.bg_image)
    ImageView iv_background;
    @BindView(R.id.relative_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_coming_soon)
    TextView tvComingSoon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Source of the "pref_" values for the background fallback and the request.
     */
    private PrefsUtil prefsUtil;
    /**
     * Created before initViews, which sends the request through it.
     */
    private CommonPresenter commonPresenter;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    private PageDataList pageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        ButterKnife.bind(this);
        commonPresenter = new CommonPresenter(this);
        prefsUtil = new PrefsUtil(this);
        // Read before initViews, which dereferences it throughout; the cast assumes the extra is a
        // PageDataList.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        initViews();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // Opens the first notification; the icon is shown only when HomeActivity.notificationData
        // is non-empty.
        Utils.navigate(ComingSoonActivity.this, HomeActivity.notificationData.get(0));

    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }
    private void initViews()
    {
        tvSubHeading.setTypeface(Utils.getFont(this,"bold"));
        tvComingSoon.setTypeface(Utils.getFont(this,"bold"));
        tvTitle.setTypeface(Utils.getFont(this,"bold"));
        // Only the exact value 1 shows the title; other values leave it as the layout declares it.
        if(pageData.getHeaderVisible()==1) {
            tvTitle.setText(pageData.getLabel());
            tvTitle.setVisibility(View.VISIBLE);
        }
        if(HomeActivity.notificationData.size()>0)
        {
            ivNotification.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(pageData.getSubHeading()))
        {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // The single-argument setTextSize reads the size as scaled pixels (sp).
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if(!TextUtils.isEmpty(pageData.getSubHeadingColor()))
        {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }
        if(!TextUtils.isEmpty(pageData.getHeaderColor()))
        {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }
        // Only this screen tints the header bar from the page's header background colour.
        if(!TextUtils.isEmpty(pageData.getHeaderBgColor()))
        {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // The page image has priority; the stored "pref_bg_image" is used only when the page gives
        // none, and nothing loads if both are empty.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(iv_background);
        }
        else if(!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))){
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(iv_background);
        }
        // Here the request is sent at the end of initViews, after all styling; without network
        // only a toast appears and the overlay stays hidden.
        if (Utils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // The seven-argument request carries token, page type, content type, user id, mobile,
            // event id and tab id, with no button id.
            PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(),
                    pageData.getContentType(), prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId());
            commonPresenter.pageRequest(pageDataRequest);
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        // The overlay is hidden first, so every branch below clears it.
        progressBar.setVisibility(View.GONE);
        if (pageDataResponse != null) {
            if (pageDataResponse.isStatus()) {
                // On success the server's message is the text shown, and its colour is read from
                // the top level of the response, not from page data.
                tvComingSoon.setText(pageDataResponse.getMessage());
                if (!TextUtils.isEmpty(pageDataResponse.getColor())) {
                    tvComingSoon.setTextColor(Color.parseColor(pageDataResponse.getColor()));
                }
            } else if (pageDataResponse.getCode() == 208) {
                Utils.clear(this, false);
            } else {
                Toast.makeText(this, pageDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null response gets a generic network-error toast.
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }
}
