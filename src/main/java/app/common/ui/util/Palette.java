package app.common.ui.util;

/**
 * Timeline colours of the effects, "#RRGGBB", one per FilterCatalog title in the same order.
 */
public final class Palette {
    public static final String[] colors = {
            "#E74C3C", "#3498DB", "#2ECC71", "#F1C40F", "#9B59B6", "#1ABC9C",
            "#E67E22", "#95A5A6", "#00BCD4", "#FF4081", "#8BC34A", "#3F51B5"
    };
}
