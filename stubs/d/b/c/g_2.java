// Stands in for androidx.appcompat.app.AppCompatActivity (obfuscated d.b.c.g_2); the real one is the base of d.m.b.p.
package d.b.c;

import androidx.appcompat.app.ActionBar;

import d.m.b.p;

public class g_2 extends p {

    /** getSupportActionBar() */
    public ActionBar K() {
        return getSupportActionBar();
    }
}
