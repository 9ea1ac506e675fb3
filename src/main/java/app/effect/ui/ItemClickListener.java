/*
 * Callback for a tapped list row, given its adapter position.
 */
package app.effect.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
