package e.i.b.d.a;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' RequestConfiguration under its obfuscated name (not served):
 * the child-directed and under-age tags, the maximum content rating and the test device ids.
 * The placeholder ads read none of them.
 */
public final class r {

    public r(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds, String unused) {
    }
}
