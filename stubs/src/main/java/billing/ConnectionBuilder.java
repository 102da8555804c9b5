// Stand-in for Play Billing's BillingClient.Builder: keeps the listener and options it is given.
package billing;

import android.content.Context;
import com.game.idlemurpg.BillingBridgePlugin;

public class ConnectionBuilder {
    public BillingBridgePlugin listener;
    public pending.PendingPurchasesOptions pendingParams;
    public boolean autoReconnect;

    public ConnectionBuilder(Context context) {
    }

    public boolean useExtendedClient() {
        return autoReconnect;
    }
}
