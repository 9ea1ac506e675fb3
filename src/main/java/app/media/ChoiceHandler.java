package app.media;

/**
 * Receives the option picked in a two-choice dialog: 0 for the first button, 1 for the second
 * (FirstChoiceClickListener, SecondChoiceClickListener).
 */
public interface ChoiceHandler {
    void onChoice(int choice);
}
