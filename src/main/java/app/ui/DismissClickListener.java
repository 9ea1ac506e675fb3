/*
 * Stateless listener that only dismisses the dialog it is given, so the one static instance can be
 * attached to any number of dialogs.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that dismisses the dialog without further action.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
