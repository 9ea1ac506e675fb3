package com.caltefen.startpointseekbar.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import e.i.b.b.g1;
import engine.filter.Layer;

/**
 * Stand-in for the GL player view, which is a renderer and not rebuilt: a plain View (black, as
 * an empty video area) that holds the player and the layer the preview would draw with. It draws
 * neither the video nor the layers.
 */
public class GPUPlayerView extends View {
    private g1 player;
    private Layer glFilter;

    public GPUPlayerView(Context context) {
        this(context, null);
    }

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public GPUPlayerView setSimpleExoPlayer(g1 player) {
        this.player = player;
        return this;
    }

    public g1 getPlayer() {
        return player;
    }

    public void setGlFilter(Layer glFilter) {
        this.glFilter = glFilter;
    }

    public Layer getGlFilter() {
        return glFilter;
    }
}
