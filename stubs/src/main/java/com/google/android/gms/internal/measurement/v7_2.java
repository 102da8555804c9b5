// Stand-in for the Analytics measurement service: runs the tasks it is given and keeps its collection switch.
package com.google.android.gms.internal.measurement;

public class v7_2 {
    public volatile Boolean collectionEnabled;

    public void c(Runnable task) {
        task.run();
    }
}
