/*
 * A single shared click listener that just closes the dialog it was attached to.
 */
package com.caltefen.lcvideoeffects.activity

import android.content.DialogInterface

object DismissDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss();
    }
}
