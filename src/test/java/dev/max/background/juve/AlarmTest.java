/*
 * Checks the alarm that AlarmRefresher.start schedules, through Robolectric's ShadowAlarmManager.
 * The test fires the alarm's PendingIntent by hand to confirm that AlarmReceiver posts the
 * reminder only once POST_NOTIFICATIONS is granted. A second test checks that an alarm already
 * pending for AlarmReceiver is left as it is.
 */
package dev.max.background.juve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

public class AlarmTest extends AppTestCase {
    @Test
    public void weeklyAlarmPostsTheReminderOnlyWithThePermission() throws Exception {
        AlarmRefresher.start(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        assertEquals(7L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar.getInstance uses the default time zone, so the first trigger must be Saturday
        // at 07:00 local time.
        assertEquals(Calendar.SATURDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // send() delivers the broadcast to AlarmReceiver, and idle() runs it on the main looper.
        alarm.operation.send();
        idle();
        // The permission is not granted yet, so the receiver posts nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        shadowOf((Application) app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarm.operation.send();
        idle();
        // The reminder is looked up by notification id 1.
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("devmax_chanel", reminder.getChannelId());
        // A device refuses a notification without a small icon.
        assertNotNull(reminder.getSmallIcon());
        assertEquals(app.getString(R.string.noti_title), shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.noti_message), shadowOf(reminder).getContentText().toString());
    }

    @Test
    public void aPendingAlarmIsNotRescheduled() {
        AlarmManager manager = app.getSystemService(AlarmManager.class);
        // A PendingIntent for AlarmReceiver with request code 0 counts as the pending alarm. start
        // must leave it alone, so the test expects one alarm that still triggers at 1234.
        PendingIntent pending = PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        manager.set(AlarmManager.RTC_WAKEUP, 1234L, pending);
        AlarmRefresher.start(app);
        assertEquals(1, shadowOf(manager).getScheduledAlarms().size());
        assertEquals(1234L, shadowOf(manager).getNextScheduledAlarm().getTriggerAtMs());
    }
}
