package com.caltefen.startpointseekbar.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import e.i.b.b.g1;
import engine.filter.Layer;

/**
 * Stand-in for the GL player view, which is a renderer and not rebuilt: a plain View (black, as
 * an empty video area) that takes the player and the layer the preview would draw with. It draws
 * neither the video nor the layers, so it keeps neither.
 */
public class GPUPlayerView extends View {

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public GPUPlayerView setSimpleExoPlayer(g1 player) {
        return this;
    }

    public void setGlFilter(Layer glFilter) {
    }
}
