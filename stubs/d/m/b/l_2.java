// Stands in for androidx.fragment.app.DialogFragment (obfuscated d.m.b.l_2); onCreateDialog calls K0.
package d.m.b;

import android.app.Dialog;
import android.os.Bundle;

public class l_2 extends m_2 {

    /** getDialog(), from onCreateDialog until the view is destroyed. */
    public Dialog t0;

    /** isCancelable(); a value written here is handed on when the state is saved. */
    public boolean o0 = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        t0 = K0(savedInstanceState);
        return t0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        t0 = null;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        o0 = cancelable;
        super.setCancelable(cancelable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (o0 != isCancelable()) {
            setCancelable(o0);
        }
        super.onSaveInstanceState(outState);
    }

    /** onCreateDialog(savedInstanceState) */
    public Dialog K0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** show(manager, tag) */
    public void M0(b0 manager, String tag) {
        show(manager.manager, tag);
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss) */
    public void J0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
