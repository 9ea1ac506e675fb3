package e.i.b.d.g.a;

import android.content.Context;

import java.util.ArrayList;

import e.i.b.d.a.a0.b_2;
import e.i.b.d.a.a0.c_2;
import e.i.b.d.a.r;

/**
 * Stand-in for Google Mobile Ads' internal settings manager behind MobileAds.initialize and
 * setRequestConfiguration (obfuscated mp2, not served). App.onCreate drives it: the remote
 * manager fo2 completes the initialization on the main looper through the callback a, which
 * hands the status to every waiting listener.
 */
public final class mp2 {

    private static mp2 instance;

    /** The lock. */
    public final Object b = new Object();

    /** Initializing. */
    public boolean d;

    /** Initialized. */
    public boolean e_4;

    /** The listeners waiting for the initialization. */
    public final ArrayList<c_2> a_4 = new ArrayList<>();

    /** The remote manager, made by d(context). */
    public fo2 c;

    /** The request configuration. */
    public r g;

    /** The initialization status. */
    public b_2 h;

    public static mp2 e() {
        synchronized (mp2.class) {
            if (instance == null) {
                instance = new mp2();
            }
            return instance;
        }
    }

    /** getInitializationStatus */
    public b_2 a() {
        return h;
    }

    /** The SDK version. */
    public String b() {
        return "19.8.0";
    }

    public void d(Context context) {
        if (c == null) {
            c = new fo2(this);
        }
    }

    /** The initialization callback the remote manager calls when it is done. */
    public final class a {

        public a(Object unused) {
        }

        public void a(b_2 status) {
            synchronized (b) {
                d = false;
                e_4 = true;
                h = status;
                for (c_2 listener : a_4) {
                    listener.a(status);
                }
                a_4.clear();
            }
        }
    }
}
