/*
 * Bridges JavaScript calls to an in-app billing client and returns results as JSObjects. Each
 * exposed method checks its arguments, then goes through ensureReady, which runs the work at once
 * on a ready client or queues it in pendingReady until a connection attempt completes. Product
 * details fetched by queries are kept in detailsCache, so launchBillingFlow can start a purchase
 * without another lookup. A started purchase parks its call in pendingPurchaseCall, and
 * onPurchasesUpdated or the UI-thread launcher takes it out to settle it. connectionGeneration and
 * the volatile destroyed flag let late callbacks from an abandoned connection or a torn-down
 * plugin be ignored.
 */
package com.game.idlemurpg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import annotation.CapacitorPlugin;
import billing.BillingConnection;
import billing.BillingConnectionImpl;
import billing.BillingResponse;
import billing.ConnectionBuilder;
import billing.ExtendedBillingConnection;
import billing.FlowParams;
import billing.FlowProductParams;
import billing.ProductDetailsResult;
import billing.ProductInfo;
import billing.PurchaseRecord;
import billing.PurchasesListener;
import billing.QueryPurchasesTask;
import billing.UnfetchedProduct;
import builder.ParamsBuilder;
import builder.ProductQueryBuilder;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.google.android.gms.internal.measurement.ic_2;
import com.google.android.gms.internal.play_billing.v0_2;
import consume.ConsumeRequest;
import params.ProductDetailsQuery;
import pending.PendingPurchasesOptions;
import query.ProductListBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Google Play Billing bridge, exposed to JS as BillingBridge:
 *   initBilling, queryProducts, launchBillingFlow,
 *   queryPurchases, acknowledgePurchase, consumePurchase
 */
@CapacitorPlugin(name = "BillingBridge")
public class BillingBridgePlugin extends Plugin {

    private static final String TAG = "BillingBridge";

    /**
     * Built lazily by getOrCreateClient and set back to null by resetClient and handleOnDestroy;
     * while it is null, the next ensureReady builds a fresh client.
     */
    private BillingConnection billingClient;
    /**
     * Holds the call of the one purchase in flight. startBillingFlow refuses a second purchase
     * while this is non-null, and every path that settles it first copies and clears it, so only
     * one path ever settles a given purchase call.
     */
    private PluginCall pendingPurchaseCall;

    /**
     * Keyed by productId and filled by both product queries; entries are removed only in
     * handleOnDestroy. An id cached by an earlier query therefore stays out of missingProductIds
     * even if a later response omits it.
     */
    private final Map<String, ProductInfo> detailsCache = new HashMap<>();
    /**
     * Calls waiting for a connection. Every read and write in this class happens inside
     * synchronized (pendingReady); queued calls are rejected on destroy or when connect throws.
     */
    private final List<PendingCallback> pendingReady = new ArrayList<>();
    /**
     * True while a connect is under way, so only the first queued call starts one; later calls
     * just join pendingReady.
     */
    private boolean connecting = false;

    /**
     * Volatile so the write in handleOnDestroy is seen by code running on other threads, such as
     * launchFlowOnUiThread on the UI thread.
     */
    private volatile boolean destroyed = false;
    /**
     * Incremented only by resetClient; startBillingConnection captures it so a failure from a
     * superseded connect attempt does not reject calls queued for the new one.
     */
    private int connectionGeneration = 0;

    // ---------------------------------------------------------------------
    // JS-exposed methods
    // ---------------------------------------------------------------------

    @PluginMethod
    public void initBilling(PluginCall call) {
        // Resolves {ready: true} once the client is ready; a failed connection reaches this call
        // through the rejection of pendingReady instead of through the callback.
        try {
            ensureReady(call, new ReadyCallback() {
                @Override
                public void onReady(BillingConnection client) {
                    try {
                        JSObject ret = new JSObject();
                        ret.put("ready", true);
                        call.resolve(ret);
                    } catch (Exception e) {
                        safeReject(call, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "initBilling", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "initBilling failed");
        }
    }

    @PluginMethod
    public void queryProducts(PluginCall call) {
        try {
            // A missing or empty array is refused here, before any client is built or connected.
            final JSArray productIds = call.getArray("productIds");
            if (productIds == null || productIds.length() == 0) {
                call.g("productIds required", null, null);
                return;
            }
            // The first attempt neither retries nor forces a reconnect; runQueryProducts sets both
            // flags itself on a disconnect.
            runQueryProducts(call, productIds, /*retry*/ false, /*forceReconnect*/ false);
        } catch (Exception e) {
            Log.w(TAG, "queryProducts entry", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "queryProducts failed");
        }
    }

    /**
     * The retry flag limits recovery to a single forced reconnect: on the second pass a disconnect
     * code is no longer caught by the retry check and ends in the code != 0 branch. forceReconnect
     * goes to ensureReady, which then resets the client and queues this query behind a fresh
     * connect.
     */
    private void runQueryProducts(final PluginCall call, final JSArray productIds, final boolean retry, boolean forceReconnect) {
        ensureReady(call, new ReadyCallback() {
            @Override
            public void onReady(BillingConnection client) {
                try {
                    ArrayList products = new ArrayList<>();
                    for (int i = 0; i < productIds.length(); i++) {
                        // Blank entries are skipped, so ["gems_10", ""] produces a single product
                        // entry.
                        String pid = productIds.optString(i, "");
                        if (pid == null || pid.isEmpty()) continue;
                        ProductQueryBuilder productBuilder = new ProductQueryBuilder();
                        productBuilder.productId = pid;
                        // Every id is queried as a one-time "inapp" product; subscription ids are
                        // never requested here.
                        productBuilder.productType = "inapp";
                        products.add(productBuilder.build());
                    }
                    // Reached only when every entry was blank, e.g. ["", ""].
                    if (products.isEmpty()) {
                        call.g("No valid productIds", null, null);
                        return;
                    }

                    ProductListBuilder detailsQueryBuilder = new ProductListBuilder(16, false);
                    detailsQueryBuilder.setProducts(products);
                    if (detailsQueryBuilder.productList == null) {
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    }
                    ProductDetailsQuery detailsQuery = new ProductDetailsQuery(detailsQueryBuilder);

                    client.queryProductDetails(detailsQuery, (result, detailsList) -> {
                        try {
                            // Null when the result object itself is null; the log below then
                            // prints returned=-1.
                            List<ProductInfo> list = productDetailsListOf(detailsList);
                            int code = result.code;
                            Log.i(TAG, "queryProducts responseCode=" + code
                                    + " msg=" + result.message
                                    + " returned=" + (list != null ? list.size() : -1)
                                    + " unfetched=" + unfetchedCount(detailsList)
                                    + " retry=" + retry);

                            // Transient disconnect: drop the client, reconnect once and rerun the query.
                            if (isDisconnectCode(code) && !retry) {
                                Log.w(TAG, "queryProducts disconnected \u2014 forcing reconnect + retry");
                                // Passing forceReconnect makes ensureReady call resetClient, which
                                // bumps connectionGeneration and drops the current client before
                                // this query is queued again.
                                runQueryProducts(call, productIds, /*retry*/ true, /*forceReconnect*/ true);
                                return;
                            }

                            // Any code other than 0 that is not retried, including a disconnect on
                            // the retry pass, is passed to call.g with the store message.
                            if (code != 0) {
                                call.g("queryProducts failed: " + result.message, null, null);
                                return;
                            }

                            JSArray arr = new JSArray();
                            // Products the store reported as unfetched come first in the missing list.
                            JSArray missing = new JSArray();
                            if (list != null) {
                                for (ProductInfo details : list) {
                                    // Caching happens before the missing check below, so products
                                    // returned in this response are already counted as found
                                    // there.
                                    detailsCache.put(details.productId, details);
                                    JSObject p = new JSObject();
                                    p.put("productId", details.productId);
                                    p.put("title", details.title);
                                    p.put("description", details.description);
                                    // A product without offer details is still returned, just
                                    // without price, priceAmountMicros and currencyCode.
                                    if (details.offer() != null) {
                                        p.put("price", details.offer().formattedPrice);
                                        p.put("priceAmountMicros", details.offer().priceMicros);
                                        p.put("currencyCode", details.offer().currencyCode);
                                    } else {
                                        Log.w(TAG, "product has no OneTimePurchaseOfferDetails: " + details.productId);
                                    }
                                    arr.put(p);
                                }
                            }
                            // Ids the store listed as unfetched are appended first, each once.
                            appendUnfetchedMissing(missing, detailsList);
                            // Any requested id that still has no cached details is reported as missing.
                            for (int i = 0; i < productIds.length(); i++) {
                                String pid = productIds.optString(i, "");
                                if (pid == null || pid.isEmpty()) continue;
                                if (detailsCache.containsKey(pid)) continue;
                                if (jsArrayContains(missing, pid)) continue;
                                missing.put(pid);
                            }
                            JSObject ret = new JSObject();
                            ret.put("products", arr);
                            ret.put("missingProductIds", missing);
                            call.resolve(ret);
                        } catch (Exception e) {
                            Log.w(TAG, "queryProducts callback", e);
                            safeReject(call, e.getMessage() != null ? e.getMessage() : "queryProducts failed");
                        }
                    });
                } catch (Exception e) {
                    Log.w(TAG, "queryProducts", e);
                    // A thrown exception whose message contains "disconnect" also gets the single
                    // retry; String.valueOf turns a null message into "null", which does not
                    // match.
                    if (!retry && String.valueOf(e.getMessage()).toLowerCase().contains("disconnect")) {
                        runQueryProducts(call, productIds, /*retry*/ true, /*forceReconnect*/ true);
                        return;
                    }
                    safeReject(call, e.getMessage() != null ? e.getMessage() : "queryProducts failed");
                }
            }
        }, forceReconnect);
    }

    @PluginMethod
    public void launchBillingFlow(final PluginCall call) {
        try {
            // The "" default makes an absent key and an empty string take the same check below.
            final String productId = call.getString("productId", "");
            if (productId == null || productId.isEmpty()) {
                call.g("productId required", null, null);
                return;
            }
            ensureReady(call, new ReadyCallback() {
                @Override
                public void onReady(final BillingConnection client) {
                    try {
                        // A cache hit skips the details query and goes straight to
                        // startBillingFlow.
                        final ProductInfo details = detailsCache.get(productId);
                        if (details == null) {
                            // Details not cached yet: query this single product, then start the flow.
                            ArrayList products = new ArrayList<>();
                            ProductQueryBuilder productBuilder = new ProductQueryBuilder();
                            productBuilder.productId = productId;
                            productBuilder.productType = "inapp";
                            products.add(productBuilder.build());
                            ProductListBuilder detailsQueryBuilder = new ProductListBuilder(16, false);
                            detailsQueryBuilder.setProducts(products);
                            if (detailsQueryBuilder.productList == null) {
                                throw new IllegalArgumentException("Product list must be set to a non empty list.");
                            }
                            ProductDetailsQuery detailsQuery = new ProductDetailsQuery(detailsQueryBuilder);
                            client.queryProductDetails(detailsQuery, (result, detailsList) -> {
                                try {
                                    List<ProductInfo> list = productDetailsListOf(detailsList);
                                    int code = result.code;
                                    // A failing code, a null list and an empty list all get the
                                    // same message; unlike queryProducts there is no reconnect
                                    // retry here.
                                    if (code != 0 || list == null || list.isEmpty()) {
                                        call.g("Product not available \u2014 please report to the Development Team.", null, null);
                                        return;
                                    }
                                    // Only the first entry is used, since the query asked for
                                    // exactly one id.
                                    ProductInfo resolved = list.get(0);
                                    detailsCache.put(resolved.productId, resolved);
                                    startBillingFlow(call, client, resolved);
                                } catch (Exception e) {
                                    Log.w(TAG, "launchBillingFlow retry", e);
                                    safeReject(call, e.getMessage() != null ? e.getMessage() : "launchBillingFlow failed");
                                }
                            });
                            // Returns so the flow is started only from the query callback, not a
                            // second time below.
                            return;
                        }
                        startBillingFlow(call, client, details);
                    } catch (Exception e) {
                        Log.w(TAG, "launchBillingFlow", e);
                        safeReject(call, e.getMessage() != null ? e.getMessage() : "launchBillingFlow failed");
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "launchBillingFlow entry", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "launchBillingFlow failed");
        }
    }

    @PluginMethod
    public void queryPurchases(PluginCall call) {
        try {
            ensureReady(call, new ReadyCallback() {
                @Override
                public void onReady(BillingConnection client) {
                    try {
                        // The listener is built with this plugin and the call, so the asynchronous
                        // query result can be settled against this call later.
                        PurchasesListener listener = new ParamsBuilder(15, BillingBridgePlugin.this, call, false);
                        BillingConnectionImpl impl = (BillingConnectionImpl) client;
                        // Query owned in-app purchases; if the request can't be scheduled, the listener gets the failure.
                        if (BillingConnectionImpl.runAsync(new QueryPurchasesTask(impl, listener, "inapp"), 30000L,
                                new v0_2(14, impl, listener), impl.callbackHandler(), impl.backgroundExecutor()) == null) {
                            // The task could not be scheduled, so the listener gets a failure
                            // result immediately with the library's fallback purchase list.
                            BillingResponse result = impl.failureResult();
                            impl.logResponse(25, 9, result);
                            listener.onPurchases(result, com.google.android.gms.internal.play_billing.x_2.p);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "queryPurchases", e);
                        safeReject(call, e.getMessage() != null ? e.getMessage() : "queryPurchases failed");
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "queryPurchases entry", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "queryPurchases failed");
        }
    }

    @PluginMethod
    public void acknowledgePurchase(final PluginCall call) {
        try {
            // An absent key yields "", which the empty check below refuses before any connection
            // work.
            final String token = call.getString("purchaseToken", "");
            if (token == null || token.isEmpty()) {
                call.g("purchaseToken required", null, null);
                return;
            }
            ensureReady(call, new ReadyCallback() {
                @Override
                public void onReady(BillingConnection client) {
                    try {
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        // The token is set on the parameter object that client.acknowledge takes.
                        androidx.emoji2.text.s_2 acknowledgeParams = new androidx.emoji2.text.s_2();
                        acknowledgeParams.m = token;
                        // The result callback goes to handleAcknowledgeResult, which resolves {ok:
                        // true} only for code 0.
                        client.acknowledge(acknowledgeParams, result -> handleAcknowledgeResult(call, result));
                    } catch (Exception e) {
                        Log.w(TAG, "acknowledgePurchase", e);
                        safeReject(call, e.getMessage() != null ? e.getMessage() : "acknowledge failed");
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "acknowledgePurchase entry", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "acknowledge failed");
        }
    }

    @PluginMethod
    public void consumePurchase(final PluginCall call) {
        try {
            final String token = call.getString("purchaseToken", "");
            if (token == null || token.isEmpty()) {
                call.g("purchaseToken required", null, null);
                return;
            }
            ensureReady(call, new ReadyCallback() {
                @Override
                public void onReady(BillingConnection client) {
                    try {
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeRequest consumeRequest = new ConsumeRequest();
                        consumeRequest.purchaseToken = token;
                        // The callback hands back the store's token; handleConsumeResult prefers
                        // it and falls back to the token sent here when it is null.
                        client.consume((result, purchaseToken) -> handleConsumeResult(call, token, result, purchaseToken), consumeRequest);
                    } catch (Exception e) {
                        Log.w(TAG, "consumePurchase", e);
                        safeReject(call, e.getMessage() != null ? e.getMessage() : "consume failed");
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "consumePurchase entry", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "consume failed");
        }
    }

    // ---------------------------------------------------------------------
    // ITEM_ALREADY_OWNED recovery: query owned in-app purchases and resolve
    // the call with them. With a null call the result is sent as a
    // purchaseUpdated event instead.
    // ---------------------------------------------------------------------
    private void recoverOwnedPurchases(final PluginCall call) {
        // Used both from onPurchasesUpdated and from launchFlowOnUiThread when the store answers
        // code 7.
        try {
            ensureReady(call, new ReadyCallback() {
                @Override
                public void onReady(BillingConnection client) {
                    // This onReady has no try of its own; when ensureReady runs it synchronously,
                    // an exception here is caught and rejected by ensureReady's catch.
                    PurchasesListener listener = (response, purchases) -> handleRecoveredPurchases(call, response, purchases);
                    BillingConnectionImpl impl = (BillingConnectionImpl) client;
                    // Same scheduling as queryPurchases, but the result is routed to
                    // handleRecoveredPurchases instead of the query listener.
                    if (BillingConnectionImpl.runAsync(new QueryPurchasesTask(impl, listener, "inapp"), 30000L,
                            new v0_2(14, impl, listener), impl.callbackHandler(), impl.backgroundExecutor()) == null) {
                        BillingResponse result = impl.failureResult();
                        impl.logResponse(25, 9, result);
                        listener.onPurchases(result, com.google.android.gms.internal.play_billing.x_2.p);
                    }
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "recoverOwnedPurchases entry", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "recover failed");
        }
    }

    private void handleRecoveredPurchases(final PluginCall call, BillingResponse result, List<PurchaseRecord> purchases) {
        try {
            // With a null call, a failed query and an empty list are dropped without any event
            // being sent.
            if (result.code != 0) {
                if (call != null) call.g("ITEM_ALREADY_OWNED: could not recover purchase", null, null);
                return;
            }
            if (purchases == null || purchases.isEmpty()) {
                if (call != null) call.g("ITEM_ALREADY_OWNED: no pending purchase found", null, null);
                return;
            }
            // A non-empty list is resolved on the call, or sent as a purchaseUpdated event when
            // the call is null.
            resolvePurchasesList(call, purchases);
        } catch (Exception e) {
            Log.w(TAG, "recoverOwnedPurchases", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "recover failed");
        }
    }

    // ---------------------------------------------------------------------
    // Purchase updates from the billing client.
    // ---------------------------------------------------------------------
    public void onPurchasesUpdated(BillingResponse result, List<PurchaseRecord> purchases) {
        try {
            // After teardown the parked call is dropped without being settled, and no event is
            // sent.
            if (destroyed) {
                pendingPurchaseCall = null;
                return;
            }

            int code = result.code;
            // Taking and clearing the field before branching lets a new purchase start and stops
            // any later path from settling the same call.
            PluginCall call = pendingPurchaseCall;
            pendingPurchaseCall = null;

            if (code == 7) {
                // ITEM_ALREADY_OWNED: recover the owned purchase. Without a waiting
                // JS call, fire purchaseFailed so the UI can reset.
                if (call != null) {
                    recoverOwnedPurchases(call);
                } else if (!destroyed) {
                    notifyListeners("purchaseFailed", new JSObject());
                }
                return;
            }

            // A canceled purchase with no waiting call sends no event, unlike the other failure
            // codes.
            if (code == 1) {
                if (call != null) call.g("Purchase canceled by user", null, null);
                return;
            }

            // Any other non-zero code goes to the waiting call, or becomes a purchaseFailed event
            // when nothing is waiting.
            if (code != 0) {
                String msg = "Purchase failed: " + result.message;
                if (call != null) {
                    call.g(msg, null, null);
                } else if (!destroyed) {
                    notifyListeners("purchaseFailed", new JSObject());
                }
                return;
            }

            if (purchases == null || purchases.isEmpty()) {
                if (call != null) call.g("No purchase returned", null, null);
                return;
            }

            // Code 0 with purchases resolves the waiting call; a purchase with no waiting call
            // still reaches JS as a purchaseUpdated event.
            resolvePurchasesList(call, purchases);
        } catch (Exception e) {
            Log.w(TAG, "onPurchasesUpdated", e);
            // The field is read again because the local is out of scope here; if the throw came
            // after it was cleared above, this is null and safeReject does nothing.
            PluginCall call = pendingPurchaseCall;
            pendingPurchaseCall = null;
            if (!destroyed) {
                safeReject(call, e.getMessage() != null ? e.getMessage() : "Purchase update failed");
            }
        }
    }

    // ---------------------------------------------------------------------
    // Handle lifecycle
    // ---------------------------------------------------------------------

    @Override
    public void handleOnDestroy() {
        // Set first so callbacks arriving during the rest of teardown already see the plugin as
        // destroyed.
        destroyed = true;
        final List<PendingCallback> pending;
        // Queued calls are copied and cleared under the lock, then rejected outside it, so a
        // reject cannot run while the lock is held.
        synchronized (pendingReady) {
            pending = new ArrayList<>(pendingReady);
            pendingReady.clear();
            connecting = false;
        }
        for (PendingCallback p : pending) {
            safeReject(p.callbackTarget, "Billing destroyed");
        }
        try {
            if (billingClient != null) {
                // Disconnect failures are swallowed so that teardown always finishes and reaches
                // super.handleOnDestroy.
                billingClient.disconnect();
            }
        } catch (Throwable ignored) {
            // A failing disconnect on teardown is ignored; the references are released below.
        }
        billingClient = null;
        // A purchase in flight is dropped unsettled; onPurchasesUpdated and launchFlowOnUiThread
        // check destroyed and stop early.
        pendingPurchaseCall = null;
        detailsCache.clear();
        super.handleOnDestroy();
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------

    // Accessors for the connection callbacks in CallbackHolder.
    static int getConnectionGeneration(BillingBridgePlugin plugin) {
        // Package-level static accessors that expose private state to CallbackHolder, which is
        // created in startBillingConnection.
        return plugin.connectionGeneration;
    }

    static BillingConnection getBillingClient(BillingBridgePlugin plugin) {
        return plugin.billingClient;
    }

    /**
     * Returns the shared list itself, not a copy; this class guards every use of it by
     * synchronizing on the list.
     */
    static List<PendingCallback> getPendingReady(BillingBridgePlugin plugin) {
        return plugin.pendingReady;
    }

    /**
     * Resets the flag so the next ensureReady that finds the client not ready starts a new
     * connect.
     */
    static void clearConnecting(BillingBridgePlugin plugin) {
        plugin.connecting = false;
    }

    static boolean isDestroyed(BillingBridgePlugin plugin) {
        return plugin.destroyed;
    }

    static void rejectSafely(BillingBridgePlugin plugin, PluginCall call, String msg) {
        plugin.safeReject(call, msg);
    }

    /**
     * Linear scan comparing with optString(i, null), so non-string entries never match; used to
     * keep the missing-id list free of duplicates.
     */
    private static boolean jsArrayContains(JSArray arr, String value) {
        if (arr == null || value == null) return false;
        for (int i = 0; i < arr.length(); i++) {
            if (value.equals(arr.optString(i, null))) return true;
        }
        return false;
    }

    /**
     * These two codes, and only these, trigger the single forced-reconnect retry in
     * runQueryProducts.
     */
    private static boolean isDisconnectCode(int code) {
        return code == -1 || code == 2;
    }

    /**
     * Bumping the generation first marks any connect attempt still under way as stale before its
     * client is dropped. pendingReady is left untouched, so calls already queued stay there and
     * wait on the next connect.
     */
    private void resetClient() {
        connectionGeneration++;
        try {
            if (billingClient != null) billingClient.disconnect();
        } catch (Throwable ignored) {
            // The client is dropped anyway; a failing disconnect must not stop the reconnect.
        }
        billingClient = null;
        connecting = false;
    }

    /**
     * Returns null after destroy or when no context is available; ensureReady turns that null into
     * a "No activity" rejection.
     */
    private BillingConnection getOrCreateClient() {
        if (destroyed) return null;
        if (billingClient != null) return billingClient;
        Context ctx = getContext();
        if (ctx == null) return null;
        // The application context is passed to the client builder rather than the activity
        // context.
        Context appCtx = ctx.getApplicationContext();
        if (appCtx == null) return null;
        // The builder gets this plugin as its purchase listener, so purchase updates arrive in
        // onPurchasesUpdated.
        PendingPurchasesOptions pendingOptions = new PendingPurchasesOptions(8);
        ConnectionBuilder clientBuilder = new ConnectionBuilder(appCtx);
        clientBuilder.listener = BillingBridgePlugin.this;
        clientBuilder.pendingParams = pendingOptions;
        clientBuilder.autoReconnect = true;
        if (clientBuilder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (clientBuilder.pendingParams == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        // The builder decides which client type is built; both get the same pending options,
        // context, listener and builder.
        if (clientBuilder.useExtendedClient()) {
            billingClient = new ExtendedBillingConnection(clientBuilder.pendingParams, appCtx, clientBuilder.listener, clientBuilder);
        } else {
            billingClient = new BillingConnectionImpl(clientBuilder.pendingParams, appCtx, clientBuilder.listener, clientBuilder);
        }
        return billingClient;
    }

    /**
     * Starts connecting the client. If starting throws while this connection
     * attempt is still current, every queued call is rejected.
     */
    private void startBillingConnection(final BillingConnection client) {
        // Captured before connect so the catch below can tell whether a reset happened in between.
        final int generation = connectionGeneration;
        try {
            client.connect(new CallbackHolder(this, generation, client));
        } catch (Exception e) {
            // A reset or a newer attempt has taken over; its queued calls belong to that attempt
            // and are left alone.
            if (generation != connectionGeneration) return;
            List<PendingCallback> snap;
            synchronized (pendingReady) {
                connecting = false;
                snap = new ArrayList<>(pendingReady);
                pendingReady.clear();
            }
            Log.w(TAG, "startBillingConnection", e);
            for (PendingCallback p : snap) {
                safeReject(p.callbackTarget, e.getMessage() != null ? e.getMessage() : "Billing not ready");
            }
        }
    }

    private void ensureReady(final PluginCall call, final ReadyCallback cb) {
        ensureReady(call, cb, false);
    }

    /**
     * Order matters: the destroy check comes first, then an optional reset, then client creation,
     * then a readiness check, and only then queueing. A forced reconnect skips the readiness
     * check, so the callback always waits for the new connect.
     */
    private void ensureReady(final PluginCall call, final ReadyCallback cb, boolean forceReconnect) {
        try {
            if (destroyed) {
                safeReject(call, "Billing destroyed");
                return;
            }

            if (forceReconnect) resetClient();
            final BillingConnection client = getOrCreateClient();
            if (client == null) {
                safeReject(call, "No activity");
                return;
            }

            if (!forceReconnect) {
                BillingConnectionImpl impl = (BillingConnectionImpl) client;
                // The readiness check casts to BillingConnectionImpl; a client that is already
                // ready runs the callback at once, on the calling thread.
                boolean isReady = impl.ready || impl.checkReady();
                if (isReady) {
                    cb.onReady(client);
                    return;
                }
            }

            // The call is added before the connecting flag is tested, so a call arriving during a
            // connect joins the same wait.
            synchronized (pendingReady) {
                pendingReady.add(new PendingCallback(call, cb));
                if (connecting) return;
                connecting = true;
            }
            // Called outside the lock; only the call that set connecting to true reaches this
            // line.
            startBillingConnection(client);
        } catch (Exception e) {
            Log.w(TAG, "ensureReady", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "Billing not ready");
        }
    }

    private void startBillingFlow(PluginCall call, BillingConnection client, ProductInfo details) {
        try {
            // Only one purchase may be in flight; a second launch is refused while the first call
            // is parked.
            if (this.pendingPurchaseCall != null) {
                call.g("Another purchase is in progress", null, null);
                return;
            }
            // Without one-time offer details there is nothing to buy, and the call ends up at
            // "Product offer details unavailable" below.
            if (details != null && details.offer() != null) {
                ParamsBuilder productParamsBuilder = new ParamsBuilder(24, false);
                productParamsBuilder.target = details;
                if (details.offer() != null) {
                    String offerToken = details.offer().offerToken;
                    // The offer token is copied into the product parameters only when present;
                    // otherwise the option stays unset.
                    if (offerToken != null) {
                        productParamsBuilder.option = offerToken;
                    }
                }
                if (productParamsBuilder.target == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                FlowProductParams productParams = new FlowProductParams(productParamsBuilder);
                ParamsBuilder flowBuilder = new ParamsBuilder(23, false);
                ic_2 flowOptions = new ic_2();
                flowOptions.l = true;
                flowBuilder.option = flowOptions;
                flowBuilder.target = new ArrayList<>(Collections.singletonList(productParams));
                final FlowParams flowParams = flowBuilder.build();
                Activity activity = getActivity();
                // The activity is checked here and again on the UI thread, since it can change
                // before the posted task runs.
                if (!com.bumptech.glide.f_2.a(activity)) {
                    call.g("No activity", null, null);
                    return;
                }
                // Parked before posting, so onPurchasesUpdated finds the call and a second launch
                // is refused while the UI task is pending.
                this.pendingPurchaseCall = call;
                // The flow is launched from the activity's UI thread, not from the billing
                // callback thread.
                activity.runOnUiThread(() -> launchFlowOnUiThread(call, client, flowParams));
                return;
            }
            call.g("Product offer details unavailable", null, null);
        } catch (Exception e) {
            Log.w(TAG, "startBillingFlow", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "launchBillingFlow failed");
        }
    }

    // Runs on the UI thread: launches the purchase screen.
    private void launchFlowOnUiThread(PluginCall call, BillingConnection client, FlowParams flowParams) {
        try {
            // State may have changed since the task was posted, so destroyed and the activity are
            // checked again and the parked call is cleared before rejecting.
            if (destroyed) {
                pendingPurchaseCall = null;
                safeReject(call, "Billing destroyed");
                return;
            }
            Activity activity = getActivity();
            if (!com.bumptech.glide.f_2.a(activity)) {
                pendingPurchaseCall = null;
                safeReject(call, "No activity");
                return;
            }
            // Code 0 means the flow started; the call stays parked until onPurchasesUpdated
            // settles it.
            BillingResponse result = client.launchFlow(activity, flowParams);
            int code = result.code;
            if (code != 0) {
                // Take-and-clear as in onPurchasesUpdated; if that method already took the call,
                // pending is null and nothing more is done here.
                PluginCall pending = pendingPurchaseCall;
                pendingPurchaseCall = null;
                if (pending != null) {
                    // Code 7 recovers the owned purchase instead of failing, matching
                    // onPurchasesUpdated.
                    if (code == 7) {
                        recoverOwnedPurchases(pending);
                        return;
                    }
                    if (code == 1) {
                        pending.g("Purchase canceled by user", null, null);
                        return;
                    }
                    pending.g("launchBillingFlow failed: " + result.message, null, null);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "launchBillingFlow ui", e);
            PluginCall pending = pendingPurchaseCall;
            pendingPurchaseCall = null;
            // Falls back to the call passed in when the parked one was already taken or cleared.
            safeReject(pending != null ? pending : call,
                    e.getMessage() != null ? e.getMessage() : "launchBillingFlow failed");
        }
    }

    /**
     * Null-safe unwrapping, so callers only need to check the list for null.
     */
    private static List<ProductInfo> productDetailsListOf(ProductDetailsResult detailsList) {
        if (detailsList == null) return null;
        return detailsList.products;
    }

    private static int unfetchedCount(ProductDetailsResult detailsList) {
        if (detailsList == null || detailsList.unfetched == null) return 0;
        return detailsList.unfetched.size();
    }

    /**
     * Adds each unfetched id once and logs its status code; null entries and blank ids are
     * skipped.
     */
    private static void appendUnfetchedMissing(JSArray missing, ProductDetailsResult detailsList) {
        if (missing == null || detailsList == null || detailsList.unfetched == null) return;
        for (UnfetchedProduct unfetchedProduct : detailsList.unfetched) {
            if (unfetchedProduct == null) continue;
            String pid = unfetchedProduct.productId;
            if (pid == null || pid.isEmpty()) continue;
            if (!jsArrayContains(missing, pid)) {
                missing.put(pid);
            }
            Log.w(TAG, "unfetched productId=" + pid + " status=" + unfetchedProduct.statusCode);
        }
    }

    /**
     * Both "purchases" (all entries) and "purchase" (the first entry, only when the list is
     * non-empty) are set. With a null call, the result goes out as a purchaseUpdated event unless
     * the plugin is destroyed.
     */
    private void resolvePurchasesList(PluginCall call, List<PurchaseRecord> purchases) {
        try {
            JSArray arr = new JSArray();
            if (purchases != null) {
                for (PurchaseRecord p : purchases) {
                    arr.put(purchaseToJs(p));
                }
            }
            JSObject ret = new JSObject();
            ret.put("purchases", arr);
            if (purchases != null && !purchases.isEmpty()) {
                ret.put("purchase", purchaseToJs(purchases.get(0)));
            }
            if (call != null) {
                call.resolve(ret);
                return;
            }
            if (!destroyed) {
                notifyListeners("purchaseUpdated", ret);
            }
        } catch (Exception e) {
            Log.w(TAG, "resolvePurchasesList", e);
            safeReject(call, e.getMessage() != null ? e.getMessage() : "purchase resolve failed");
        }
    }

    /**
     * Reads fields from the purchase's raw JSON; a null purchase gives an empty object.
     */
    private JSObject purchaseToJs(PurchaseRecord p) {
        JSObject o = new JSObject();
        if (p == null) return o;
        JSONObject inner = p.json;
        String orderId = inner.optString("orderId");
        // optString returns "" for a missing key, so an absent orderId and an empty one both end
        // up as "".
        orderId = TextUtils.isEmpty(orderId) ? null : orderId;
        o.put("orderId", orderId != null ? orderId : "");
        // "token" takes precedence; "purchaseToken" is read only when "token" is absent.
        String token = inner.optString("token", inner.optString("purchaseToken"));
        o.put("purchaseToken", token != null ? token : "");
        String pkg = inner.optString("packageName");
        o.put("packageName", pkg != null ? pkg : "");
        // A missing purchaseState defaults to 1. The value 4 maps to 2 and every other value maps
        // to 1, e.g. 0 → 1 and 4 → 2.
        int state = inner.optInt("purchaseState", 1);
        o.put("purchaseState", state == 4 ? 2 : 1);
        // An absent "acknowledged" key is reported as true.
        o.put("isAcknowledged", inner.optBoolean("acknowledged", true));
        o.put("purchaseTime", inner.optLong("purchaseTime"));
        // Report every productId of the purchase; fall back to the single
        // productId when productIds is absent.
        JSArray products = new JSArray();
        List<String> purchaseProductIds = new ArrayList<>();
        // When "productIds" is present it is used even if empty or not an array, and then
        // "productId" is never read.
        if (inner.has("productIds")) {
            JSONArray pidsArr = inner.optJSONArray("productIds");
            if (pidsArr != null) {
                for (int i = 0; i < pidsArr.length(); i++) {
                    purchaseProductIds.add(pidsArr.optString(i));
                }
            }
        } else if (inner.has("productId")) {
            purchaseProductIds.add(inner.optString("productId"));
        }
        for (String pid : purchaseProductIds) {
            if (pid != null) products.put(pid);
        }
        o.put("products", products);
        return o;
    }

    /**
     * A success result resolves {ok: true, purchaseToken}, using the token the store returned when
     * it is not null.
     */
    private void handleConsumeResult(final PluginCall call, final String token, BillingResponse result, String purchaseToken) {
        try {
            if (result.code != 0) {
                call.g("consume failed: " + result.message, null, null);
                return;
            }
            JSObject ret = new JSObject();
            ret.put("ok", true);
            ret.put("purchaseToken", purchaseToken != null ? purchaseToken : token);
            call.resolve(ret);
        } catch (Exception e) {
            safeReject(call, e.getMessage());
        }
    }

    /**
     * Any non-zero code is passed to call.g with the store message; only code 0 resolves {ok:
     * true}.
     */
    private void handleAcknowledgeResult(final PluginCall call, BillingResponse result) {
        try {
            if (result.code != 0) {
                call.g("acknowledge failed: " + result.message, null, null);
                return;
            }
            JSObject ret = new JSObject();
            ret.put("ok", true);
            call.resolve(ret);
        } catch (Exception e) {
            safeReject(call, e.getMessage());
        }
    }

    /**
     * Settles queryPurchases with the owned purchases. Public because its listener lives in the
     * billing library's package.
     */
    public void handleQueryPurchasesResult(final PluginCall call, BillingResponse result, List<PurchaseRecord> purchases) {
        // Any non-zero code ends the call with the store message; on success the list is resolved
        // through resolvePurchasesList, so a null call there would send an event instead.
        try {
            if (result.code != 0) {
                call.g("queryPurchases failed: " + result.message, null, null);
                return;
            }
            resolvePurchasesList(call, purchases);
        } catch (Exception e) {
            safeReject(call, e.getMessage());
        }
    }

    /**
     * Does nothing for a null call and substitutes "Billing error" for a null message, so the many
     * catch blocks can pass e.getMessage() directly.
     */
    private void safeReject(PluginCall call, String msg) {
        if (call != null) {
            try { call.g(msg != null ? msg : "Billing error", null, null); }
            catch (Throwable ignored) {
                // Rejecting can fail if the call is already settled; nothing more to do here.
            }
        }
    }
}
