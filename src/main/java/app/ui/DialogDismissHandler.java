/*
 * Routes a DismissCallback to dismiss() on the RateAppDialogFragment given at construction; this
 * handler's own fragment is never dismissed by it.
 */
package app.ui;

import app.rating.RateAppDialogFragment;

/**
 * Dismiss callback that closes the owning dialog.
 */
public final class DialogDismissHandler extends RateAppDialogFragment implements RateAppDialogFragment.DismissCallback {
    public final RateAppDialogFragment owner;

    public DialogDismissHandler(final RateAppDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.dismiss();
    }
}
