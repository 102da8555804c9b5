// Stand-in for Play Billing's PendingPurchasesParams.
package pending;

public class PendingPurchasesOptions {
    public PendingPurchasesOptions(int flags) {
    }
}
