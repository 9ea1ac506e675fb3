package e.i.d.z;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import e.i.b.d.k.i_2;

/**
 * Stand-in for Firebase Remote Config under its obfuscated name (not served): c = getInstance,
 * field c = its executor, e = setDefaultsAsync, a = fetchAndActivate, d = getString. It serves
 * the defaults read from the given XML resource (a defaultsMap of entry/key/value, read with the
 * resources' XML parser). The server is a setting: the system property remote.config names a file
 * of key=value lines (java.util.Properties) whose values a fetch activates over the defaults.
 * Without the property the server has no values, and getString answers the defaults.
 */
public final class k_2 {

    private static k_2 instance;

    public final ExecutorService c = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Remote Config executor");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, String> defaults = new HashMap<>();

    private final Map<String, String> activated = new HashMap<>();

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

    /** fetchAndActivate: the server's values become the active ones; true when they changed. */
    public i_2<Boolean> a() {
        i_2<Boolean> task = new i_2<>();
        c.execute(() -> {
            Map<String, String> fetched = new HashMap<>();
            String server = System.getProperty("remote.config");
            if (server != null) {
                Properties values = new Properties();
                try (Reader in = new FileReader(server)) {
                    values.load(in);
                } catch (IOException e) {
                    Log.e("FirebaseRemoteConfig", "Could not fetch " + server, e);
                    task.setException(e);
                    return;
                }
                for (String key : values.stringPropertyNames()) {
                    fetched.put(key, values.getProperty(key));
                }
            }
            boolean changed;
            synchronized (defaults) {
                changed = !activated.equals(fetched);
                activated.clear();
                activated.putAll(fetched);
            }
            task.setResult(changed);
        });
        return task;
    }

    /** getString: the activated value for the key, else its default, else "". */
    public String d(String key) {
        synchronized (defaults) {
            String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
            return value == null ? "" : value;
        }
    }
}
