package app.rating;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
        Fragment fragment = this.rateDialog;
        AlertDialog dialog = this.alertDialog;
        // -1 is DialogInterface.BUTTON_POSITIVE, the only button the confirm dialog sets.
        Button button = dialog.getButton(-1);
        FragmentActivity activity = fragment.getActivity();
        // The text is colored with R.color.accent, resolved against fragment.getActivity().
        int accent = R.color.accent;
        button.setTextColor(ContextCompat.getColor(activity, accent));
    }

    public RateDialogColorizer(RateConfirmDialogFragment rateDialogFragment, AlertDialog dialog) {
        this.rateDialog = rateDialogFragment;
        this.alertDialog = dialog;
    }
}
