/*
 * Stand-in for the event listener of Google's VR SDK video widget (com.google.vr:sdk-videowidget),
 * which no registry serves. Written for VrViewActivity; see VrVideoView.
 */
package com.google.vr.sdk.widgets.video;

/**
 * Callbacks of a VrVideoView, all on the main thread. Subclasses override the ones they need.
 */
public class VrVideoEventListener {

    public VrVideoEventListener() {
    }

    /** The video passed to loadVideo is ready; getDuration() is known from here on. */
    public void onLoadSuccess() {
    }

    /** The video could not be loaded. */
    public void onLoadError(String errorMessage) {
    }

    /** The user tapped the widget. */
    public void onClick() {
    }

    /** Sent while the video plays; getCurrentPosition() has moved on. */
    public void onNewFrame() {
    }

    /** Playback reached the end of the video. */
    public void onCompletion() {
    }
}
