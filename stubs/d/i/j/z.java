// Stands in for androidx.core.view.WindowInsetsCompat (obfuscated d.i.j.z).
package d.i.j;

import androidx.core.view.WindowInsetsCompat;

public class z extends WindowInsetsCompat {

    public z(WindowInsetsCompat insets) {
        super(insets);
    }

    /** getSystemWindowInsetBottom() */
    public int a() {
        return getSystemWindowInsetBottom();
    }

    /** getSystemWindowInsetLeft() */
    public int b() {
        return getSystemWindowInsetLeft();
    }

    /** getSystemWindowInsetRight() */
    public int c() {
        return getSystemWindowInsetRight();
    }

    /** getSystemWindowInsetTop() */
    public int d() {
        return getSystemWindowInsetTop();
    }

    /** isConsumed() */
    public boolean f() {
        return isConsumed();
    }

    /** replaceSystemWindowInsets(left, top, right, bottom) */
    public z g(int left, int top, int right, int bottom) {
        return new z(replaceSystemWindowInsets(left, top, right, bottom));
    }
}
