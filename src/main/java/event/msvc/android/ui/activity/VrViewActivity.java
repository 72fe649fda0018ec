/*
 * Shows a VR video for one page. The header is styled from the "page_data" intent extra, and a
 * page request goes through CommonPresenter. The video URL in its answer is loaded into the
 * VrVideoView by a background task. Widget events flow into ActivityEventListener, which records
 * the load status, sizes the seek bar to the duration, toggles pause on tap and advances the seek
 * bar each frame. SeekBarListener sends user drags back as seeks. isPaused is shared by tap
 * toggling, onPause and saved instance state.
 */
package event.msvc.android.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.io.IOException;

public class VrViewActivity extends AppCompatActivity implements CommonContractor.View{

    private static final String TAG = "VrViewActivity";
    private static final String STATE_IS_PAUSED = "isPaused";
    private static final String STATE_PROGRESS_TIME = "progressTime";
    private static final String STATE_VIDEO_DURATION = "videoDuration";

    @BindView(R.id.video_view)
    VrVideoView videoWidgetView;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.volume_toggle)
    ImageButton volumeToggle;

    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_heading)
    TextView tvSubHeading;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_main)
    RelativeLayout mainLayout;

    private PrefsUtil prefsUtil;
    private PageDataList pageData;
    private CommonPresenter commonPresenter;

    /**
     * Starts as UNKNOWN and moves to SUCCESS or ERROR only from ActivityEventListener;
     * getLoadVideoStatus exposes it.
     */
    private int loadVideoStatus=LOAD_VIDEO_STATUS_UNKNOWN;

    public static final int LOAD_VIDEO_STATUS_UNKNOWN=0;
    public static final int LOAD_VIDEO_STATUS_SUCCESS=1;
    public static final int LOAD_VIDEO_STATUS_ERROR=2;

    private VrVideoView.Options videoOptions = new VrVideoView.Options();
    private boolean isMuted;
    /**
     * True while the video is held paused by a tap or by onPause. togglePause flips it, and saved
     * state carries it across recreation.
     */
    private boolean isPaused = false;

    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_view);
        ButterKnife.bind(this);

        commonPresenter = new CommonPresenter(this);

        prefsUtil = new PrefsUtil(this);

        pageData = (PageDataList) getIntent().getSerializableExtra("page_data");

        initViews();

        // Both listeners are attached before the page request is sent, and the video is loaded
        // only from that request's response.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        videoWidgetView.setEventListener(new ActivityEventListener());

        loadVideoStatus=LOAD_VIDEO_STATUS_UNKNOWN;

        if (Utils.isNetworkAvailable(VrViewActivity.this)) {
            getPageData();
        } else {
            Toast.makeText(VrViewActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews(){
        if (HomeActivity.notificationData.size() > 0) {
            ivNotification.setVisibility(View.VISIBLE);
        }
        // The sub-heading text and size apply only when the text is non-empty; a header flag of 1
        // shows the title with the label.
        if (!TextUtils.isEmpty(pageData.getSubHeading())) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(pageData.getSubHeading());
            tvSubHeading.setTextSize(pageData.getSubHeadingFontSize());
        }
        if (pageData.getHeaderVisible() == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(pageData.getLabel());
        }
        if (!TextUtils.isEmpty(pageData.getSubHeadingColor())) {
            tvSubHeading.setTextColor(Color.parseColor(pageData.getSubHeadingColor()));
        }

        if (!TextUtils.isEmpty(pageData.getHeaderColor())) {
            tvTitle.setTextColor(Color.parseColor(pageData.getHeaderColor()));
        }

        if (!TextUtils.isEmpty(pageData.getHeaderBgColor())) {
            rlCommon.setBackgroundColor(Color.parseColor(pageData.getHeaderBgColor()));
        }

        // The page's image is used first and the stored pref_bg_image second; with neither, the
        // view keeps what the layout gives it.
        if (!TextUtils.isEmpty(pageData.getBgImage())) {
            Picasso.get().load(pageData.getBgImage()).fit().into(ivBackground);
        } else if (!TextUtils.isEmpty(prefsUtil.getString("pref_bg_image"))) {
            Picasso.get().load(prefsUtil.getString("pref_bg_image")).fit().into(ivBackground);
        }
    }

    @OnClick(R.id.volume_toggle)
    void setVolumeToggle(){
        // Flips the current mute state.
        setIsMuted(!isMuted);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(){
        finish();
    }

    public int getLoadVideoStatus() {
        return loadVideoStatus;
    }

    /**
     * Volume 0 mutes the widget and 1 restores full volume; the flag is kept so the next toggle
     * knows which way to go.
     */
    private void setIsMuted(boolean isMuted) {
        this.isMuted = isMuted;
        videoWidgetView.setVolume(isMuted ? 0.0f : 1.0f);
    }

    public boolean isMuted() {
        return isMuted;
    }

    /**
     * No progress overlay is shown for this request. It combines the stored token, user id, mobile
     * and event id with the page's type, content type, tab id and button id.
     */
    private void getPageData() {
        PageDataRequest request = new PageDataRequest(prefsUtil.getString("pref_token"),
                pageData.getPageType(), pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"), pageData.getEventTabId(),
                pageData.getBtnId());

        commonPresenter.pageRequest(request);
    }

    @Override
    public void onPageResponse(PageDataResponse response) {
        if (response != null) {
            if (response.isStatus()) {
                // On success the same URL string feeds both fileUri and the loader task. A failure
                // or a null response only shows a toast, and no video is loaded.
                fileUri = Uri.parse(response.getPageData().getVideoUrl());
                new VideoLoaderTasks().execute(response.getPageData().getVideoUrl());
            } else {
                Toast.makeText(VrViewActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(VrViewActivity.this, "Network error occurred, please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Position and duration are saved in the widget's milliseconds together with the pause
        // flag, so restore can rebuild the seek bar without waiting for a new load.
        savedInstanceState.putLong(STATE_PROGRESS_TIME, videoWidgetView.getCurrentPosition());
        savedInstanceState.putLong(STATE_VIDEO_DURATION, videoWidgetView.getDuration());
        savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        long progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
        videoWidgetView.seekTo(progressTime);
        // The long values are cast to int for the seek bar. A saved duration of 90500 ms gives max
        // 90500, and a position of 30000 gives progress 30000.
        seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
        seekBar.setProgress((int) progressTime);

        isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
        // Only the paused case is acted on; otherwise the playback state is left to the widget.
        if (isPaused) {
            videoWidgetView.pauseVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoWidgetView.pauseRendering();
        // Setting the flag here means the first tap after returning calls playVideo.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeRendering pairs with the pauseRendering call in onPause.
        videoWidgetView.resumeRendering();
        updateStatusText();
    }

    @Override
    protected void onDestroy() {
        // The widget is shut down before the superclass call.
        videoWidgetView.shutdown();
        super.onDestroy();
    }

    /**
     * Tap handler. With isPaused false it calls pauseVideo and the flag becomes true; the next tap
     * calls playVideo and sets it back to false.
     */
    private void togglePause() {
        if (isPaused) {
            videoWidgetView.playVideo();
        } else {
            videoWidgetView.pauseVideo();
        }
        isPaused = !isPaused;
        updateStatusText();
    }


    /**
     * Routes the widget's callbacks into the activity's load status, seek bar and pause state.
     */
    private class ActivityEventListener extends VrVideoEventListener {
        @Override
        public void onLoadSuccess() {
            Log.i(TAG, "Successfully loaded video " + videoWidgetView.getDuration());

            loadVideoStatus=LOAD_VIDEO_STATUS_SUCCESS;
            // The duration is in milliseconds and becomes the seek bar max, so progress values and
            // seekTo positions share one unit.
            seekBar.setMax((int) videoWidgetView.getDuration());
            updateStatusText();
        }

        @Override
        public void onLoadError(String errorMessage) {

            loadVideoStatus=LOAD_VIDEO_STATUS_ERROR;
            Toast.makeText(VrViewActivity.this, "Error loading video: " + errorMessage, Toast.LENGTH_LONG).show();
            Log.e(TAG, "Error loading video: " + errorMessage);
        }

        @Override
        public void onClick() {
            togglePause();
        }

        @Override
        public void onNewFrame() {
            updateStatusText();
            // This call passes fromUser false to SeekBarListener, so the frame update does not
            // seek back.
            seekBar.setProgress((int) videoWidgetView.getCurrentPosition());
        }

        @Override
        public void onCompletion() {
            // Completion only rewinds to position 0.
            videoWidgetView.seekTo(0);
        }
    }

    // The computed status is not shown; the status text is always cleared.
    private void updateStatusText() {
        // For position 12345 ms and duration 60500 ms the string reads 12.35 / 60 seconds, because
        // the duration uses integer division.
        @SuppressLint("DefaultLocale") String status =
                String.format("%.2f", (float) videoWidgetView.getCurrentPosition() / 1000);
        status += " / " + videoWidgetView.getDuration() / 1000 + " seconds.";
        statusText.setText("");
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; progress set by onNewFrame or by restore is ignored.
            if (fromUser) {
                videoWidgetView.seekTo(progress);
                updateStatusText();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    /**
     * Loads the URL given as the first argument on a background thread, with mono input and the
     * default format.
     */
    private class VideoLoaderTasks extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String mainVideoUrl = strings[0];

            VrVideoView.Options options = new VrVideoView.Options();
            // TYPE_MONO treats the source as a single non-stereo frame.
            options.inputType = VrVideoView.Options.TYPE_MONO;
            options.inputFormat = VrVideoView.Options.FORMAT_DEFAULT;

            try {
                videoWidgetView.loadVideo(Uri.parse(mainVideoUrl), options);
            } catch (IOException e) {
                // An IOException is reported on the main thread as the widget's load errors are.
                e.printStackTrace();
                // A new ActivityEventListener works here because, as an inner class, it updates
                // this same activity's status and shows its toast.
                runOnUiThread(() -> new ActivityEventListener().onLoadError(e.getMessage()));
            }
            return null;
        }
    }
}
