/*
 * Click handler for the watermark: it sends a "clicked_watermark" event and then opens the paywall
 * from the video screen with the label "watermark".
 */
package app.ui;

import android.view.View;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

public final class WatermarkClickListener implements View.OnClickListener {
   public final VideoMainActivity activity;

   public WatermarkClickListener(VideoMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.sendEvent("clicked_watermark", null);
      this.activity.openPaywall(this.activity, "watermark");
   }
}
