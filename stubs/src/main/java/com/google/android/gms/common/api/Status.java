// Stand-in for Play services Status: a status code and message.
package com.google.android.gms.common.api;

public class Status {
    public static final Status p = new Status(0, null);
    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean U() {
        return code <= 0;
    }
}
