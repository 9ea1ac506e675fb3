package e.i.b.d.a.a0;

/**
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener under its obfuscated name
 * (not served): a = onInitializationComplete.
 */
public interface c_2 {

    void a(b_2 status);
}
