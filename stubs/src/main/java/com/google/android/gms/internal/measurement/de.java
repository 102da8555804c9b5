// Stand-in for Play measurement: a listener.
package com.google.android.gms.internal.measurement;

public class de {
}
