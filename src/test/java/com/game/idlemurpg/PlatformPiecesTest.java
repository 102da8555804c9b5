/*
 * Tests three pieces apart from any activity. The sync task runs, retries offline or reschedules
 * when the guard throws. GoogleSignInCallback swaps out a 402 result. The PlatformCompat helpers
 * handle notification channels, the HDR colour mode, nested directories and receiver registration.
 * Every anonymous subclass writes into one list, so the order of calls can be checked as a whole.
 */
package com.game.idlemurpg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformPiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void syncJobRunsNowRetriesOfflineAndReschedulesOnLockFailure() {
        List<String> seen = new ArrayList<>();
        // A one-element array so the anonymous guard can see the flag change between runs.
        boolean[] locked = {false};
        x3.i_2 guardStore = new x3.i_2() {
            public void cleanUp() { seen.add("clean"); }
            public void i(Runnable section) {
                if (locked[0]) throw new SynchronizationException("locked");
                section.run();
            }
        };
        n0.j_2 scheduler = new n0.j_2() {
            public void y(Object target, int attempt, boolean force) { seen.add("schedule " + attempt); }
        };
        // The same guard object is passed for both store arguments. Uploads and schedules are
        // recorded rather than performed.
        l7.c_2 uploader = new l7.c_2(app, guardStore, scheduler, guardStore) {
            public void c(q3.i_2 target, int attempt) { seen.add("run " + attempt); }
        };
        Runnable sync = new NetworkSyncTask(uploader, new q3.i_2("cct"), 3, () -> seen.add("done"), 1);
        sync.run();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sync.run();
        locked[0] = true;
        sync.run();
        // Online: clean, run 3, done. Offline: clean, schedule 3, done. When the guard throws: no
        // clean, schedule 4, done. cleanUp only runs inside the guarded section, and the lock
        // failure reschedules at attempt + 1.
        assertEquals(List.of("clean", "run 3", "done", "clean", "schedule 3", "done", "schedule 4", "done"), seen);
    }

    @Test
    public void signInResult402IsReplacedByMessagingServiceTask() {
        GoogleSignInCallback callback = new GoogleSignInCallback(app,
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), true);
        a6.h fallback = new a6.h();
        fallback.d(402);
        // A result of 402 is replaced by a task whose h() gives 403.
        assertEquals(403, ((a6.g_2) callback.i(fallback.a)).h());
        a6.h other = new a6.h();
        other.d(500);
        // Any other code, here 500, passes through as the same task object.
        assertSame(other.a, callback.i(other.a));
    }

    @Test
    public void channelsConfigurationDirectoriesAndReceivers() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(PlatformCompat.createAvailabilityChannel("Availability"));
        manager.createNotificationChannel(PlatformCompat.createFallbackChannel("Misc"));
        // The availability channel has high importance, and the fallback channel keeps its given
        // name.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, PlatformCompat.getAvailabilityChannel(manager).getImportance());
        assertEquals("Misc", PlatformCompat.getFallbackChannel(manager).getName());
        assertEquals("news", PlatformCompat.createNotificationChannel("news", "News").getId());
        Configuration config = new Configuration();
        // Setting the HDR colour mode must make isScreenHdr() true.
        PlatformCompat.setColorMode(config, Configuration.COLOR_MODE_HDR_YES);
        assertTrue(config.isScreenHdr());
        Path dir = Files.createTempDirectory("pieces").resolve("a/b");
        // Both missing levels, a and b, are created in one call.
        PlatformCompat.createDirectories(dir, new FileAttribute[0]);
        assertTrue(Files.isDirectory(dir));
        List<String> got = new ArrayList<>();
        PlatformCompat.registerExportedReceiver(app, new com.google.android.gms.internal.measurement.zd() {
            public void onReceive(Context c, Intent i) { got.add("exported " + i.getAction()); }
        }, new IntentFilter("ping"));
        PlatformCompat.registerReceiverWithFlags(app, new e2.j0_2(i -> got.add("flags " + i.getAction())),
                new IntentFilter("ping"), Context.RECEIVER_NOT_EXPORTED);
        app.sendBroadcast(new Intent("ping"));
        TestSupport.idle(0);
        // Both receivers get the broadcast, in the order they were registered, once the looper
        // runs.
        assertEquals(List.of("exported ping", "flags ping"), got);
    }
}
