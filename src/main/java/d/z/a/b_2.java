package d.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Passes window insets on to the children of a {@link ViewPager}. */
public class b_2 implements OnApplyWindowInsetsListener {

  public final ViewPager b;

  /**
   * Reused on every call instead of allocating a new one; it is reset from the incoming insets
   * first.
   */
  public final Rect a;

  /**
   * Creates a listener that hands the insets of {@code pager} on to its children.
   *
   * @param pager is the {@link ViewPager} whose children receive the insets.
   */
  public b_2(ViewPager pager) {
    b = pager;
    a = new Rect();
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
    // When the insets are consumed, the children are not visited and the insets come back unchanged.
    if (applied.isConsumed()) {
      return applied;
    }
    // The minimums start from the pager's own insets, so they can only shrink.
    a.left = applied.getSystemWindowInsetLeft();
    a.top = applied.getSystemWindowInsetTop();
    a.right = applied.getSystemWindowInsetRight();
    a.bottom = applied.getSystemWindowInsetBottom();

    int childCount = b.getChildCount();
    for (int ix = 0; ix < childCount; ix++) {
      // Let our children know about the given Insets too, and keep track of the minimum
      // over all applied Insets to our children.
      WindowInsetsCompat applied2 = ViewCompat.dispatchApplyWindowInsets(b.getChildAt(ix), applied);
      a.left = Math.min(applied2.getSystemWindowInsetLeft(), a.left);
      a.top = Math.min(applied2.getSystemWindowInsetTop(), a.top);
      a.right = Math.min(applied2.getSystemWindowInsetRight(), a.right);
      a.bottom = Math.min(applied2.getSystemWindowInsetBottom(), a.bottom);
    }
    // The minimum per side over all children. With no children, the pager's own values.
    applied = applied.replaceSystemWindowInsets(a.left, a.top, a.right, a.bottom);
    return applied;
  }

}
