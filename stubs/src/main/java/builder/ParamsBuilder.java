// Stand-in for Play Billing's flow-params builders (kinds 23, 24) and the owned-purchases listener (kind 15).
package builder;

import billing.BillingResponse;
import billing.FlowParams;
import billing.PurchaseRecord;
import billing.PurchasesListener;
import com.game.idlemurpg.BillingBridgePlugin;
import com.getcapacitor.PluginCall;
import java.util.List;

public class ParamsBuilder implements PurchasesListener {
    public Object target;
    public Object option;
    private BillingBridgePlugin plugin;
    private PluginCall call;

    public ParamsBuilder(int kind, boolean unused) {
    }

    public ParamsBuilder(int kind, BillingBridgePlugin plugin, PluginCall call, boolean unused) {
        this.plugin = plugin;
        this.call = call;
    }

    /**
     * Builds without checks, while Play Billing's builder throws when no product details are set.
     */
    public FlowParams build() {
        return new FlowParams((List) target, (com.google.android.gms.internal.measurement.ic_2) option);
    }

    @Override
    public void onPurchases(BillingResponse result, List<PurchaseRecord> purchases) {
        plugin.handleQueryPurchasesResult(call, result, purchases);
    }
}
