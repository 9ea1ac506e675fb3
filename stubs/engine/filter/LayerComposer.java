package engine.filter;

/**
 * Stand-in for the renderer's layer group, the layers in drawing order (first is drawn first).
 * Nothing is drawn, so it keeps none.
 */
public class LayerComposer extends Layer {

    public LayerComposer(Layer... layers) {
    }
}
