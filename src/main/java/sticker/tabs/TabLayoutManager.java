package sticker.tabs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltefen.lcvideoeffects.sticker.adapter.RecyclerTabLayout;

/**
 * Layout manager whose scrolling is switched on and off by the {@link RecyclerTabLayout}.
 */
public class TabLayoutManager extends LinearLayoutManager {

    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout tabLayout, Context context) {
        // not reversed
        super(context, VERTICAL, false);
        this.tabLayout = tabLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        return tabLayout.scrollEnabled;
    }
}
