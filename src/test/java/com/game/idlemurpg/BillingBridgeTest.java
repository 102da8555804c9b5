/*
 * Robolectric tests for the billing bridge plugin running against BillingConnectionImpl. Static
 * fields on that class (nextFlowCode, nextQueryCode) set the response code the next purchase flow
 * or product query returns, and resetForTests runs before each test. Helpers build a call through
 * TestSupport, invoke the plugin method and hand back the Reply, which the test reads as a result
 * or an error. The tests cover stale setup callbacks, product queries and reconnect-and-retry,
 * busy, canceled and already-owned purchase flows, acknowledge and consume, update events with no
 * pending call, and teardown of queued calls.
 */
package com.game.idlemurpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import billing.BillingConnection;
import billing.BillingConnectionImpl;
import billing.BillingResponse;
import billing.PurchaseRecord;
import com.game.idlemurpg.TestSupport.Reply;
import com.getcapacitor.JSObject;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingBridgeTest {
    private BillingBridgePlugin plugin;

    @Before
    public void setUp() {
        // Resets the static codes and simulated state so an earlier test's purchases or failure
        // codes do not leak in; queryPurchases relies on this to start with none.
        BillingConnectionImpl.resetForTests();
        plugin = (BillingBridgePlugin) TestSupport.plugin(TestSupport.launch(), "BillingBridge");
    }

    private Reply init() {
        Reply r = TestSupport.call("initBilling", "{}");
        plugin.initBilling(r.call);
        return r;
    }

    private Reply launch(String productId) {
        Reply r = TestSupport.call("launchBillingFlow", "{\"productId\":\"" + productId + "\"}");
        plugin.launchBillingFlow(r.call);
        return r;
    }

    private Reply withToken(String method, String token) {
        Reply r = TestSupport.call(method, "{\"purchaseToken\":\"" + token + "\"}");
        if (method.equals("consumePurchase")) plugin.consumePurchase(r.call);
        else plugin.acknowledgePurchase(r.call);
        return r;
    }

    /**
     * Sets the next flow code to 0 so the launch succeeds, then returns the new purchase's token.
     */
    private String buy(String productId) throws Exception {
        BillingConnectionImpl.nextFlowCode = 0;
        return launch(productId).result().getJSONObject("purchase").getString("purchaseToken");
    }

    @Test
    public void initWaitsForSetupAndIgnoresStaleCallbacks() {
        // This first call waits on setup; the client and connection generation are read while it
        // is pending.
        Reply first = init();
        BillingConnection client = BillingBridgePlugin.getBillingClient(plugin);
        int generation = BillingBridgePlugin.getConnectionGeneration(plugin);
        // An old generation's failed setup must not reject the waiting call, and a replaced client's
        // disconnect must not clear connecting (a second connect would then fail both calls).
        new CallbackHolder(plugin, generation - 1, client).b(new BillingResponse(3, "stale"));
        new CallbackHolder(plugin, generation, new BillingConnectionImpl(null, plugin.getContext(), null, null)).g();
        // The first call, queued before the stale callbacks, and the second, made after them, must
        // both resolve ready.
        Reply second = init();
        assertTrue(first.result().optBoolean("ready"));
        assertTrue(second.result().optBoolean("ready"));
    }

    @Test
    public void queryProductsReportsPricesMissingIdsAndRetriesAfterDisconnect() throws Exception {
        // The unknown id is listed in missingProductIds instead of failing the whole query.
        Reply r = TestSupport.call("queryProducts", "{\"productIds\":[\"gems_small\",\"unknown\"]}");
        plugin.queryProducts(r.call);
        JSObject res = r.result();
        JSONObject p = res.getJSONArray("products").getJSONObject(0);
        assertEquals("$0.99", p.getString("price"));
        // 990000 micros is 0.99 × 1,000,000, matching the $0.99 display price.
        assertEquals(990000L, p.getLong("priceAmountMicros"));
        assertEquals("USD", p.getString("currencyCode"));
        assertEquals("[\"unknown\"]", res.getJSONArray("missingProductIds").toString());

        // An empty id list is rejected before any query runs.
        Reply empty = TestSupport.call("queryProducts", "{\"productIds\":[]}");
        plugin.queryProducts(empty.call);
        assertEquals("productIds required", empty.error());

        BillingConnection before = BillingBridgePlugin.getBillingClient(plugin);
        // Query code 2 makes the next query fail; the plugin must reconnect on a new client and
        // retry, still resolving with gems_large.
        BillingConnectionImpl.nextQueryCode = 2;
        Reply retried = TestSupport.call("queryProducts", "{\"productIds\":[\"gems_large\"]}");
        plugin.queryProducts(retried.call);
        assertEquals(1, retried.result().getJSONArray("products").length());
        assertNotSame(before, BillingBridgePlugin.getBillingClient(plugin));
    }

    @Test
    public void launchBillingFlowCancelsBusyBuysAndRecoversOwned() throws Exception {
        // Init and a product query come first, so the launch below uses a product that has already
        // been queried.
        init().result();
        Reply q = TestSupport.call("queryProducts", "{\"productIds\":[\"gems_small\"]}");
        plugin.queryProducts(q.call);
        q.result();
        // This launch stays pending, so the second launch is rejected as busy; the first then
        // resolves as canceled.
        Reply cached = launch("gems_small");
        assertEquals("Another purchase is in progress", launch("gems_small").error());
        assertEquals("Purchase canceled by user", cached.error());

        BillingConnectionImpl.nextFlowCode = 0;
        JSObject bought = launch("remove_ads").result();
        assertEquals(1, bought.getJSONArray("purchases").length());
        assertEquals("remove_ads", bought.getJSONObject("purchase").getJSONArray("products").getString(0));

        // With flow code 7, buying remove_ads again still resolves, returning the existing
        // purchase with the same token.
        BillingConnectionImpl.nextFlowCode = 7;
        JSObject recovered = launch("remove_ads").result();
        assertEquals(bought.getJSONObject("purchase").getString("purchaseToken"),
                recovered.getJSONObject("purchase").getString("purchaseToken"));
    }

    @Test
    public void queryPurchasesGivesOwnedPurchases() throws Exception {
        Reply none = TestSupport.call("queryPurchases", "{}");
        plugin.queryPurchases(none.call);
        assertEquals(0, none.result().getJSONArray("purchases").length());

        // Once gems_large is bought, queryPurchases exposes it as purchase, with the same token.
        String token = buy("gems_large");
        Reply owned = TestSupport.call("queryPurchases", "{}");
        plugin.queryPurchases(owned.call);
        assertEquals(token, owned.result().getJSONObject("purchase").getString("purchaseToken"));
    }

    @Test
    public void acknowledgeAndConsumeSettleOwnedTokensOnly() throws Exception {
        // Empty tokens are rejected up front, and the null client shows no connection was opened
        // for them.
        assertEquals("purchaseToken required", withToken("acknowledgePurchase", "").error());
        assertEquals("purchaseToken required", withToken("consumePurchase", "").error());
        assertNull(BillingBridgePlugin.getBillingClient(plugin));

        String token = buy("gems_small");
        assertTrue(withToken("acknowledgePurchase", token).result().getBoolean("ok"));
        // An unknown token is reported as not owned.
        assertEquals("acknowledge failed: Item not owned", withToken("acknowledgePurchase", "nope").error());
        // Consume returns the token; a second consume of the same token fails because the item is
        // no longer owned.
        assertEquals(token, withToken("consumePurchase", token).result().getString("purchaseToken"));
        assertEquals("consume failed: Item not owned", withToken("consumePurchase", token).error());
    }

    @Test
    public void updatesWithoutCallSendEventsAndDestroyRejectsQueued() throws Exception {
        // Listeners are registered first, because these updates arrive with no pending call and
        // can only surface as events.
        Reply updated = TestSupport.listen(plugin, "purchaseUpdated");
        Reply failed = TestSupport.listen(plugin, "purchaseFailed");
        JSONObject json = new JSONObject().put("purchaseToken", "t1").put("productId", "gems_small");
        plugin.onPurchasesUpdated(new BillingResponse(0, ""), Collections.singletonList(new PurchaseRecord(json)));
        assertEquals("t1", updated.result().getJSONObject("purchase").getString("purchaseToken"));
        // A nonzero code with a null purchase list must emit purchaseFailed rather than throw.
        plugin.onPurchasesUpdated(new BillingResponse(6, "error"), null);
        failed.result();

        // Destroy must reject the queued init with Billing destroyed and leave the client not
        // ready.
        Reply queued = init();
        BillingConnectionImpl client = (BillingConnectionImpl) BillingBridgePlugin.getBillingClient(plugin);
        plugin.handleOnDestroy();
        assertEquals("Billing destroyed", queued.error());
        assertFalse(client.ready);
    }
}
