// Stand-in for Play Billing's ConsumeParams: the purchase token to consume.
package consume;

public class ConsumeRequest {
    public String purchaseToken;
}
