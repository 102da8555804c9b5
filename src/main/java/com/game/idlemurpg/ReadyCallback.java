/*
 * Receives the billing client after its setup finished with response code 0.
 */
package com.game.idlemurpg;

public interface ReadyCallback {
    void onReady(billing.BillingConnection client);
}
