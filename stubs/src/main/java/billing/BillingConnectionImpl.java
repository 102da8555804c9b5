// Stand-in for Play Billing's client: answers unpaid from a bundled catalog; only tests set a purchase.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.game.idlemurpg.BillingBridgePlugin;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONObject;

public class BillingConnectionImpl extends BillingConnection {
    // Set by tests only: the outcome of the next purchase flow (1 canceled, 0 bought, 7 already owned),
    // and a code the next product query answers with instead of running (0 = none).
    public static int nextFlowCode = 1;
    public static int nextQueryCode = 0;
    /**
     * Owned purchases live only in this static map, shared by every client and lost when the
     * process ends, whereas Play Billing keeps them on the store account.
     */
    private static final Map<String, Map<String, Object>> OWNED = new LinkedHashMap<>();
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "billing");
        t.setDaemon(true);
        return t;
    });

    public boolean ready;
    private boolean connecting;
    private final Context context;
    private final BillingBridgePlugin listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingConnectionImpl(pending.PendingPurchasesOptions options, Context context, BillingBridgePlugin listener, ConnectionBuilder builder) {
        this.context = context;
        this.listener = listener;
    }

    public static void resetForTests() {
        nextFlowCode = 1;
        nextQueryCode = 0;
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    public static Future<?> runAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (future.cancel(true)) onTimeout.run();
        }, timeoutMs);
        return future;
    }

    static BillingResponse disconnected() {
        return new BillingResponse(-1, "Service disconnected");
    }

    static List<PurchaseRecord> ownedPurchases() {
        List<PurchaseRecord> list = new ArrayList<>();
        synchronized (OWNED) {
            for (Map<String, Object> p : OWNED.values()) list.add(new PurchaseRecord(new JSONObject(p)));
        }
        return list;
    }

    public boolean checkReady() {
        return ready;
    }

    public Handler callbackHandler() {
        return handler;
    }

    public ExecutorService backgroundExecutor() {
        return BACKGROUND;
    }

    public BillingResponse failureResult() {
        return ready ? new BillingResponse(6, "Request could not be run") : disconnected();
    }

    public void logResponse(int reason, int operation, BillingResponse result) {
        Log.w("BillingClient", "reason=" + reason + " operation=" + operation + " code=" + result.code + " " + result.message);
    }

    @Override
    public void connect(e2.d_2 setupListener) {
        if (connecting) {
            setupListener.b(new BillingResponse(5, "Client is already connecting"));
            return;
        }
        connecting = true;
        // Connects without binding any service: the client becomes ready on the next main-loop
        // turn, unless disconnect runs first.
        handler.post(() -> {
            if (!connecting) return;
            connecting = false;
            ready = true;
            setupListener.b(new BillingResponse(0, ""));
        });
    }

    @Override
    public void disconnect() {
        connecting = false;
        ready = false;
    }

    @Override
    public void queryProductDetails(params.ProductDetailsQuery query, BiConsumer<BillingResponse, ProductDetailsResult> reply) {
        int failCode = nextQueryCode;
        nextQueryCode = 0;
        BACKGROUND.execute(() -> {
            List<ProductInfo> found = new ArrayList<>();
            List<UnfetchedProduct> unfetched = new ArrayList<>();
            BillingResponse result = failCode != 0 ? new BillingResponse(failCode, "Service unavailable")
                    : ready ? new BillingResponse(0, "") : disconnected();
            // No store request is made: found products come from the bundled catalog.json, which
            // is read on every query, and ids missing from it are reported as unfetched.
            if (result.code == 0) {
                Map<String, ProductInfo> catalog = catalog();
                for (builder.ProductQueryBuilder product : query.products) {
                    ProductInfo info = catalog.get(product.productId);
                    if (info != null) found.add(info);
                    // 3: no product with this id
                    else unfetched.add(new UnfetchedProduct(product.productId, 3));
                }
            }
            handler.post(() -> reply.accept(result, new ProductDetailsResult(found, unfetched)));
        });
    }

    @Override
    public BillingResponse launchFlow(Activity activity, FlowParams params) {
        if (!ready) return disconnected();
        // No purchase screen is shown; the outcome is nextFlowCode, which goes back to 1 after
        // each flow, so every flow reports User canceled unless a test sets it first.
        int code = nextFlowCode;
        nextFlowCode = 1;
        List<PurchaseRecord> bought = new ArrayList<>();
        if (code == 0) {
            Map<String, Object> p = new HashMap<>();
            // The fake token is a random UUID, and the order id is "GPA." followed by the token's
            // first 8 characters.
            String token = UUID.randomUUID().toString();
            p.put("orderId", "GPA." + token.substring(0, 8));
            p.put("purchaseToken", token);
            p.put("packageName", context.getPackageName());
            p.put("productId", params.products.get(0).product.productId);
            p.put("purchaseTime", System.currentTimeMillis());
            p.put("purchaseState", 0);
            p.put("acknowledged", false);
            synchronized (OWNED) {
                OWNED.put(token, p);
            }
            bought.add(new PurchaseRecord(new JSONObject(p)));
        }
        String message = code == 0 ? "" : code == 7 ? "Item already owned" : "User canceled";
        if (listener != null) handler.post(() -> listener.onPurchasesUpdated(new BillingResponse(code, message), bought));
        return new BillingResponse(0, "");
    }

    @Override
    public void acknowledge(androidx.emoji2.text.s_2 params, Consumer<BillingResponse> reply) {
        BACKGROUND.execute(() -> {
            BillingResponse result = settle(params.m, false);
            handler.post(() -> reply.accept(result));
        });
    }

    @Override
    public void consume(BiConsumer<BillingResponse, String> reply, consume.ConsumeRequest params) {
        BACKGROUND.execute(() -> {
            BillingResponse result = settle(params.purchaseToken, true);
            handler.post(() -> reply.accept(result, params.purchaseToken));
        });
    }

    private BillingResponse settle(String token, boolean consume) {
        if (!ready) return disconnected();
        synchronized (OWNED) {
            Map<String, Object> p = OWNED.get(token);
            if (p == null) return new BillingResponse(8, "Item not owned");
            if (consume) OWNED.remove(token);
            else p.put("acknowledged", true);
        }
        return new BillingResponse(0, "");
    }

    private static Map<String, ProductInfo> catalog() {
        Map<String, ProductInfo> catalog = new HashMap<>();
        try (InputStream in = BillingConnectionImpl.class.getResourceAsStream("/billing/catalog.json")) {
            JSONArray items = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < items.length(); i++) {
                ProductInfo info = new ProductInfo(items.getJSONObject(i));
                catalog.put(info.productId, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException("billing catalog", e);
        }
        return catalog;
    }
}
