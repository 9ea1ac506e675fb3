/*
 * Click handler on the settings screen that opens a profile address in the Instagram app when that
 * package is installed, and otherwise calls openStore with the market template.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caltefen.lcvideoeffects.activity.SettingsActivity;

public final class InstagramClickListener implements View.OnClickListener {
   public final SettingsActivity activity;

   @Override
   public final void onClick(View view) {
      SettingsActivity activity = this.activity;
      if (activity.isPackageInstalled("com.instagram.android")) {
         Uri uri = Uri.parse("https://photos.example/app-profile/");
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         // setPackage limits the intent to the Instagram app, so no browser or chooser handles the
         // address.
         intent.setPackage("com.instagram.android");
         activity.startActivity(intent);
      } else {
         activity.openStore("com.instagram.android", "market://details?id=%s");
      }

   }

   public InstagramClickListener(SettingsActivity activity) {
      this.activity = activity;
   }
}
