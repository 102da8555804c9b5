// Stand-in for Play Billing's QueryProductDetailsResult: the products found and the ids not fetched.
package billing;

import java.util.List;

public class ProductDetailsResult {
    public final List<ProductInfo> products;
    public final List<UnfetchedProduct> unfetched;

    public ProductDetailsResult(List<ProductInfo> products, List<UnfetchedProduct> unfetched) {
        this.products = products;
        this.unfetched = unfetched;
    }
}
