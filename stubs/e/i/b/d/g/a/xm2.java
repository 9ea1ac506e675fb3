package e.i.b.d.g.a;

/**
 * Stand-in for Google Mobile Ads' internal registry (obfuscated xm2, not served): j.f reads the
 * flags.
 */
public final class xm2 {

    public static final xm2 j = new xm2();

    public final o0 f = new o0();
}
