package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.SplashActivity;

/**
 * Inflates the ad layout unattached (attachToRoot false), so the fragment host can add it, and
 * shows the app-open ad that AppOpenAdPrefetcher holds over it.
 */
public class AdPresentationFragment extends Fragment {
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.ad_presentation_layout, viewGroup, false);
        // After the app-open ad, main opens (with the paywall when show_onboarding is set) if the
        // splash is the last screen; otherwise the splash closes onto the screen below it.
        final Bundle args = getArguments();
        App.getPrefetcherRef().get().show(() -> {
            SplashActivity activity = (SplashActivity) getActivity();
            if (activity == null) {
                return;
            }
            if (args.getBoolean("launch_main")) {
                activity.openMainActivity(args.getBoolean("show_onboarding"));
            } else {
                activity.finish();
            }
        });

        return view;
    }
}
