/*
 * Abstract base whose subclasses give a count from b(), build an object for a container and
 * position in c(), and test a view against an object in d().
 */
package d.z.a;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings({"WeakerAccess", "UnusedParameters"})
public abstract class a {

  public a() {
    new DataSetObservable();
  }

  public abstract int b();

  public abstract Object c(ViewGroup container, int position);

  @Deprecated
  public abstract void a(View layout, int position, Object view);

  public abstract boolean d(View view, Object mCurItem);

}
