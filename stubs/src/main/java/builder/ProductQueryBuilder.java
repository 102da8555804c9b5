// Stand-in for Play Billing's QueryProductDetailsParams.Product builder: keeps the id and type it is given.
package builder;

public class ProductQueryBuilder {
    public String productId;
    public String productType;

    public ProductQueryBuilder build() {
        if (productId == null || productType == null) throw new IllegalArgumentException("Product id and type must be set");
        return this;
    }
}
