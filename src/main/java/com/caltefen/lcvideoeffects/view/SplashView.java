package com.caltefen.lcvideoeffects.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.rating.BaseOverlayDrawable;
import app.rating.SplashRunnable;

/**
 * Splash picture: draws its overlay drawables, each centred, in list order.
 */
public class SplashView extends View {

    public final List<BaseOverlayDrawable> drawables = new ArrayList<>();

    public SplashView(Context context) {
        super(context);
    }

    /**
     * Before the first layout the view has no size to centre on, so the call waits in a
     * SplashRunnable until then.
     */
    public void addOverlay(BaseOverlayDrawable drawable, int index) {
        if (isLaidOut()) {
            addCentered(drawable, index);
        } else {
            post(new SplashRunnable(this, drawable, index));
        }
    }

    /**
     * Centres the drawable in the view and inserts it at index (clamped to the list).
     */
    public void addCentered(BaseOverlayDrawable drawable, int index) {
        drawable.matrix.setTranslate((getWidth() - drawable.getTopWidth()) / 2f,
                (getHeight() - drawable.getBottomHeight()) / 2f);
        drawables.add(Math.max(0, Math.min(index, drawables.size())), drawable);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BaseOverlayDrawable drawable : drawables) {
            if (drawable.enabled) {
                drawable.draw(canvas);
            }
        }
    }
}
