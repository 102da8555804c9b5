/*
 * Tests the messaging plugin's topic subscribe and unsubscribe, and how an incoming remote message
 * is routed. While the plugin is loaded the message becomes a JavaScript event; without the plugin
 * it becomes a notification that opens MainActivity. Other tests cover the application's
 * notification channel and the reminder alarm that pausing MainActivity sets and resuming clears.
 * MessagingBridgePlugin.instance is static, so a plugin loaded by one test is still seen by the
 * next unless it is cleared.
 */
package com.game.idlemurpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.getcapacitor.JSObject;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Reads every notification the shadow NotificationManager has recorded for the application.
     */
    private static List<Notification> shown() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Builds a fresh service each time and delivers a message with data reward=gems, title "Hi"
     * and body "Come back".
     */
    private static void receive() {
        Robolectric.buildService(MurpgFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage(Map.of("reward", "gems"), new RemoteMessage.Notification("Hi", "Come back")));
    }

    @Test
    public void topicsAreSubscribedAndUnsubscribed() throws Exception {
        MessagingBridgePlugin plugin = (MessagingBridgePlugin) TestSupport.plugin(TestSupport.launch(), "MessagingBridge");
        TestSupport.Reply sub = TestSupport.call("subscribe", "{\"topic\":\"news\"}");
        plugin.subscribe(sub.call);
        assertEquals("news", sub.result().getString("topic"));
        // The check goes through the topics set on the shared FirebaseMessaging instance, not
        // through the call's reply alone.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));
        TestSupport.Reply unsub = TestSupport.call("unsubscribe", "{\"topic\":\"news\"}");
        plugin.unsubscribe(unsub.call);
        assertEquals("news", unsub.result().getString("topic"));
        assertFalse(FirebaseMessaging.getInstance().topics.contains("news"));
    }

    @Test
    public void refusedOrMissingTopicIsRejected() {
        MessagingBridgePlugin plugin = (MessagingBridgePlugin) TestSupport.plugin(TestSupport.launch(), "MessagingBridge");
        // A topic with a space and "!" is rejected with a message starting "Invalid topic name".
        TestSupport.Reply bad = TestSupport.call("subscribe", "{\"topic\":\"bad topic!\"}");
        plugin.subscribe(bad.call);
        assertTrue(bad.error().startsWith("Invalid topic name"));
        // Leaving out the topic rejects with the exact message "topic required".
        TestSupport.Reply missing = TestSupport.call("unsubscribe", "{}");
        plugin.unsubscribe(missing.call);
        assertEquals("topic required", missing.error());
    }

    @Test
    public void messageWhilePluginIsLoadedIsAnEvent() throws Exception {
        // The listener must be registered before the message arrives, or there is no event to
        // read.
        TestSupport.Reply event = TestSupport.listen(TestSupport.plugin(TestSupport.launch(), "MessagingBridge"), "messageReceived");
        receive();
        // The event merges the message data, here reward, with the notification title.
        JSObject data = event.result();
        assertEquals("gems", data.getString("reward"));
        assertEquals("Hi", data.getString("title"));
        // When the plugin takes the message, nothing is posted.
        assertTrue(shown().isEmpty());
    }

    @Test
    public void messageWithoutPluginIsANotificationThatOpensTheGame() {
        MessagingBridgePlugin.instance = null; // a plugin loaded by an earlier test in this JVM
        receive();
        // Queued main-looper work runs before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shown().get(0);
        assertEquals(MurpgApplication.CHANNEL_ID, n.getChannelId());
        assertEquals("Come back", shadowOf(n).getContentText());
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void applicationCreatesItsChannelWhenIdle() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MurpgApplication);
        new Handler(Looper.getMainLooper()).post(() -> { }); // Robolectric runs idle handlers after a message
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(MurpgApplication.CHANNEL_ID));
    }

    @Test
    public void pauseSchedulesOneReminderAndResumeClearsIt() {
        // setup() fully creates, starts and resumes the activity before pause is driven.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        controller.pause();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The looper is not idled between pause and this check, so elapsedRealtime still reads the
        // time of pause and the trigger must be exactly that plus the delay.
        assertEquals(SystemClock.elapsedRealtime() + RetentionScheduler.REMINDER_DELAY_MS, alarm.triggerAtTime);
        // Firing the alarm and running the looper posts a reminder on the app's channel.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MurpgApplication.CHANNEL_ID, shown().get(0).getChannelId());
        // Resuming must cancel the pending alarm and also remove the reminder already shown.
        controller.resume();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shown().isEmpty());
    }
}
