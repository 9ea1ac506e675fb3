package app.rating;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Button click listener for redirection to the Play Market
 */
public final class RateMarketListener implements DialogInterface.OnClickListener {

    public final RateConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=");
        sb.append(this.dialog.getActivity().getPackageName());
        intent.setData(Uri.parse(sb.toString()));
        // Without a store app nothing opens.
        try {
            // Started through the fragment, so the fragment must still be attached when OK is
            // pressed.
            this.dialog.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public RateMarketListener(RateConfirmDialogFragment fragment) {
        this.dialog = fragment;
    }
}
