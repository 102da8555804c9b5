// Stand-in for DataTransport's SynchronizationException: a critical section could not run.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message) {
        super(message);
    }
}
