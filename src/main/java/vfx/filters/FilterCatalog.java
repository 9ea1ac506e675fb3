package vfx.filters;

/**
 * Names of the timed video effects, in effect-index order: index i is shown with raw icon
 * iconfilter(i+1), drawn on the timeline in Palette.colors[i] and applied as
 * MainFilterParams.effectIndex i.
 */
public final class FilterCatalog {
    public static final String[] titles = {
            "Glitch", "Shake", "RGB Split", "Soul", "Zoom", "Flash",
            "Mirror", "Blur", "Wave", "Noise", "Invert", "Pixel"
    };
}
