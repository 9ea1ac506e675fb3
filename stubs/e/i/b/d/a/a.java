package e.i.b.d.a;

/**
 * Stand-in for Google Mobile Ads' AdError under its obfuscated name (not served): the message b.
 * The stand-in's ads do not fail, so none is made.
 */
public class a {

    public String b;
}
