// Stands in for androidx.fragment.app.BackStackRecord (obfuscated d.m.b.a): a transaction of the real FragmentManager.
package d.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class a {

    public final FragmentTransaction transaction;

    /** fragmentManager.beginTransaction() */
    public a(b0 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** doAddOp(containerViewId, fragment, tag, op); the code passes op 1, an add. */
    public void d(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** replace(containerViewId, fragment) */
    public a e(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack(name) */
    public a c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit() */
    public int g() {
        return transaction.commit();
    }

    /** commitAllowingStateLoss() */
    public int h() {
        return transaction.commitAllowingStateLoss();
    }
}
