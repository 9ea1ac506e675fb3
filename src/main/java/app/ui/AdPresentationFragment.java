package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltefen.lcvideoeffects.R;

/**
 * Inflates the ad layout unattached (attachToRoot false), so the fragment host can add it.
 */
public class AdPresentationFragment extends d.m.b.m_2 {
    @Override
    public View T(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.ad_presentation_layout, viewGroup, false);

        return view;
    }
}
