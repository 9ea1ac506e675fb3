package engine.option;

/**
 * Stand-in for the exporter's rotation: NORMAL keeps the source's orientation.
 */
public enum RenderMode {
    NORMAL
}
