package app.rating;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import d.m.b.m_2;

/**
 * Button click listener for redirection to the Play Market
 */
public final class RateMarketListener implements DialogInterface.OnClickListener {

    public final RateConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        m_2 fragment = this.dialog;
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=");
        sb.append(fragment.h().getPackageName());
        intent.setData(Uri.parse(sb.toString()));
        // Without a store app nothing opens.
        try {
            fragment.G0(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public RateMarketListener(RateConfirmDialogFragment fragment) {
        this.dialog = fragment;
    }
}
