/*
 * Posts a fixed notification each time the alarm broadcast scheduled by AlarmRefresher arrives.
 * Its title and message come from string resources. On Android 8.0 and later it first creates the
 * notification channel the builder names, since a notification there needs a channel to appear.
 */
package dev.max.background.juve;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every broadcast leaves one channel.
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannelHelper.init();
            nm.createNotificationChannel(
                    NotificationChannelHelper.createChannel(
                            "devmax_chanel", "Devmax Channel", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // This id must match the channel created above.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "devmax_chanel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.noti_title))
                .setContentText(context.getString(R.string.noti_message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Nothing is posted without the notification permission
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The fixed id 1 makes each alarm replace the previous notification instead of adding
        // another.
        notificationManager.notify(1, b.build());
    }
}
