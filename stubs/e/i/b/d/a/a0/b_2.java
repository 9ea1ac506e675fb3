package e.i.b.d.a.a0;

import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus under its obfuscated name (not served):
 * a = getAdapterStatusMap.
 */
public interface b_2 {

    Map<String, a> a();
}
