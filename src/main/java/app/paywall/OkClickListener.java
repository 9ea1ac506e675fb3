/*
 * Closes the host activity when OK is pressed on the paywall's purchases-unavailable dialog.
 */
package app.paywall;

import android.content.DialogInterface;

/**
 * "Purchases are not available": OK closes the paywall.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final PaywallFragment fragment;

    public OkClickListener(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
