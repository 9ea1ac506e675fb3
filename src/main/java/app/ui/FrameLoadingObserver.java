/*
 * Shows an indeterminate progress dialog that the user can't cancel while the observed flag is
 * true, and cancels it when the flag turns false. The dialog is kept in the activity's
 * progressDialog field between the two calls.
 */
package app.ui;

import android.app.ProgressDialog;

import androidx.lifecycle.Observer;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import java.util.Objects;

public final class FrameLoadingObserver<T> implements Observer {
   public final VideoMainActivity activity;

   @Override
   public void onChanged(Object value) {
      // Unboxing throws a NullPointerException if a null value is posted.
      boolean loading = (Boolean) value;
      VideoMainActivity activity = this.activity;
      Objects.requireNonNull(activity);
      activity.logMessage("showFrameLoading: " + loading);
      if (loading) {
         // Arguments: empty title, indeterminate true, cancelable false, so back presses don't
         // close it.
         ProgressDialog dialog = ProgressDialog.show(activity, "", "Downloading frame", true, false);
         activity.progressDialog = dialog;
         if (dialog != null) {
            dialog.show();
         }
      } else {
         // Only the last stored dialog is cancelled; a false value with nothing stored does
         // nothing.
         ProgressDialog dialog = activity.progressDialog;
         if (dialog != null) {
            dialog.cancel();
         }
      }

   }

   public FrameLoadingObserver(VideoMainActivity activity) {
      this.activity = activity;
   }
}
