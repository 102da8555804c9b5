// Stand-in for Play Billing's BillingFlowParams: the products to buy and the flow options.
package billing;

import java.util.List;

public class FlowParams {
    public final List<FlowProductParams> products;
    public final com.google.android.gms.internal.measurement.ic_2 options;

    public FlowParams(List<FlowProductParams> products, com.google.android.gms.internal.measurement.ic_2 options) {
        this.products = products;
        this.options = options;
    }
}
