// Stands in for androidx.appcompat.widget.PopupMenu (obfuscated d.b.g.o0); d.f() shows it with the listener held in e.
package d.b.g;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class o0 extends PopupMenu {

    /** The context. */
    public final Context a;

    /** getMenu() */
    public final Menu b;

    /** The menu's popup. */
    public final PopupHelper d = new PopupHelper();

    /** The menu item click listener. */
    public a e;

    public o0(Context context, View anchor) {
        super(context, anchor);
        a = context;
        b = getMenu();
    }

    /** PopupMenu.OnMenuItemClickListener */
    public interface a extends OnMenuItemClickListener {
    }

    public final class PopupHelper {

        /** tryShow() */
        public boolean f() {
            setOnMenuItemClickListener(e);
            show();
            return true;
        }
    }
}
