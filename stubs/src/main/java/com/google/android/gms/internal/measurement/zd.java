// Stand-in for a Play services broadcast listener: a receiver the caller subclasses.
package com.google.android.gms.internal.measurement;

import android.content.BroadcastReceiver;

public abstract class zd extends BroadcastReceiver {
}
