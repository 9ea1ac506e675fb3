// Stands in for androidx.appcompat.view.SupportMenuInflater (obfuscated d.b.f.f_2).
package d.b.f;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

public class f_2 extends SupportMenuInflater {

    public f_2(Context context) {
        super(context);
    }
}
