package e.i.d.m;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import e.i.d.m.j.j.w;

/**
 * Stand-in for Firebase Crashlytics under its obfuscated name (not served): a = getInstance,
 * b = log, field a = the core, whose f is the report controller (see w).
 */
public final class i_2 extends FirebaseCrashlytics {

    private static final i_2 INSTANCE = new i_2();

    public final Core a = new Core();

    private i_2() {
    }

    public static i_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        log(message);
    }

    public static final class Core {

        public final w f = new w();
    }
}
