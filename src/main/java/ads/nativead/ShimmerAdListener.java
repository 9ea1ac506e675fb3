/*
 * Wraps a shimmer layout in an ad listener that acts only in k(), where it stops the shimmer
 * animation and then hides the layout.
 */
package ads.nativead;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerAdListener extends e.i.b.d.a.c_2 {

  public final ShimmerFrameLayout shimmerLayout;

  // Loading failed: take the placeholder off the screen.
  @Override
  public void k(int errorCode) {
    shimmerLayout.stopShimmer();
    shimmerLayout.setVisibility(View.GONE);
  }

  public ShimmerAdListener(ShimmerFrameLayout shimmerLayout) {
    this.shimmerLayout = shimmerLayout;
  }
}
