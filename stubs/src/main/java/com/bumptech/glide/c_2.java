// Stand-in for a library's entry null check.
package com.bumptech.glide;

public final class c_2 {
    public static void b(Object key, Object value) {
        if (key == null) throw new NullPointerException("null key in entry: null=" + value);
        if (value == null) throw new NullPointerException("null value in entry: " + key + "=null");
    }
}
