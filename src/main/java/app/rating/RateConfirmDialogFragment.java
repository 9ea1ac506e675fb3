/*
 * Confirmation dialog with a padded text message and a single OK button. OK hands off to
 * RateMarketListener to open the store page, and RateDialogColorizer tints that button when the
 * dialog appears.
 */
package app.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caltefen.lcvideoeffects.R;

/**
 * Fragment for confirm to navigate to the Play Market.
 */
public class RateConfirmDialogFragment extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        TextView textView = new TextView(getActivity());
        textView.setTextAppearance(android.R.style.TextAppearance_Medium);
        textView.setTextColor(getActivity().getColor(android.R.color.black));
        textView.setText(R.string.confirm_rate_dialog_massege);
        textView.setPadding(15, 15, 15, 15);

        builder.setView(textView)
                .setPositiveButton(android.R.string.ok, new RateMarketListener(this));


        AlertDialog dialog = builder.create();
        // The show listener is attached before the dialog is returned, so it fires on the first
        // show; before show, AlertDialog.getButton returns null.
        dialog.setOnShowListener(new RateDialogColorizer(this, dialog));

        return dialog;
    }
}
