package app.rating;

import android.content.DialogInterface;
import android.widget.Button;

import com.caltefen.lcvideoeffects.R;

import d.m.b.m_2;
import d.m.b.p;

/**
 * Custom DialogInterface listener for coloring button
 */
public final class RateDialogColorizer implements DialogInterface.OnShowListener {
    public final RateConfirmDialogFragment rateDialog;
    public final d.b.c.d_2 alertDialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        m_2 fragment = this.rateDialog;
        d.b.c.d_2 dialog = this.alertDialog;
        // -1 is DialogInterface.BUTTON_POSITIVE, the only button the confirm dialog sets.
        Button button = dialog.c(-1);
        p activity = fragment.h();
        // The text is colored with R.color.accent, resolved against fragment.h().
        int accent = R.color.accent;
        Object obj = d.i.c.a.a_4;
        button.setTextColor(d.i.c.a.d_2.a(activity, accent));
    }

    public RateDialogColorizer(RateConfirmDialogFragment rateDialogFragment, d.b.c.d_2 dialog) {
        this.rateDialog = rateDialogFragment;
        this.alertDialog = dialog;
    }
}
