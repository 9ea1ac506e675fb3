package e.i.b.d.e;

/**
 * Stand-in for Google Play services' ObjectWrapper under its obfuscated name (not served): it
 * carries an object.
 */
public final class b_2<T> {

    public final T a;

    public b_2(T object) {
        a = object;
    }
}
