package engine.option;

/**
 * Stand-in for the exporter's fill mode: NOSCALE draws the source at the output size as it is.
 */
public enum ScaleMode {
    NOSCALE
}
