// Stands in for com.github.anrwatchdog.ANRWatchDog (obfuscated e.h.a.c_2); start() hands the fields the code sets to its setters.
package e.h.a;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

public class c_2 extends ANRWatchDog {

    /** The ANR listener; null keeps the watchdog's own, which throws the error. */
    public f_2 n;

    /** Thread name prefix of the threads reported; null reports the main thread only. */
    public String s = "";

    /** Also log threads without a stack trace. */
    public boolean t;

    @Override
    public synchronized void start() {
        if (n != null) {
            setANRListener(n);
        }
        if (s == null) {
            setReportMainThreadOnly();
        } else {
            setReportThreadNamePrefix(s);
        }
        setLogThreadsWithoutStackTrace(t);
        super.start();
    }

    /** ANRWatchDog.ANRListener; onAppNotResponding calls a. */
    public interface f_2 extends ANRListener {

        void a(e.h.a.a error);

        @Override
        default void onAppNotResponding(ANRError error) {
            a(new e.h.a.a(error));
        }
    }
}
