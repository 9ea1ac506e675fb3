/*
 * Marker interface with no methods; the choice click listeners take one as their owner.
 */
package app.media;

public interface SelectionHost {
}
