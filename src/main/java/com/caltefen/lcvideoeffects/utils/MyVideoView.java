/*
 * Wraps VideoView playback so that one registered listener hears of each start and pause call,
 * after the superclass has already acted on it.
 */
package com.caltefen.lcvideoeffects.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that tells its listener when playback starts (controls hide) and pauses (controls
 * show).
 */
public class MyVideoView extends VideoView {

    public PlayPauseListener playPauseListener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null turns the notifications off.
     */
    public void setOnPlayPauseListener(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // With no listener set, start behaves exactly like the plain VideoView start.
        if (playPauseListener != null) {
            playPauseListener.onControlsHidden();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onControlsShown();
        }
    }

    public interface PlayPauseListener {
        void onControlsShown();

        void onControlsHidden();
    }
}
