// Stands in for com.github.anrwatchdog.ANRError (obfuscated e.h.a.a), whose constructor is private: the same message, causes and trace.
package e.h.a;

import com.github.anrwatchdog.ANRError;

public class a extends Error {

    public a(ANRError error) {
        super(error.getMessage(), error.getCause());
        setStackTrace(error.getStackTrace());
    }
}
