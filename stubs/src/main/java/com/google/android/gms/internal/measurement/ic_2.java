// Stand-in for Play Billing's purchase-flow options holder.
package com.google.android.gms.internal.measurement;

public class ic_2 {
    public boolean l;
}
