/*
 * Nine menu categories, whose ordinal() follows this declaration order, starting with FILTERS at
 * 0.
 */
package menu.model;

public enum MenuCategory {
    FILTERS,
    FRAMES,
    EFFECTS,
    SPLASH,
    OVERLAY,
    STICKERS,
    CROP,
    TRIM,
    MUSIC;

    MenuCategory() {
    }
}
