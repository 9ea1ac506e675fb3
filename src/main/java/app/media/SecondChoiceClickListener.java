package app.media;

import android.content.DialogInterface;


/**
 * Handler for clicking the second option in the choice dialog
 */
public class SecondChoiceClickListener implements DialogInterface.OnClickListener {

    /**
     * owner must also be a ChoiceHandler, or onClick throws
     * ClassCastException.
     */
    public final SelectionHost owner;

    public SecondChoiceClickListener(SelectionHost owner) {
        this.owner = owner;
    }

    /**
     * Always passes choice 1, whatever the which index is.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ChoiceHandler) this.owner).onChoice(1);
    }
}
