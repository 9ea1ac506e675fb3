package app.effect.ui;

/**
 * Use this interface to receive callbacks when a filter is selected
 *
 * */
public interface FilterListener {
    /** @param assetPath the asset file name to select based on  */
    void onFilterSelected(String assetPath, boolean legacyFilter);
}
