/*
 * Tints the confirm dialog's positive button with the accent colour when the dialog appears. This
 * runs on show because the button does not exist before then; the fragment supplies the activity
 * for the colour lookup.
 */
package app.rating;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.caltefen.lcvideoeffects.R;

/**
 * Custom DialogInterface listener for coloring button
 */
public final class RateDialogColorizer implements DialogInterface.OnShowListener {
    public final RateConfirmDialogFragment rateDialog;
    public final AlertDialog alertDialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The positive button is the only one the confirm dialog sets.
        Button button = this.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getActivity returns null once the fragment is detached, so this relies on the fragment
        // still being attached at show time.
        FragmentActivity activity = this.rateDialog.getActivity();
        button.setTextColor(ContextCompat.getColor(activity, R.color.accent));
    }

    public RateDialogColorizer(RateConfirmDialogFragment rateDialogFragment, AlertDialog dialog) {
        this.rateDialog = rateDialogFragment;
        this.alertDialog = dialog;
    }
}
