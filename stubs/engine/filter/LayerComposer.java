package engine.filter;

/**
 * Stand-in for the renderer's layer group: holds the layers in drawing order (first is drawn
 * first). Nothing is drawn.
 */
public class LayerComposer extends Layer {
    public final Layer[] layers;

    public LayerComposer(Layer... layers) {
        this.layers = layers;
    }
}
