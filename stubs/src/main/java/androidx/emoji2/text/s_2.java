// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token to acknowledge.
package androidx.emoji2.text;

public class s_2 {
    public String m;
}
