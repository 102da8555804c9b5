// Stand-in for Play Billing's empty purchase list.
package com.google.android.gms.internal.play_billing;

public final class x_2 {
    public static final q_2 p = t_2.m;
}
