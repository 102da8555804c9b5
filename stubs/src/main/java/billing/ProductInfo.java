// Stand-in for Play Billing's ProductDetails: one catalog product and its one-time offer.
package billing;

import org.json.JSONObject;

public class ProductInfo {
    public final String productId;
    public final String title;
    public final String description;
    private final Offer offer;

    public ProductInfo(JSONObject json) {
        productId = json.optString("productId");
        title = json.optString("title");
        description = json.optString("description");
        // Offer fields are top-level keys here, and a product with no priceMicros key has a null
        // offer; Play Billing's ProductDetails reads them from a nested offer object.
        offer = json.has("priceMicros") ? new Offer(json) : null;
    }

    public Offer offer() {
        return offer;
    }

    public static class Offer {
        public final String formattedPrice;
        public final long priceMicros;
        public final String currencyCode;
        public final String offerToken;

        Offer(JSONObject json) {
            formattedPrice = json.optString("formattedPrice");
            priceMicros = json.optLong("priceMicros");
            currencyCode = json.optString("currencyCode");
            offerToken = json.optString("offerToken", null);
        }
    }
}
