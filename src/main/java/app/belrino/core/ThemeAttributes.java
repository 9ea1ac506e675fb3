/*
 * Holds a single public array of fourteen consecutive int constants, TextAppearanceSubtle.
 */
package app.belrino.core;

public final class ThemeAttributes {
   public static final int[] TextAppearanceSubtle = new int[]{2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343};
}
