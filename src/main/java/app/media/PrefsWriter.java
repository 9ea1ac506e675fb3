/*
 * Opens the private AppPreferences store and keeps one editor from it. Writes made through the
 * editor persist only after commit or apply.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsWriter {

    public SharedPreferences.Editor editor;

    public PrefsWriter(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
    }


}
