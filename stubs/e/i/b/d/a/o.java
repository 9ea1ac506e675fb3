package e.i.b.d.a;

/**
 * Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name (not served). The
 * stand-in's loads do not fail, so none is made.
 */
public final class o extends a {
}
