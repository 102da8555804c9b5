// Stand-in for Play Billing's array-backed immutable list; m is the empty one.
package com.google.android.gms.internal.play_billing;

public class t_2<E> extends q_2<E> {
    public static final t_2 m = new t_2(new Object[0]);

    public t_2(Object[] items) {
        super(items);
    }
}
