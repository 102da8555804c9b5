// Stand-in for Play Billing's UnfetchedProduct: an id the store returned no details for.
package billing;

public class UnfetchedProduct {
    public final String productId;
    public final int statusCode;

    public UnfetchedProduct(String productId, int statusCode) {
        this.productId = productId;
        this.statusCode = statusCode;
    }
}
