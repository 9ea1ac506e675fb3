/*
 * Click handler on the settings screen. If the Facebook app is installed, it opens a page in that
 * app, and if the targeted intent fails, it opens a near-identical address without a package. If
 * the app is not installed, it calls openStore with the market template.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caltefen.lcvideoeffects.activity.SettingsActivity;

public final class FacebookClickListener implements View.OnClickListener {
   public final SettingsActivity activity;

   @Override
   public final void onClick(View view) {
      SettingsActivity activity = this.activity;
      if (activity.isPackageInstalled("com.facebook.katana")) {
         try {
            Uri uri = Uri.parse("https://social.example/app-page/");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Setting the package limits the intent to that app; if the app can't handle it,
            // startActivity throws and the catch below opens the address with any viewer.
            intent.setPackage("com.facebook.katana");
            activity.startActivity(intent);
         } catch (Exception ex) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://social.example/app-page")));
            ex.printStackTrace();
         }
      } else {
         activity.openStore("com.facebook.katana", "market://details?id=%s");
      }

   }

   public FacebookClickListener(SettingsActivity activity) {
      this.activity = activity;
   }
}
