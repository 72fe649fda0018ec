/*
 * Plays one video full screen from the URL passed as the "welcome_video" extra. A progress overlay
 * stays up until the VideoView is prepared, and the screen finishes itself when playback
 * completes. The cancel icon stops playback and closes the screen. onPause stores the position in
 * stopPosition and onResume seeks back to it and starts again, so playback continues after the
 * activity returns to the front.
 */
package event.msvc.android.ui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.msvc.android.R;

public class VideoActivity extends AppCompatActivity{

    @BindView(R.id.progress_background)
    RelativeLayout progressBar;
    @BindView(R.id.cancel_action)
    ImageView cancelAction;

    @BindView(R.id.vv_welcome)
    VideoView vWelcome;

    private MediaPlayer mediaPlayer;
    private int stopPosition;

    private String video;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        mediaPlayer = new MediaPlayer();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // In landscape the video view takes the full display size in pixels, for example 1920 by
        // 1080; in portrait the layout's own size is kept.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vWelcome.setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels));
        }

        url = getIntent().getStringExtra("welcome_video");
        MediaController mediaController = new MediaController(VideoActivity.this);
        mediaController.setHorizontalFadingEdgeEnabled(true);
        // Anchoring places the controller's play and seek bar over the video view.
        mediaController.setAnchorView(vWelcome);

        video = url;
        Uri uri = Uri.parse(video);
        vWelcome.setMediaController(mediaController);
        vWelcome.setVideoURI(uri);
        vWelcome.requestFocus();

        // The overlay stays visible until onPrepared hides it and starts playback.
        progressBar.setVisibility(View.VISIBLE);

        vWelcome.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                vWelcome.start();
            }
        });

        vWelcome.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
    }

    @OnClick(R.id.cancel_action)
    void onCancelActionClick(){
        // Playback is stopped only while it is playing; finish follows in every case.
        if(vWelcome.isPlaying()){
            vWelcome.stopPlayback();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start stopPosition is still 0, so this seeks to the beginning.
        vWelcome.seekTo(stopPosition);
        vWelcome.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before pausing so the next onResume can continue from it.
        stopPosition = vWelcome.getCurrentPosition();
        vWelcome.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
