package e.i.b.d.g.a;

/**
 * Stand-in for Google Mobile Ads' internal built AdRequest (obfuscated fp2, not served). The
 * placeholder ads read nothing from it.
 */
public final class fp2 {

    public fp2(ip2 builder) {
    }
}
