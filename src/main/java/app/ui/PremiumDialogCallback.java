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
        // Both flags are passed as false. Dismissal does nothing else.
        presenter.J0(false, false);
    }
}
