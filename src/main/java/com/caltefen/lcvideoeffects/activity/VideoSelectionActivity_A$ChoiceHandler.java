package com.caltefen.lcvideoeffects.activity;

/**
 * Receives the option picked in a two-choice dialog: 0 for the first button, 1 for the second
 * (FirstChoiceClickListener, SecondChoiceClickListener).
 */
public interface VideoSelectionActivity_A$ChoiceHandler {
    void onChoice(int choice);
}
