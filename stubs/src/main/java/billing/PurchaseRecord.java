// Stand-in for Play Billing's Purchase: the purchase's JSON.
package billing;

import org.json.JSONObject;

public class PurchaseRecord {
    public final JSONObject json;

    public PurchaseRecord(JSONObject json) {
        this.json = json;
    }
}
