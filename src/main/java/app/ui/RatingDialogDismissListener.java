/*
 * Dismiss callback that closes the rating dialog it was built with, by calling dismiss on that
 * same RateAppDialogFragment.
 */
package app.ui;

import app.rating.RateAppDialogFragment;

public final class RatingDialogDismissListener implements RateAppDialogFragment.DismissCallback {
   public final RateAppDialogFragment dialog;

   @Override
   public final void onDismiss() {
      this.dialog.dismiss();
   }

   public RatingDialogDismissListener(RateAppDialogFragment dialog) {
      this.dialog = dialog;
   }
}
