// Stand-in for Play services ApiException: carries its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status l;

    public ApiException(Status status) {
        super(status.code + ": " + status.message);
        l = status;
    }
}
