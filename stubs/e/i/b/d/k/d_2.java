package e.i.b.d.k;

/**
 * Stand-in for Google Play services' tasks OnCompleteListener under its obfuscated name (not
 * served): a = onComplete.
 */
public interface d_2<T> {

    void a(i_2<T> task);
}
