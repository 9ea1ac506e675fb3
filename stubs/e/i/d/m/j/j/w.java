package e.i.d.m.j.j;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' report controller under its obfuscated name (not served):
 * d is its background worker; a non-fatal report (task y) is written to the log under
 * "FirebaseCrashlytics".
 */
public final class w {

    public final m_2 d = new m_2();

    void writeNonFatal(long timestamp, Throwable error, Thread thread) {
        Log.e("FirebaseCrashlytics", "Non-fatal on thread " + thread.getName() + " at " + timestamp, error);
    }
}
