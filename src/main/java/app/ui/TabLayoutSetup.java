/*
 * Runnable that connects a RecyclerTabLayout to its TabAdapter, sets its position threshold to 0.5
 * and paints its background white from the activity's resources. A null layout skips all three
 * steps.
 */
package app.ui;

import android.view.ViewGroup;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;
import com.caltefen.lcvideoeffects.sticker.adapter.RecyclerTabLayout;

import sticker.tabs.TabAdapter;

public final class TabLayoutSetup implements Runnable {
   public final TabAdapter adapter;
   public final VideoMainActivity activity;
   public final RecyclerTabLayout layout;

   public TabLayoutSetup(VideoMainActivity activity, RecyclerTabLayout layout, TabAdapter adapter) {
      this.activity = activity;
      this.layout = layout;
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      RecyclerTabLayout tabLayout = this.layout;
      if (tabLayout != null) {
         tabLayout.setUpWithAdapter(this.adapter);
      }

      tabLayout = this.layout;
      if (tabLayout != null) {
         tabLayout.setPositionThreshold(0.5F);
      }

      // The layout is used here only as a ViewGroup, since setBackgroundColor comes from View.
      ViewGroup group = this.layout;
      if (group != null) {
         // Resources.getColor(int) resolves the color without applying the activity's theme.
         group.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
      }

   }
}
