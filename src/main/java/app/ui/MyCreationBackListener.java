/*
 * Click handler that makes a MyCreation screen act as if the system back button were pressed, by
 * calling its onBackPressed.
 */
package app.ui;

import android.view.View;

import com.caltefen.lcvideoeffects.activity.MyCreation;

public final class MyCreationBackListener implements View.OnClickListener {
   public final MyCreation activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   public MyCreationBackListener(MyCreation activity) {
      this.activity = activity;
   }
}
