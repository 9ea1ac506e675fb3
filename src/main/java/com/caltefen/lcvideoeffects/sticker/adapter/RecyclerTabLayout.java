package com.caltefen.lcvideoeffects.sticker.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sticker.tabs.TabAnimationListener;
import sticker.tabs.TabLayoutManager;

/**
 * Horizontal strip of tabs kept in step with a ViewPager: the tab of the current page is centred
 * and selected, and a page change scrolls the strip to its tab.
 */
public class RecyclerTabLayout extends RecyclerView {
    /**
     * Read by TabLayoutManager; while false the strip cannot be scrolled by hand.
     */
    public boolean scrollEnabled = true;
    /**
     * Fraction of a page change past which the next tab becomes the selected one.
     */
    public float positionThreshold = 0.5F;
    public final TabLayoutManager layoutManager;
    public Adapter<?> adapter;
    public ValueAnimator animator;
    public int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new TabLayoutManager(this, context);
        layoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    public void setPositionThreshold(float threshold) {
        positionThreshold = threshold;
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollToTab(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                // A tap or setCurrentItem without a drag: move the strip by itself.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE && adapter.selectedPosition != position) {
                    startAnimation(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        setAdapter(adapter);
        scrollToTab(adapter.viewPager.getCurrentItem(), 0F, false);
    }

    /**
     * Animates from the selected tab to the given one.
     */
    public void startAnimation(int position) {
        if (animator != null) {
            animator.cancel();
        }
        int from = adapter.selectedPosition;
        animator = ValueAnimator.ofFloat(0F, position - from);
        animator.addUpdateListener(new TabAnimationListener(this, from));
        animator.start();
    }

    /**
     * Centres the strip on tab position + positionOffset (tabs have one width) and selects the tab
     * that the offset has reached, whether the pager or the animation drives it.
     */
    public void scrollToTab(int position, float positionOffset, boolean animated) {
        View tab = layoutManager.findViewByPosition(position);
        int tabWidth = tab != null ? tab.getWidth() : 0;
        layoutManager.scrollToPositionWithOffset(position, (getWidth() - tabWidth) / 2 - (int) (positionOffset * tabWidth));
        int selected = position + (int) Math.floor(positionOffset) + (positionOffset - Math.floor(positionOffset) > positionThreshold ? 1 : 0);
        if (adapter != null && adapter.selectedPosition != selected) {
            adapter.selectedPosition = selected;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter of the tabs of one ViewPager; selectedPosition is the tab shown as selected.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public ViewPager viewPager;
        public int selectedPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }
}
