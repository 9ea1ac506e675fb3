package app.media;

import android.content.DialogInterface;


/**
 * Handler for clicking the first option in the choice dialog
 */
public class FirstChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * owner must also be a ChoiceHandler, or onClick throws
     * ClassCastException.
     */
    public final SelectionHost owner;

    public FirstChoiceClickListener(SelectionHost owner) {
        this.owner = owner;
    }

    /**
     * Always passes choice 0, whatever the which index is.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ChoiceHandler) this.owner).onChoice(0);
    }
}
