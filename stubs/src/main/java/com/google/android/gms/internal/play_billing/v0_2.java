// Stand-in for Play Billing's request-timeout runnable: tells the owned-purchases listener the request timed out.
package com.google.android.gms.internal.play_billing;

import billing.BillingConnectionImpl;
import billing.BillingResponse;
import billing.PurchasesListener;

public class v0_2 implements Runnable {
    private final BillingConnectionImpl client;
    private final PurchasesListener listener;

    public v0_2(int kind, BillingConnectionImpl client, PurchasesListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingResponse result = new BillingResponse(-3, "Timeout communicating with service");
        client.logResponse(24, 9, result);
        listener.onPurchases(result, x_2.p);
    }
}
