package app.paywall;

import android.view.View;

/**
 * The close button leaves the paywall the way the back key does (tracking, interstitial, finish).
 */
public final class CloseClickListener implements View.OnClickListener {
    public final PaywallFragment fragment;

    public CloseClickListener(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
