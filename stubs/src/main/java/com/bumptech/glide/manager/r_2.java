// Stand-in for Capacitor's app state: whether the app is active, and who listens for changes.
package com.bumptech.glide.manager;

public class r_2 {
    public boolean m;
    public Object n;
}
