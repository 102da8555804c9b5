// Stand-in for Play Billing's ProductDetailsParams: one product of a purchase flow and its offer token.
package billing;

public class FlowProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public FlowProductParams(builder.ParamsBuilder builder) {
        this.product = (ProductInfo) builder.target;
        this.offerToken = (String) builder.option;
    }
}
