package app.rating;

import com.caltefen.lcvideoeffects.view.SplashView;

public class SplashRunnable implements Runnable {
    public final SplashView splashView;
    public final BaseOverlayDrawable drawable;
    public final int index;

    public SplashRunnable(SplashView splashView, BaseOverlayDrawable drawable, int index) {
        this.splashView = splashView;
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public void run() {
        // Defers the call to splashView.addCentered, with this drawable and index, until run.
        splashView.addCentered(this.drawable, this.index);
    }
}
