package e.i.b.d.g.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Mobile Ads' internal AdRequest builder (obfuscated ip2, not served):
 * d = the test device ids.
 */
public final class ip2 {

    public final Set<String> d = new HashSet<>();
}
