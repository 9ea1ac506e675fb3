package d.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import d.i.j.k_2;
import d.i.j.o;
import d.i.j.z;

/** Passes window insets on to the children of a {@link ViewPager}. */
public class b_2 implements k_2 {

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
  public z a(View v, z insets) {
    z applied = o.k(v, insets);
    // When f() reports true, the children are not visited and the insets come back unchanged.
    if (applied.f()) {
      return applied;
    }
    // The minimums start from the pager's own insets, so they can only shrink.
    a.left = applied.b();
    a.top = applied.d();
    a.right = applied.c();
    a.bottom = applied.a();

    int childCount = b.getChildCount();
    for (int ix = 0; ix < childCount; ix++) {
      // Let our children know about the given Insets too, and keep track of the minimum
      // over all applied Insets to our children.
      z applied2 = o.c(b.getChildAt(ix), applied);
      a.left = Math.min(applied2.b(), a.left);
      a.top = Math.min(applied2.d(), a.top);
      a.right = Math.min(applied2.c(), a.right);
      a.bottom = Math.min(applied2.a(), a.bottom);
    }
    // The minimum per side over all children. With no children, the pager's own values.
    applied = applied.g(a.left, a.top, a.right, a.bottom);
    return applied;
  }

}
