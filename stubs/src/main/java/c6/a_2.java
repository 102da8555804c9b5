// Stand-in for Play's AppUpdateInfo: version code, availability (1 none, 2 available, 3 in progress), the flow's intent, and whether that was used.
package c6;

import android.app.PendingIntent;

public class a_2 {
    public final int a;
    public final int b;
    public final PendingIntent c;
    public boolean d;

    public a_2(int versionCode, int availability, PendingIntent updateIntent) {
        this.a = versionCode;
        this.b = availability;
        this.c = updateIntent;
    }
}
