// Stands in for com.android.billingclient.api.BillingFlowParams (obfuscated e.c.a.a.f_2); holds the real one.
package e.c.a.a;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

public final class f_2 {

    /** The real parameters, for BillingClient.launchBillingFlow. */
    public final BillingFlowParams PARAMS;

    private f_2(BillingFlowParams params) {
        PARAMS = params;
    }

    /** BillingFlowParams.Builder */
    public static final class a {

        private final BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        /** setSkuDetails */
        public a b(SkuDetails skuDetails) {
            builder.setSkuDetails(skuDetails);
            return this;
        }

        /** build */
        public f_2 a() {
            return new f_2(builder.build());
        }
    }
}
