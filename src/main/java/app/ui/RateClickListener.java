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
      // The dialog is created and shown under the "RatingDialogFragment" tag. Its dismiss
      // callback is bound to that same instance.
      dialog.show(activity.getSupportFragmentManager(), "RatingDialogFragment");
      dialog.dismissCallback = new RatingDialogDismissListener(dialog);
      activity.sendEvent("rating_dialog_view", null);
   }

   public RateClickListener(SettingsActivity activity) {
      this.activity = activity;
   }
}
