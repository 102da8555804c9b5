// Stand-in for Play Billing's QueryProductDetailsParams builder: keeps the product list, null when empty.
package query;

import builder.ProductQueryBuilder;
import java.util.ArrayList;
import java.util.List;

public class ProductListBuilder {
    public List<ProductQueryBuilder> productList;

    public ProductListBuilder(int kind, boolean unused) {
    }

    public void setProducts(List<ProductQueryBuilder> products) {
        productList = products == null || products.isEmpty() ? null : new ArrayList<>(products);
    }
}
