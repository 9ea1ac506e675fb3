/*
 * Dismisses a confirmation dialog by cancelling it; the adapter passed to the constructor is not
 * kept.
 */
package app.effect.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(StatusAdapter statusAdapter) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
