/*
 * Shows one notification in full. onCreate reads the PageDataList passed under "page_data", and
 * initViews styles the header from it. initViews then picks how to show the body by its type:
 * plain text, an image that can be opened in a zoomable overlay, a video tile that starts
 * VideoActivity, or HTML in a WebView. The click handlers only toggle the zoom overlay or launch
 * the video, and they read the same pageData that onCreate stored.
 */
package event.msvc.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

public class NotificationDetailsActivity extends AppCompatActivity {
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.notification_title)
    TextView tvNotificationTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_with_video)
    WebView webView;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.notification)
    ImageView ivImage;
    @BindView(R.id.rl_video_bg)
    RelativeLayout rlVideo;
    /**
     * Set once in onCreate from the intent. initViews and onClickVideo both read it, so the intent
     * must carry a PageDataList under "page_data".
     */
    private PageDataList pageData;
    private PrefsUtil prefsUtil;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.rl_zoom_view)
    RelativeLayout rlZoomView;
    @BindView(R.id.zv_image)
    ZoomageView zvImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        pageData = (PageDataList) this.getIntent().getSerializableExtra("page_data");
        initViews();
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.notification)
    void onClickNotification() {
        // Opens the full-screen zoom overlay. zvImage was loaded with the same picture in
        // initViews, and onClickCancel hides the overlay again.
        rlZoomView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_video_bg)
    void onClickVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        // The notification's video is passed under the "welcome_video" key.
        intent.putExtra("welcome_video", pageData.getNotificationVideo());
        startActivity(intent);
    }

    @OnClick(R.id.iv_cancel)
    void onClickCancel() {
        rlZoomView.setVisibility(View.GONE);
    }

    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));
        tvNotificationTitle.setTypeface(Utils.getFont(this, "bold"));
        tvDescription.setTypeface(Utils.getFont(this, "bold"));

        // The bell shows only when HomeActivity's static notificationData holds at least one
        // entry.
        if (HomeActivity.notificationData.size() > 0)

            ivNotification.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }

        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            // Unlike the list screen, the header title here uses the notification's title rather
            // than the page label.
            tvTitle.setText(pageData.getNotificationTitle());
        }
        // One colour value tints the sub-heading, notification title and description together. A
        // non-empty string that Color.parseColor cannot read makes it throw.
        if (!TextUtils.isEmpty(pageData.getColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getColor()));
            tvNotificationTitle.setTextColor(Color.parseColor(pageData.getColor()));
            tvDescription.setTextColor(Color.parseColor(pageData.getColor()));

        }
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor()))
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        if (!TextUtils.isEmpty(pageData.getBgImage()))
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);

        // These are the defaults before the type switch: the separate title line stays hidden and
        // the description shows the notification text. Types 1, 2 and 3 leave that text visible,
        // and only the last branch hides it.
        tvNotificationTitle.setVisibility(View.GONE);
        tvNotificationTitle.setText(pageData.getNotificationTitle());
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(pageData.getNotification());
        if (pageData.getType() == 1) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(pageData.getNotification());
        } else if (pageData.getType() == 2) {
            // Type 2 loads the same image into both the inline view and the zoom overlay, so
            // tapping it shows the picture without another load call.
            ivImage.setVisibility(View.VISIBLE);
            Picasso.get().load(pageData.getNotificationImage()).into(ivImage);
            Picasso.get().load(pageData.getNotificationImage()).fit().into(zvImage);
        } else if (pageData.getType() == 3) {
            // Type 3 only reveals the video tile; the video itself starts when onClickVideo runs.
            rlVideo.setVisibility(View.VISIBLE);
        } else {
            // The WebView renders the HTML, so the text view doesn't show its markup.
            tvDescription.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // JavaScript is enabled and the asset folder is the base URL, so the HTML can refer to
            // files under android_asset by relative paths.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL("file:///android_asset/", pageData.getNotification(), "text/html", "UTF-8", "");
        }
    }
}
