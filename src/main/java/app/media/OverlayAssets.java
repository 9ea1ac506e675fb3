/*
 * Static catalogue of overlay image assets, built once when the class loads. Each Overlay is
 * constructed with a config string and an asset path, but it keeps only the path. Callers
 * therefore get just assetPath for each entry, in the array's fixed order. In every entry the
 * config string names the same path as the second argument.
 */
package app.media;

/**
 * Utility for representing files of image overlays
 */

public final class OverlayAssets {
    /**
     * Holds 39 entries, indexed 0 to 38: index 0 is overlay/h01.webp and index 38 is
     * overlay/13.webp. The array reference is final, but its slots and each Overlay's path can
     * still be reassigned.
     */
    public static final Overlay[] overlays;




    static {
        // The order does not follow the numbers in the file names. For example, 01.webp sits at
        // index 9, 02.webp at 11 and 1.webp at 15. Any caller that picks an overlay by position
        // depends on this exact sequence, so reordering or inserting entries shifts every later
        // index.
        overlays = new Overlay[]{
                new Overlay("#unpack @krblend sr overlay/h01.webp 100", "overlay/h01.webp"),
                new Overlay("#unpack @krblend sr overlay/h02.webp 100", "overlay/h02.webp"),
                new Overlay("#unpack @krblend sr overlay/h03.webp 100", "overlay/h03.webp"),
                new Overlay("#unpack @krblend sr overlay/h04.webp 100", "overlay/h04.webp"),
                new Overlay("#unpack @krblend sr overlay/h05.webp 100", "overlay/h05.webp"),
                new Overlay("#unpack @krblend sr overlay/h06.webp 100", "overlay/h06.webp"),
                new Overlay("#unpack @krblend sr overlay/h07.webp 100", "overlay/h07.webp"),
                new Overlay("#unpack @krblend sr overlay/h08.webp 100", "overlay/h08.webp"),
                new Overlay("#unpack @krblend sr overlay/h09.webp 100", "overlay/h09.webp"),

                new Overlay("#unpack @krblend sr overlay/01.webp 100", "overlay/01.webp"),
                new Overlay("#unpack @krblend sr overlay/2.webp 100", "overlay/2.webp"),
                new Overlay("#unpack @krblend sr overlay/02.webp 100", "overlay/02.webp"),
                new Overlay("#unpack @krblend sr overlay/3.webp 100", "overlay/3.webp"),
                new Overlay("#unpack @krblend sr overlay/4.webp 100", "overlay/4.webp"),
                new Overlay("#unpack @krblend sr overlay/5.webp 100", "overlay/5.webp"),
                new Overlay("#unpack @krblend sr overlay/1.webp 100", "overlay/1.webp"),


                new Overlay("#unpack @krblend sr overlay/19.webp 100", "overlay/19.webp"),
                new Overlay("#unpack @krblend sr overlay/46.webp 100", "overlay/46.webp"),
                new Overlay("#unpack @krblend sr overlay/47.webp 100", "overlay/47.webp"),
                new Overlay("#unpack @krblend sr overlay/effect_00005.webp 100", "overlay/effect_00005.webp"),
                new Overlay("#unpack @krblend sr overlay/26.webp 100", "overlay/26.webp"),
                new Overlay("#unpack @krblend sr overlay/35.webp 100", "overlay/35.webp"),
                new Overlay("#unpack @krblend sr overlay/42.webp 100", "overlay/42.webp"),
                new Overlay("#unpack @krblend sr overlay/43.webp 100", "overlay/43.webp"),
                new Overlay("#unpack @krblend sr overlay/44.webp 100", "overlay/44.webp"),
                new Overlay("#unpack @krblend sr overlay/45.webp 100", "overlay/45.webp"),
                new Overlay("#unpack @krblend sr overlay/effect_00018.webp 100", "overlay/effect_00018.webp"),
                new Overlay("#unpack @krblend sr overlay/effect_00025.webp 100", "overlay/effect_00025.webp"),
                new Overlay("#unpack @krblend sr overlay/effect_00026.webp 100", "overlay/effect_00026.webp"),
                new Overlay("#unpack @krblend sr overlay/effect_00031.webp 100", "overlay/effect_00031.webp"),
                new Overlay("#unpack @krblend sr overlay/effect_00037.webp 100", "overlay/effect_00037.webp"),
                new Overlay("#unpack @krblend sr overlay/53.webp 100", "overlay/53.webp"),
                new Overlay("#unpack @krblend sr overlay/54.webp 100", "overlay/54.webp"),
                new Overlay("#unpack @krblend sr overlay/55.webp 100", "overlay/55.webp"),
                new Overlay("#unpack @krblend sr overlay/56.webp 100", "overlay/56.webp"),
                new Overlay("#unpack @krblend sr overlay/57.webp 100", "overlay/57.webp"),


                new Overlay("#unpack @krblend sr overlay/11.webp 100", "overlay/11.webp"),
                new Overlay("#unpack @krblend sr overlay/12.webp 100", "overlay/12.webp"),
                new Overlay("#unpack @krblend sr overlay/13.webp 100", "overlay/13.webp"),


        };
    }

    /**
     * An overlay asset; only its path is kept, the config is not stored
     */
    public static final class Overlay {
        /**
         * A relative path such as overlay/h01.webp, with no leading slash. The field is public and
         * not final, so a caller can replace it after construction.
         */
        public String assetPath;

        /**
         * The config argument is accepted but never stored, so two Overlays with the same name but
         * different configs cannot be told apart.
         */
        public Overlay(String config, String name) {
            this.assetPath = name;
        }
    }
}
