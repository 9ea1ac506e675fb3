package engine.filter;

/**
 * Stand-in for the renderer's base layer (a GL filter): one step of the picture the preview and
 * the exporter would draw. The renderer is not rebuilt, so a layer only carries its data.
 */
public abstract class Layer {
}
