// Stand-in for Play Billing's client state listener: service disconnected, setup finished.
package e2;

public interface d_2 {
    void g();

    void b(billing.BillingResponse result);
}
