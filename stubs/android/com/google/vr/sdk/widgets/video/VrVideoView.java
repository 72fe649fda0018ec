/*
 * Stand-in for VrVideoView of Google's VR SDK video widget (com.google.vr:sdk-videowidget), which no
 * registry serves. The real widget renders 360-degree video with OpenGL; this one renders nothing
 * and decodes nothing. It keeps the playback state that VrViewActivity reads (duration, position,
 * playing or paused) on a clock, and calls the VrVideoEventListener back on the main thread the way
 * the widget would. Only the members VrViewActivity calls are here.
 */
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.IOException;

public class VrVideoView extends FrameLayout {

    /**
     * The length a loaded video is given, since nothing is decoded here.
     */
    public static final long DEFAULT_DURATION_MS = 60 * 1000;

    /**
     * onNewFrame is sent every FRAME_MS while playing, not once per video frame.
     */
    private static final long FRAME_MS = 100;

    /**
     * How the video is laid out and which container it comes in.
     */
    public static class Options {
        public static final int TYPE_MONO = 1;
        public static final int FORMAT_DEFAULT = 1;

        public int inputType = TYPE_MONO;
        public int inputFormat = FORMAT_DEFAULT;

        public Options() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener eventListener = new VrVideoEventListener();

    private Uri videoUri;
    private long durationMs;
    // Position at playStartedAt; while playing the position runs on from there.
    private long positionMs;
    private long playStartedAt;
    private boolean playing;
    private boolean rendering = true;
    private boolean isShutdown;
    private float volume = 1.0f;

    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            if (!playing || !rendering || isShutdown) {
                return;
            }
            if (getCurrentPosition() >= durationMs) {
                positionMs = durationMs;
                playing = false;
                eventListener.onNewFrame();
                eventListener.onCompletion();
                return;
            }
            eventListener.onNewFrame();
            mainHandler.postDelayed(this, FRAME_MS);
        }
    };

    public VrVideoView(Context context) {
        super(context);
        init();
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
    }

    public void setEventListener(VrVideoEventListener listener) {
        eventListener = listener != null ? listener : new VrVideoEventListener();
    }

    /**
     * May be called from any thread. The result comes later on the main thread, through
     * onLoadSuccess (the video starts playing) or onLoadError.
     */
    public void loadVideo(final Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("No video uri given");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isShutdown) {
                    return;
                }
                if (TextUtils.isEmpty(uri.toString())) {
                    eventListener.onLoadError("Empty video uri");
                    return;
                }
                videoUri = uri;
                durationMs = DEFAULT_DURATION_MS;
                positionMs = 0;
                startClock();
                eventListener.onLoadSuccess();
            }
        });
    }

    public void playVideo() {
        if (videoUri == null || playing || isShutdown) {
            return;
        }
        if (positionMs >= durationMs) {
            positionMs = 0;
        }
        startClock();
    }

    public void pauseVideo() {
        if (!playing) {
            return;
        }
        positionMs = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(frameTick);
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        playStartedAt = SystemClock.uptimeMillis();
    }

    /**
     * In milliseconds.
     */
    public long getCurrentPosition() {
        if (!playing) {
            return positionMs;
        }
        long elapsed = SystemClock.uptimeMillis() - playStartedAt;
        return Math.min(positionMs + elapsed, durationMs);
    }

    /**
     * In milliseconds; 0 until a video has loaded.
     */
    public long getDuration() {
        return durationMs;
    }

    /**
     * 0 is silent, 1 is full volume. Kept only: nothing is played.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Like the widget, stopping rendering also pauses the video; resuming does not restart it.
     */
    public void pauseRendering() {
        pauseVideo();
        rendering = false;
    }

    public void resumeRendering() {
        rendering = true;
        if (playing) {
            mainHandler.removeCallbacks(frameTick);
            mainHandler.postDelayed(frameTick, FRAME_MS);
        }
    }

    /**
     * Releases the widget: no more callbacks after this.
     */
    public void shutdown() {
        pauseVideo();
        isShutdown = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!isShutdown) {
            eventListener.onClick();
        }
        return true;
    }

    private void startClock() {
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(frameTick);
        if (rendering) {
            mainHandler.postDelayed(frameTick, FRAME_MS);
        }
    }
}
