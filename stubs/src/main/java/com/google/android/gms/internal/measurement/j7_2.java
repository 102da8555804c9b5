// Stand-in for the Analytics task that sets measurement collection on or off.
package com.google.android.gms.internal.measurement;

public class j7_2 implements Runnable {
    public final v7_2 measurement;
    public final Boolean enabled;

    public j7_2(v7_2 measurement, Boolean enabled) {
        this.measurement = measurement;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        measurement.collectionEnabled = enabled;
    }
}
