package engine.layer;

import android.content.Context;

import engine.filter.Layer;

/**
 * Stand-in for the renderer's effect layer: it keeps the effect parameters the editor sets
 * (output size, quality, level, the timed effect and the colour preset), and draws nothing.
 */
public class MainFilterParams extends Layer {
    public int width;
    public int height;
    public int quality;
    public int level;
    /** Index of the effect applied now (FilterCatalog order), -1 for none. */
    public int effectIndex = -1;
    /** Time in ms at which the effect is applied. */
    public long effectTimeMs;
    /** Name of the colour preset (PresetAdapter.lutFiles), null for none. */
    public String lut;

    public MainFilterParams(Context context) {
    }
}
