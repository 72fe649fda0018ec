/*
 * Shows one content page chosen by the content type of the PageDataList passed in the launching
 * intent. It first styles the header from that item, then asks CommonPresenter for the page's data
 * and builds the layout for that type in onPageResponse. The button, image-button and grid layouts
 * all store their items in buttonListing, which the shared click rule and the confirm dialog index
 * by position. The image slider is driven by a Timer that posts page changes to a Handler; that
 * timer is cancelled on each rebuild and in onDestroy. Web pages that ask for a file get a
 * chooser, and the pending callback is answered in onActivityResult.
 */
package event.msvc.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.ButtonAdapter;
import event.msvc.android.ui.adapter.GridViewAdapter;
import event.msvc.android.ui.adapter.ImageButtonAdapter;
import event.msvc.android.ui.fragment.ImageSliderFragment;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * this activity shows a page based on its content type, it can be a single view or multiple views
 * */
public class CommonActivity extends AppCompatActivity implements CommonContractor.View {

    /**
     * Top margin for the content list, grid or web view, parsed from the response's top field and
     * kept at 0 when that field is empty. setMargins takes raw pixels, so a value of 120 moves the
     * content down 120 pixels, not 120 density-independent units.
     */
    private int top = 0;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.lv_button)
    ListView lvBtn;
    @BindView(R.id.lv_buttons)
    ListView lvButtons;
    @BindView(R.id.lv_img_btn)
    ListView lvImgBtn;
    @BindView(R.id.lv_img_btn_l)
    ListView lvImgBtnL;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.wv_with_video)
    WebView wvWithVideo;
    @BindView(R.id.rl_image_button)
    RelativeLayout rlImageButton;
    @BindView(R.id.rl_image_button_l)
    RelativeLayout rlImageButtonL;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_text_button)
    RelativeLayout rlTxtBtn;
    @BindView(R.id.rl_video_text)
    RelativeLayout rlVideoTxt;
    @BindView(R.id.rl_video_bg)
    RelativeLayout rlVideoBg;
    @BindView(R.id.bg_image)
    ImageView ivBackground;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_image)
    RelativeLayout rlZoomImg;
    @BindView(R.id.rl_ver_button)
    RelativeLayout rlVerButton;
    @BindView(R.id.rl_view_pager)
    RelativeLayout rlSlider;
    @BindView(R.id.grid_view)
    GridView verButton;
    @BindView(R.id.zv_image)
    ZoomageView zvImg;
    @BindView(R.id.wv_seat_layout)
    WebView wvSeatNo;
    @BindView(R.id.rl_docs)
    RelativeLayout rlDocs;
    @BindView(R.id.wv_docs)
    WebView weDocs;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;

    /**
     * The item passed under "page_data". Its content type picks the layout, and its ids build the
     * page request.
     */
    private PageDataList pageData;
    /**
     * Listings from the last response. The click listeners and the confirm dialog both look items
     * up here by adapter position, so each adapter must be built from this same list.
     */
    private List<PageDataList> buttonListing;
    private ButtonAdapter buttonAdapter;
    private ImageButtonAdapter imageButtonAdapter;
    /**
     * Comes from the intent item, not the response, so the switch in onPageResponse follows the
     * type the caller asked for.
     */
    private String contentType;
    /**
     * Index of the slide to show next. setUpViewPager resets it and the Update runnable advances
     * it.
     */
    int currentPage;

    private CommonPresenter commonPresenter;
    private PrefsUtil prefsUtil;
    private String videoUrl;
    /**
     * Holds "default" when the extra is missing or empty. The value "login" makes back navigation
     * open HomeActivity.
     */
    private String source;
    private List<String> sliderImages;
    SliderAdapter sliderAdapter;
    private Timer timer;
    /**
     * The first slide change comes 500 ms after the timer starts, then one comes every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    private GridViewAdapter gridViewAdapter;
    /**
     * The most recent confirm dialog. Its buttons dismiss it through this field.
     */
    private AlertDialog dialog;

    /**
     * Request code for the web page's chooser. It equals FILECHOOSER_RESULTCODE (both 1), so
     * onActivityResult handles results from either chooser under the FCR branch.
     */
    private static final int FCR = 1;
    /**
     * Single-Uri callback that is answered and cleared in the pre-Lollipop branch of
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Path of the temp photo file with a "file:" prefix. It is returned to the page when a chooser
     * result carries no data.
     */
    private String cameraPhotoPath;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from onShowFileChooser. Each one is answered exactly once: a new request
     * answers the old one with null, and onActivityResult clears it after answering.
     */
    private ValueCallback<Uri[]> uploadMessageArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up every
        // @BindView id in it.
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
        prefsUtil = new PrefsUtil(this);
        // The presenter gets this activity as its view, so the page request's answer comes back
        // through onPageResponse.
        commonPresenter = new CommonPresenter(this);

        // The caller must put a PageDataList under "page_data", because the next line reads it
        // without a null check.
        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");
        contentType = pageData.getContentType();
        source = TextUtils.isEmpty(getIntent().getStringExtra("source")) ? "default" : getIntent().getStringExtra("source");

        // The header is styled before the network check, so the title and background still show
        // when offline. In that case no request is made and no list gets an adapter.
        initViews();
        if (Utils.isNetworkAvailable(this)) {
            getPageData();
        } else {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_play)
    public void playVideo() {
        // videoUrl is set only by the video and webview_video cases, so before a response it is
        // null.
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("welcome_video", videoUrl);
        startActivity(intent);
    }

    @OnClick(R.id.iv_notification)
    void onClickNotification() {
        // The icon is made visible only when notificationData had entries at initViews, and a tap
        // opens the first entry.
        Utils.navigate(this, HomeActivity.notificationData.get(0));
    }

    @OnClick(R.id.exit_logout)
    void onClickLogout() {
        // Only closes this screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened from login, HomeActivity is started as the screen closes, so
        // back lands on home.
        if (source.equalsIgnoreCase("login")) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        finish();
    }

    /**
     * Applies the intent item's header, colours and background before any response arrives, and
     * installs one click rule on every button list.
     */
    private void initViews() {
        tvSubHeading.setTypeface(Utils.getFont(this, "bold"));
        tvTitle.setTypeface(Utils.getFont(this, "bold"));

        if (HomeActivity.notificationData.size() > 0)
            ivNotification.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            // setTextSize uses scaled pixels (sp), so the item's font size is read as sp.
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        // The title shows only when the flag is exactly 1. Any other value leaves the visibility
        // the layout gives it.
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        // Only emptiness is checked here. Color.parseColor throws IllegalArgumentException on a
        // string it cannot read, such as "#12".
        if (!TextUtils.isEmpty(pageData.getHeaderColor()))
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor()))
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }
        // Background order: the page's own image first, then the stored pref_bg_image, and
        // otherwise no image.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else {
            if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image")))
                Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }

        // Shared rule, repeated for each list: items with no content type do nothing. An item with
        // prompt 1 and a non-empty message asks for confirmation first. Any other item navigates
        // at once.
        lvBtn.setOnItemClickListener((parent, view, position, id) -> {
            if (!TextUtils.isEmpty(buttonListing.get(position).getContentType())) {
                if (buttonListing.get(position).getPrompt() == 1 && !TextUtils.isEmpty(buttonListing.get(position).getPromptMessage())) {
                    alert(buttonListing.get(position).getPromptMessage(), position);
                } else {
                    Utils.navigate(CommonActivity.this, buttonListing.get(position));
                }
            }
        });
        // Same rule, for the list used by the "button" type.
        lvButtons.setOnItemClickListener((parent, view, position, id) -> {
            if (!TextUtils.isEmpty(buttonListing.get(position).getContentType())) {
                if (buttonListing.get(position).getPrompt() == 1 && !TextUtils.isEmpty(buttonListing.get(position).getPromptMessage())) {
                    alert(buttonListing.get(position).getPromptMessage(), position);
                } else {
                    Utils.navigate(CommonActivity.this, buttonListing.get(position));
                }
            }
        });
        // Same rule, for the list used by the "image_button" type.
        lvImgBtn.setOnItemClickListener((parent, view, position, id) -> {
            if (!TextUtils.isEmpty(buttonListing.get(position).getContentType())) {
                if (buttonListing.get(position).getPrompt() == 1 && !TextUtils.isEmpty(buttonListing.get(position).getPromptMessage())) {
                    alert(buttonListing.get(position).getPromptMessage(), position);
                } else {
                    Utils.navigate(CommonActivity.this, buttonListing.get(position));
                }
            }
        });
        // Same rule, for the second image-button list.
        lvImgBtnL.setOnItemClickListener((parent, view, position, id) -> {
            if (!TextUtils.isEmpty(buttonListing.get(position).getContentType())) {
                if (buttonListing.get(position).getPrompt() == 1 && !TextUtils.isEmpty(buttonListing.get(position).getPromptMessage())) {
                    alert(buttonListing.get(position).getPromptMessage(), position);
                } else {
                    Utils.navigate(CommonActivity.this, buttonListing.get(position));
                }
            }
        });

        // Same rule, for the grid used by the "button_grid" type.
        verButton.setOnItemClickListener((parent, view, position, id) -> {
            if (!TextUtils.isEmpty(buttonListing.get(position).getContentType())) {
                if (buttonListing.get(position).getPrompt() == 1 && !TextUtils.isEmpty(buttonListing.get(position).getPromptMessage())) {
                    alert(buttonListing.get(position).getPromptMessage(), position);
                } else {
                    Utils.navigate(CommonActivity.this, buttonListing.get(position));
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getPageData() {
        // The progress overlay stays up until onPageResponse hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The request combines the stored token, user id, mobile and event id with the intent
        // item's page type, content type, event tab id and button id.
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"), pageData.getPageType(), pageData.getContentType(),
                prefsUtil.getString("pref_user_id"), prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(), pageData.getBtnId());
        commonPresenter.pageRequest(pageDataRequest);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onPageResponse(PageDataResponse response) {
        // Hidden first, so the overlay goes away on success, on failure and on a null response
        // alike.
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.isStatus()) {
                if (!TextUtils.isEmpty(response.getPageData().getTop())) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric value such as
                    // "12px". When the field is empty, top keeps its earlier value.
                    top = Integer.parseInt(response.getPageData().getTop());
                }
                // One params object is shared by whichever view each case sizes. Only its top
                // margin varies.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                params.setMargins(0, top, 0, 0);

                // The response's sub-heading replaces the intent's text and colour, but the font
                // size set in initViews stays.
                if (!TextUtils.isEmpty(response.getPageData().getSubHeading())) {
                    tvSubHeading.setVisibility(View.VISIBLE);
                    tvSubHeading.setText(response.getPageData().getSubHeading());
                }
                if (!TextUtils.isEmpty(response.getPageData().getSubHeadingColor())) {
                    tvSubHeading.setTextColor(Color.parseColor(response.getPageData().getSubHeadingColor()));
                }
                // A content type with no matching case leaves every section hidden, and only the
                // header shows.
                switch (contentType) {
                    case "video"://only video
                        rlVideoTxt.setVisibility(View.VISIBLE);

                        videoUrl = response.getPageData().getVideoUrl();
                        // Any Throwable is caught, so a video whose frame cannot be read leaves
                        // the thumbnail blank instead of ending the screen.
                        try {
                            ivThumbnail.setImageBitmap(Utils.retrieveVideoFrameFromVideo(videoUrl));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    case "image"://only image
                        rlZoomImg.setVisibility(View.VISIBLE);
                        zvImg.setVisibility(View.VISIBLE);
                        // An empty image URL leaves the zoom view visible but blank.
                        if (!TextUtils.isEmpty(response.getPageData().getSiImage()))
                            Picasso.get().load(response.getPageData().getSiImage()).into(zvImg);
                        break;
                    case "button"://buttons
                        rlButton.setVisibility(View.VISIBLE);
                        lvButtons.setVisibility(View.VISIBLE);
                        lvButtons.setLayoutParams(params);
                        // The list is stored before the adapter is built, so the click rule finds
                        // the same items the list shows.
                        buttonListing = response.getPageData().getListings();
                        buttonAdapter = new ButtonAdapter(this, buttonListing);
                        lvButtons.setAdapter(buttonAdapter);
                        break;
                    case "webview_button":
                        rlTxtBtn.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowFileAccess(false);
                        webView.getSettings().setAllowContentAccess(false);
                        if (!TextUtils.isEmpty(response.getPageData().getHtml())) {
                            webView.loadDataWithBaseURL("file:///android_asset/", response.getPageData().getHtml(), "text/html", "UTF-8", "");
                        } else {
                            webView.loadUrl(response.getPageData().getUrl());
                        }
                        // Transparent WebView Background
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        lvBtn.setVisibility(View.VISIBLE);
                        webView.setLayoutParams(params);
                        buttonListing = response.getPageData().getListings();
                        buttonAdapter = new ButtonAdapter(this, buttonListing);
                        lvBtn.setAdapter(buttonAdapter);
                        // The list height is set after the adapter is filled, so it is worked out
                        // from the current items.
                        buttonAdapter.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(lvBtn);

                        break;
                    case "button_grid":
                        rlVerButton.setVisibility(View.VISIBLE);
                        // The slider shows only when the intent item's sliderView is 1. Its images
                        // come from the response's image list.
                        if (pageData.getSliderView() == 1) {
                            rlSlider.setVisibility(View.VISIBLE);
                            sliderImages = response.getImageList();
                            setUpViewPager(viewPager);
                        }
                        // A grid count of 0 or less keeps the column count the layout gives.
                        if (pageData.getGridCount() > 0)
                            verButton.setNumColumns(pageData.getGridCount());
                        verButton.setLayoutParams(params);
                        buttonListing = response.getPageData().getListings();
                        gridViewAdapter = new GridViewAdapter(this, buttonListing);
                        verButton.setAdapter(gridViewAdapter);
                        break;
                    case "image_button":
                        rlImageButton.setVisibility(View.VISIBLE);
                        lvImgBtn.setVisibility(View.VISIBLE);
                        lvImgBtn.setLayoutParams(params);
                        buttonListing = response.getPageData().getListings();
                        imageButtonAdapter = new ImageButtonAdapter(this, buttonListing);
                        lvImgBtn.setAdapter(imageButtonAdapter);
                        imageButtonAdapter.notifyDataSetChanged();
                        // The height is set after notifyDataSetChanged, so it reflects the new
                        // items.
                        Utils.setListViewHeightBasedOnChildren(lvImgBtn);
                        break;
                    case "webview_image":
                        rlZoomImg.setVisibility(View.VISIBLE);
                        zvImg.setVisibility(View.VISIBLE);
                        wvSeatNo.setVisibility(View.VISIBLE);
                        wvSeatNo.getSettings().setJavaScriptEnabled(true);
                        wvSeatNo.getSettings().setAllowFileAccess(false);
                        wvSeatNo.getSettings().setAllowContentAccess(false);
                        // Unlike the other web cases, this one has no URL fallback, and the HTML
                        // is loaded as given.
                        wvSeatNo.loadDataWithBaseURL("file:///android_asset/", response.getPageData().getHtml(), "text/html", "UTF-8", "");
                        // Transparent WebView Background
                        wvSeatNo.setBackgroundColor(Color.TRANSPARENT);
                        if (!TextUtils.isEmpty(response.getPageData().getSiImage()))
                            Picasso.get().load(response.getPageData().getSiImage()).fit().into(zvImg);
                        break;
                    // Combines the video case (thumbnail and play) with a web view that loads HTML
                    // or, failing that, a URL.
                    case "webview_video":
                        rlVideoTxt.setVisibility(View.VISIBLE);
                        wvWithVideo.setVisibility(View.VISIBLE);

                        videoUrl = response.getPageData().getVideoUrl();
                        try {
                            ivThumbnail.setImageBitmap(Utils.retrieveVideoFrameFromVideo(videoUrl));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        wvWithVideo.getSettings().setJavaScriptEnabled(true);
                        wvWithVideo.getSettings().setAllowFileAccess(false);
                        wvWithVideo.getSettings().setAllowContentAccess(false);
                        if (!TextUtils.isEmpty(response.getPageData().getHtml())) {
                            wvWithVideo.loadDataWithBaseURL("file:///android_asset/", response.getPageData().getHtml(), "text/html", "UTF-8", "");
                        } else {
                            wvWithVideo.loadUrl(response.getPageData().getUrl());
                        }
                        // Transparent WebView Background
                        wvWithVideo.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case "webview"://pdf document or web view
                        if (!TextUtils.isEmpty(response.getPageData().getUrl())
                                && response.getPageData().getUrl().contains(".pdf")) {
                            weDocs.setVisibility(View.VISIBLE);
                            rlDocs.setVisibility(View.VISIBLE);
                            weDocs.getSettings().setJavaScriptEnabled(true);
                            weDocs.getSettings().setAllowFileAccess(false);
                            weDocs.getSettings().setAllowContentAccess(false);
                            String url = response.getPageData().getUrl();
                            weDocs.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Each link is loaded into the same web view, and true tells
                                    // the WebView the load has been handled.
                                    view.loadUrl(url);
                                    return true;
                                }

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    // The overlay is shown at each page start and hidden on finish
                                    // or on error, so it follows every navigation and not just the
                                    // first.
                                    progressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    progressBar.setVisibility(View.GONE);
                                    // After each page finishes, this script removes the first
                                    // element whose role is "toolbar". If none exists,
                                    // querySelector returns null and the script throws inside the
                                    // page only.
                                    weDocs.loadUrl("javascript:(function() { " +
                                            "document.querySelector('[role=\"toolbar\"]').remove();})()");
                                }

                                @Override
                                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                    progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadResource(WebView view, String url) {

                                }
                            });
                            weDocs.loadUrl(url);
                        } else {
                            rlTxtBtn.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.VISIBLE);
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setSupportZoom(false);  // to make the zoom false of webview
                            webSettings.setAllowFileAccess(false);
                            webSettings.setAllowContentAccess(false);
                            // A plain WebViewClient is set only on the URL path, so links open
                            // inside this web view rather than being handed to another app.
                            if (!TextUtils.isEmpty(response.getPageData().getHtml())) {
                                webView.loadDataWithBaseURL("file:///android_asset/", response.getPageData().getHtml(), "text/html", "UTF-8", "");
                            } else {
                                webView.setWebViewClient(new WebViewClient());
                                webView.loadUrl(response.getPageData().getUrl());
                            }
                            // The chrome client lets HTML file inputs in this page open a chooser
                            // that combines picking content with taking a photo.
                            webView.setWebChromeClient(new WebChromeClient() {
                                public boolean onShowFileChooser(
                                        WebView webView, ValueCallback<Uri[]> filePathCallback,
                                        FileChooserParams fileChooserParams) {

                                    // Double check that we don't have any existing callbacks
                                    if (uploadMessageArray != null) {
                                        // The page waits on each callback, so any older one is
                                        // answered as cancelled before being replaced.
                                        uploadMessageArray.onReceiveValue(null);
                                    }
                                    uploadMessageArray = filePathCallback;

                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera option is offered only when some activity can
                                    // handle image capture.
                                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                                        // Create the File where the photo should go
                                        File photoFile = null;
                                        try {
                                            photoFile = createImageFile();
                                            takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                                        } catch (IOException ex) {
                                            // Error occurred while creating the File
                                            Log.e("Webview", "Image file creation failed", ex);
                                        }

                                        // Continue only if the File was successfully created
                                        if (photoFile != null) {
                                            // The "file:" prefix makes Uri.parse in
                                            // onActivityResult yield a file URI.
                                            cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                            // With EXTRA_OUTPUT set, the camera writes the photo
                                            // to this file and returns no data. That is why
                                            // onActivityResult treats a result without data as the
                                            // camera result.
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                                        } else {
                                            // When the file cannot be created, the camera is left
                                            // out of the chooser.
                                            takePictureIntent = null;
                                        }
                                    }

                                    // Any MIME type may be picked, limited to content that can be
                                    // opened as a stream.
                                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                    contentSelectionIntent.setType("*/*");

                                    Intent[] intentArray;
                                    if (takePictureIntent != null) {
                                        intentArray = new Intent[]{takePictureIntent};
                                    } else {
                                        intentArray = new Intent[0];
                                    }

                                    // The chooser's main option is content selection, and the
                                    // camera is added as an extra initial option. The option list
                                    // is empty when the camera is unavailable.
                                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                                    startActivityForResult(chooserIntent, FCR);

                                    // Returning true takes on the request, so the callback must
                                    // later be answered in onActivityResult.
                                    return true;
                                }

                            });
                            // Transparent WebView Background
                            webView.setBackgroundColor(Color.TRANSPARENT);
                            webView.setLayoutParams(params);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if (response.getCode() == 208)
                    Utils.clear(this, false);
            }
        } else {
            Toast.makeText(this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the slider from sliderImages and restarts auto-advance. Any earlier timer is
     * cancelled first, so only one timer posts page changes.
     */
    private void setUpViewPager(ViewPager viewPager) {
        currentPage = 0;
        if (timer != null)
            timer.cancel();
        sliderAdapter = new SliderAdapter(getSupportFragmentManager());
        // One fragment per image URL, each getting its URL under the argument "img".
        for (int i = 0; i < sliderImages.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("img", sliderImages.get(i));
            ImageSliderFragment imageSliderFragment = new ImageSliderFragment();
            imageSliderFragment.setArguments(bundle);
            sliderAdapter.addFragment(imageSliderFragment);
        }
        // Every fragment is added before the adapter is set, because getCount is read from the
        // list at that point.
        viewPager.setAdapter(sliderAdapter);
        indicator.setViewPager(viewPager);

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // Wraps when currentPage reaches the image count. With 3 images it shows 0, 1 and 2, then
        // currentPage is 3 and resets to 0. With no images it keeps calling setCurrentItem(0).
        final Runnable Update = () -> {
            if (currentPage == sliderImages.size()) {
                currentPage = 0;
            }
            CommonActivity.this.viewPager.setCurrentItem(currentPage++, true);
        };

        // The timer task runs on the Timer's own thread and only posts Update to the Handler. The
        // Handler is bound to the looper of the thread that called setUpViewPager, so page changes
        // run there.
        timer = new Timer(); // This will create a new Thread

        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    @Override
    protected void onDestroy() {
        // The slider's timer thread would otherwise outlive the screen and keep posting to it.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * Holds the slide fragments in order and hands out the stored instance for each position.
     * Adding a fragment after setAdapter without notifyDataSetChanged makes ViewPager throw an
     * IllegalStateException.
     */
    class SliderAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public SliderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

    /**
     * Builds the confirm dialog from the logout layout. Confirm dismisses it and navigates to
     * buttonListing at position, while Cancel, back or a tap outside only dismisses it.
     */
    private void alert(String message, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CommonActivity.this);
        builder.setCancelable(true);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View promptLayout = layoutInflaterAndroid.inflate(R.layout.logout_alert_layout, null);
        TextView ok = promptLayout.findViewById(R.id.ok);
        TextView cancel = promptLayout.findViewById(R.id.cancel);
        TextView tv1 = promptLayout.findViewById(R.id.tv1);
        TextView tv2 = promptLayout.findViewById(R.id.tv2);

        tv1.setText("Message");
        tv1.setText(message);
        // INVISIBLE hides the second line but keeps its space in the layout, unlike GONE.
        tv2.setVisibility(View.INVISIBLE);

        ok.setText("Confirm");
        cancel.setText("Cancel");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned before show, so it already refers to this dialog when either
                // button is tapped.
                dialog.dismiss();
                Utils.navigate(CommonActivity.this, buttonListing.get(position));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setView(promptLayout);
        dialog = builder.create();
        dialog.show();

    }

    /**
     * The overloads chain down to the three-argument form, which opens an any-type chooser
     * whatever accept type or capture value is given.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        openFileChooser(uploadMsg, acceptType, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);

        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        // The result arrives under code 1, which onActivityResult handles as FCR.
        startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILECHOOSER_RESULTCODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // From Lollipop on, the array callback from onShowFileChooser is answered. Below it, the
        // single-Uri callback is answered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FCR) {
                    if (null == uploadMessageArray) {
                        return;
                    }
                    // A result without data (a null intent, or one with no data) is taken to be
                    // the camera result and is answered with the path recorded when the photo file
                    // was created. Otherwise the picked content's data string is used.
                    if (intent == null || intent.getDataString() == null) {
                        if (cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        // dataString holds the picked content's URI as text and is passed back as
                        // a one-element array.
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // Any result other than RESULT_OK reaches here with results still null. The page's
            // file request is then answered as cancelled, and the callback is cleared. A screen
            // recreated while the chooser was open has no request to answer.
            if (null == uploadMessageArray) return;
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;

        } else {

            if (requestCode == FCR) {
                if (null == uploadMessage) return;
                // Before Lollipop, a cancelled result or a null intent answers null, and otherwise
                // the picked URI is returned.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        }
    }

    /**
     * Makes the camera's target file in the shared public Pictures directory. The name is "img_"
     * plus a yyyyMMdd_HHmmss stamp and an underscore.
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters between the prefix and ".jpg", so two photos in
        // the same second still get distinct files. It throws IOException when the directory
        // cannot be written, and the caller then drops the camera option.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

}
