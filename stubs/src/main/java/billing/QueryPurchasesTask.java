// Stand-in for Play Billing's owned-purchases query: reads the owned purchases and posts them to the listener.
package billing;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryPurchasesTask implements Callable<Void> {
    private final BillingConnectionImpl client;
    private final PurchasesListener listener;

    /**
     * productType is ignored, so every owned purchase is returned, where Play Billing filters by
     * type.
     */
    public QueryPurchasesTask(BillingConnectionImpl client, PurchasesListener listener, String productType) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResponse result = client.ready ? new BillingResponse(0, "") : BillingConnectionImpl.disconnected();
        List<PurchaseRecord> owned = client.ready ? BillingConnectionImpl.ownedPurchases() : Collections.emptyList();
        client.callbackHandler().post(() -> listener.onPurchases(result, owned));
        return null;
    }
}
