// Stand-in for Play Billing's BillingClient: the calls the app makes on a client.
package billing;

import android.app.Activity;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public abstract class BillingConnection {
    public abstract void connect(e2.d_2 listener);

    public abstract void disconnect();

    public abstract void queryProductDetails(params.ProductDetailsQuery query, BiConsumer<BillingResponse, ProductDetailsResult> listener);

    public abstract BillingResponse launchFlow(Activity activity, FlowParams params);

    public abstract void acknowledge(androidx.emoji2.text.s_2 params, Consumer<BillingResponse> listener);

    public abstract void consume(BiConsumer<BillingResponse, String> listener, consume.ConsumeRequest params);
}
