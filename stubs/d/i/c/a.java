// Stands in for androidx.core.content.ContextCompat (obfuscated d.i.c.a).
package d.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {

    /** The lock object of ContextCompat. */
    public static final Object a_4 = new Object();

    private a() {
    }

    public static final class d_2 {

        private d_2() {
        }

        /** ContextCompat.getColor(context, id) */
        public static int a(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
