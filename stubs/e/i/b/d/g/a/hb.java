package e.i.b.d.g.a;

/**
 * Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated hb, not served); the
 * stand-in has no adapters.
 */
public final class hb {
}
