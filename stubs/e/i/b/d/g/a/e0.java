package e.i.b.d.g.a;

/**
 * Stand-in for a Google Mobile Ads internal flag (obfuscated e0, not served): the stand-in has no
 * flag server, so a flag is its default value.
 */
public final class e0<T> {

    final T defaultValue;

    e0(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
