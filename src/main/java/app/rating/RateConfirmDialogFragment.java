package app.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltefen.lcvideoeffects.R;

import d.m.b.l_2;

/**
 * Fragment for confirm to navigate to the Play Market.
 */
public class RateConfirmDialogFragment extends l_2 {


    @Override
    public Dialog K0(Bundle savedInstanceState) {
        // Only a positive button is set, and its press goes to RateMarketListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.h());
        TextView textView = new TextView(h());
        textView.setTextAppearance(android.R.style.TextAppearance_Medium);
        textView.setTextColor(h().getColor(android.R.color.black));
        textView.setText(R.string.confirm_rate_dialog_massege);
        // Padding is 15 pixels on each side, not dp.
        textView.setPadding(15, 15, 15, 15);

        builder.setView(textView)
                .setPositiveButton(android.R.string.ok, new RateMarketListener(this));


        AlertDialog dialog = builder.create();
        // The show listener needs the built dialog, so it is attached after create.
        dialog.setOnShowListener(new RateDialogColorizer(this, dialog));

        return dialog;
    }
}
