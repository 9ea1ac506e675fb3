/*
 * Handles the maybe-later button by notifying the fragment's dismiss callback when one is set; it
 * does not dismiss the dialog itself.
 */
package app.rating;

import android.view.View;

public final class MaybeLaterClickListener implements View.OnClickListener {
    public final RateAppDialogFragment rateFragment;

    @Override
    public final void onClick(View view) {
        RateAppDialogFragment.DismissCallback callback = this.rateFragment.dismissCallback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public MaybeLaterClickListener(RateAppDialogFragment rateApp) {
        this.rateFragment = rateApp;
    }
}
