/*
 * Static helpers for notification channels: init does nothing, and createChannel builds a
 * NotificationChannel without registering it.
 */
package dev.max.background.juve;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
    public static void init() {
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        // The returned channel takes effect only once the caller registers it with
        // NotificationManager.
        return new NotificationChannel(id, name, importance);
    }
}
