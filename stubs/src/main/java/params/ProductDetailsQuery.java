// Stand-in for Play Billing's QueryProductDetailsParams: the products to look up.
package params;

import builder.ProductQueryBuilder;
import java.util.List;

public class ProductDetailsQuery {
    public final List<ProductQueryBuilder> products;

    public ProductDetailsQuery(query.ProductListBuilder builder) {
        this.products = builder.productList;
    }
}
