// Stands in for androidx.appcompat.app.AlertDialog (obfuscated d.b.c.d_2) and its Builder (d_2.a).
package d.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class d_2 extends AlertDialog {

    public d_2(Context context) {
        super(context);
    }

    /** getButton(whichButton) */
    public Button c(int whichButton) {
        return getButton(whichButton);
    }

    /** AlertDialog.Builder: keeps what is set and applies it to the dialog that create() makes. */
    public static class a {

        private final Context context;
        private View view;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public a(Context context) {
            this.context = context;
        }

        public a setView(View view) {
            this.view = view;
            return this;
        }

        public a setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public d_2 create() {
            d_2 dialog = new d_2(context);
            dialog.setView(view);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
