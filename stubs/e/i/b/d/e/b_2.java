package e.i.b.d.e;

/**
 * Stand-in for Google Play services' ObjectWrapper under its obfuscated name (not served). The
 * one it wraps goes to fo2.I6, which has nothing to do with it, so it keeps nothing.
 */
public final class b_2<T> {

    public b_2(T object) {
    }
}
