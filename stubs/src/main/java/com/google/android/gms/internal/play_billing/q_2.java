// Stand-in for Play Billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public class q_2<E> extends AbstractList<E> {
    private final Object[] items;

    protected q_2(Object[] items) {
        this.items = items.clone();
    }

    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
