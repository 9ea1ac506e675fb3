/*
 * Builds the splash view in code, with no layout, and overlays the launcher icon bitmap at index 0
 * when it decodes.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.view.SplashView;

import app.rating.BitmapOverlayDrawable;

/**
 * First screen of SplashActivity: the app icon drawn by a SplashView while the start is decided.
 */
public class SplashFragment extends Fragment {
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        SplashView splashView = new SplashView(layoutInflater.getContext());
        // decodeResource returns null when the mipmap cannot be decoded as a bitmap, so the check
        // below is needed.
        Bitmap icon = BitmapFactory.decodeResource(splashView.getResources(), R.mipmap.ic_launcher);
        if (icon != null) {
            // The same bitmap fills both constructor arguments.
            splashView.addOverlay(new BitmapOverlayDrawable(icon, icon), 0);
        }
        return splashView;
    }
}
