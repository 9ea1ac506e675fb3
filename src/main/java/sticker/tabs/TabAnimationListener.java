/*
 * On each animation frame, scrolls the tab layout toward the stored position, using the animator's
 * current value as the offset. The cast requires an animator that produces Float values, such as
 * one built with ValueAnimator.ofFloat.
 */
package sticker.tabs;

import android.animation.ValueAnimator;

import com.caltefen.lcvideoeffects.sticker.adapter.RecyclerTabLayout;

/**
 * ValueAnimator.AnimatorUpdateListener that moves the tab layout to the animated offset of a position.
 */
public class TabAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final RecyclerTabLayout tabLayout;
    public final int position;

    public TabAnimationListener(RecyclerTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        tabLayout.scrollToTab(position, (Float) animation.getAnimatedValue(), true);
    }
}
