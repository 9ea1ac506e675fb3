package app.ui;

import app.rating.RateAppDialogFragment;

/**
 * Callback that closes the dialog fragment when invoked.
 */
public final class PremiumDialogCallback implements RateAppDialogFragment.DismissCallback {

    public final RateAppDialogFragment presenter;

    public PremiumDialogCallback(RateAppDialogFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss() {
        // Dismissal does nothing else.
        presenter.dismiss();
    }
}
