package e.i.d.z;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import e.i.b.d.k.i_2;

/**
 * Stand-in for Firebase Remote Config under its obfuscated name (not served): c = getInstance,
 * field c = its executor, e = setDefaultsAsync, a = fetchAndActivate, d = getString. It serves
 * the defaults read from the given XML resource (a defaultsMap of entry/key/value, read with the
 * resources' XML parser). There is no server, so a fetch finds no values and activates nothing.
 */
public final class k_2 {

    private static k_2 instance;

    public final ExecutorService c = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Remote Config executor");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized k_2 c() {
        if (instance == null) {
            instance = new k_2();
        }
        return instance;
    }

    /** setDefaultsAsync: the defaults are read at once, so getString sees them. */
    public i_2<Void> e(int xmlResource) {
        i_2<Void> task = new i_2<>();
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResource)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults", e);
            task.setException(e);
            return task;
        }
        synchronized (defaults) {
            defaults.putAll(read);
        }
        task.setResult(null);
        return task;
    }

    /** fetchAndActivate: no server values are found, so nothing new is activated. */
    public i_2<Boolean> a() {
        i_2<Boolean> task = new i_2<>();
        c.execute(() -> task.setResult(false));
        return task;
    }

    /** getString: the default for the key, or "" when there is none. */
    public String d(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
