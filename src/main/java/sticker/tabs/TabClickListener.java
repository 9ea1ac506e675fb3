/*
 * Switches the ViewPager to the clicked tab's page. It reads the holder's position at click time,
 * so recycled holders still select the right page.
 */
package sticker.tabs;

import android.view.View;

/**
 * Click Listener class for Tab Icons
 */
public final class TabClickListener implements View.OnClickListener {

    public final TabAdapter.TabViewHolder holder;

    public TabClickListener(TabAdapter.TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.adapter.viewPager.setCurrentItem(holder.getAdapterPosition());
    }
}
