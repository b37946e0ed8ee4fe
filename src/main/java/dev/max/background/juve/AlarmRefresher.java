/*
 * Schedules a weekly repeating alarm that broadcasts to AlarmReceiver, unless a matching alarm
 * PendingIntent is already registered.
 */
package dev.max.background.juve;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmRefresher {
    public static void start(Context ct) {
        Intent intent = new Intent(ct, AlarmReceiver.class);
        // With FLAG_NO_CREATE the call returns null instead of creating an intent. A non-null
        // result therefore means an identical PendingIntent exists, and the alarm counts as
        // already scheduled.
        PendingIntent pending = PendingIntent.getBroadcast(ct, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        boolean isWorking = pending != null;

        if (!isWorking) {
            AlarmManager manager = (AlarmManager) ct.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = new Intent(ct, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ct, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            long interval = AlarmManager.INTERVAL_DAY * 7;

            // Starts from the current time. The sets move it to Saturday 07:00:00 of the current
            // week, keep the current milliseconds, and can land earlier than now.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm repeats every 7 days
            // from the first trigger.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
        }
    }
}
