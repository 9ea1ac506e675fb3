package app.ui;

import android.view.View;

import com.caltefen.lcvideoeffects.activity.SettingsActivity;

import app.rating.RateAppDialogFragment;

import java.util.Objects;

public final class RateClickListener implements View.OnClickListener {
   public final SettingsActivity activity;

   @Override
   public final void onClick(View view) {
      SettingsActivity activity = this.activity;
      Objects.requireNonNull(activity);
      RateAppDialogFragment dialog = new RateAppDialogFragment();
      // The dialog is created and passed to M0 under the "RatingDialogFragment" tag. Its dismiss
      // callback is bound to that same instance.
      dialog.M0(activity.D(), "RatingDialogFragment");
      dialog.dismissCallback = new RatingDialogDismissListener(dialog);
      activity.sendEvent("rating_dialog_view", null);
   }

   public RateClickListener(SettingsActivity activity) {
      this.activity = activity;
   }
}
