// Stand-in for Play Billing's client variant built when automatic reconnection is asked for.
package billing;

import android.content.Context;
import com.game.idlemurpg.BillingBridgePlugin;

public class ExtendedBillingConnection extends BillingConnectionImpl {
    public ExtendedBillingConnection(pending.PendingPurchasesOptions options, Context context, BillingBridgePlugin listener, ConnectionBuilder builder) {
        super(options, context, listener, builder);
    }
}
