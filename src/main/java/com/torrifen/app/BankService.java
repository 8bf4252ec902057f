/*
 * Runs the inherited bank work as a service. On API 26 and above it creates a notification channel
 * and starts in the foreground with an empty notification as soon as the service is created.
 */
package com.torrifen.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class BankService extends AbstractBankService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 26 neither a channel nor a foreground notification is created.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = null;
            channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("").build();

            // Uses notification id 1, so each onCreate posts under the same id rather than adding
            // another notification.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }
}
