// Stands in for androidx.fragment.app.FragmentActivity (obfuscated d.m.b.p); extends AppCompatActivity so that d.b.c.g_2 can extend it, as in the original hierarchy.
package d.m.b;

import androidx.appcompat.app.AppCompatActivity;

import d.p.n;

public class p extends AppCompatActivity implements n {

    /** getSupportFragmentManager() */
    public b0 D() {
        return new b0(getSupportFragmentManager());
    }
}
