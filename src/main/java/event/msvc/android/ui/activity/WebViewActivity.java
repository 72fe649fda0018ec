/*
 * Shows a web page passed in the launching intent inside a WebView, themed by optional intent
 * extras. onCreate reads the extras and binds views, then initViews applies the background image
 * and color, sets up a WebViewClient and loads the URL. The client keeps navigation inside the
 * same WebView and shows the progress overlay while a page loads. The notification icon and its
 * tap use the notification list held statically by HomeActivity.
 */
package event.msvc.android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.progress_background)
    RelativeLayout progressBar;

    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;

    @BindView(R.id.bg_image)
    ImageView ivBackground;

    @BindView(R.id.iv_notification)
    ImageView ivNotification;

    /**
     * Values from the launching intent. Each is null when its extra is absent.
     */
    private String fileUrl;
    private String color,bgColor,bgImage;
    private PrefsUtil prefsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must come before initViews, because it fills the view fields that initViews
        // uses.
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(WebViewActivity.this);
        color = getIntent().getStringExtra("color");
        bgColor = getIntent().getStringExtra("bgColor");
        bgImage = getIntent().getStringExtra("bgImage");
        fileUrl = getIntent().getStringExtra("fileUrl");
        initViews();
    }

    @OnClick(R.id.iv_back)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification(){
        // Opens the first entry of the shared notification list.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }


    private void initViews() {
        // This is the only place the icon is made visible, and only when the list has entries.
        // Otherwise it keeps the visibility set in the layout.
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }
        // The intent's image wins, and the saved "pref_bg_image" preference is the fallback. With
        // neither, the view is left as it is.
        if (!TextUtils.isEmpty(bgImage)) {
            Picasso.get().load(bgImage).fit().into(ivBackground);
        } else {
            if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
                Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
            }
        }
        if (!TextUtils.isEmpty(bgColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything else.
            rlCommon.setBackgroundColor(Color.parseColor(bgColor));
        }

        // JavaScript is needed for the script injected in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {

            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this WebView and returns true, so navigation never hands off
                // to an external browser.
                view.loadUrl(url);
                return true;
            }


            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Strip the page's toolbar element once loaded
                webView.loadUrl("javascript:(function() { " +
                        "document.querySelector('[role=\"toolbar\"]').remove();})()");
            }

            // Hiding the overlay on errors keeps it from staying on screen when a load fails.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(fileUrl);
    }
}
