package e.i.b.d.a;

/**
 * Stand-in for Google Mobile Ads' AdError under its obfuscated name (not served): a code and the
 * message b.
 */
public class a {

    public final int a;

    public final String b;

    public a(int code, String message) {
        a = code;
        b = message;
    }
}
