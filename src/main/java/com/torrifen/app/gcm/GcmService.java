/*
 * Handles GCM pushes: a message whose origin extra is helpshift goes to the Helpshift SDK, and any
 * other becomes a system notification built from its title, message, redirect and sound extras.
 * Tapping it opens MainActivity when that activity reports it is running, otherwise LoginActivity,
 * passing the lowercased redirect along as an extra.
 */
package com.torrifen.app.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.helpshift.Core;
import com.torrifen.app.R;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.activities.MainActivity;

public class GcmService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle msg) {
        Log.e("DEBUG", "onMessageReceived: ###GCM MESSAGE### " + msg.getString("title") + " " + msg.getString("message"));

        String push = msg.getString("origin");

        // push is checked for null first, so a message without an origin extra goes to the
        // notification branch.
        if (push != null && push.equals("helpshift")) {
            Core.handlePush(this, msg);
        } else {

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);


            // From Android 8 a notification shows only on a channel: the one FirebaseMessagingEvent
            // posts on.
            String channelId = getString(R.string.default_notification_channel_id);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, channelId);
            mBuilder.setSmallIcon(R.drawable.ic_lrt_statusbar)
                    .setContentTitle(msg.getString("title"))
                    .setContentText(msg.getString("message"));
            mBuilder.setColor(-8448);

            Notification notification = mBuilder.build();

            String redirect = null;
            String sound = null;
            if (msg != null) {
                redirect = msg.getString("redirect");
                sound = msg.getString("sound");
                if (redirect != null) {
                    // Lowercasing means Portfolio and PORTFOLIO both reach the activity as
                    // portfolio.
                    redirect = redirect.toLowerCase();
                }
            }


            Intent nextIntent;

            // A running MainActivity is reused: CLEAR_TOP with SINGLE_TOP delivers the intent to
            // the existing instance instead of recreating it, while LoginActivity is started in a
            // new task.
            if (MainActivity.isActivityRunning()) {
                nextIntent = new Intent(getApplicationContext(), MainActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                nextIntent = new Intent(getApplicationContext(), LoginActivity.class);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // An empty redirect is treated like a missing one and adds no extra.
            if (redirect != null && redirect.length() > 0) {
                nextIntent.putExtra("redirect", redirect);
            }

            // Masking to the low 28 bits keeps the code between 0 and 268435455; a code that
            // differs per push stops FLAG_UPDATE_CURRENT from overwriting the extras of an earlier
            // notification's PendingIntent.
            final int requestCode = (int) (System.currentTimeMillis() & 0xfffffffL);

            notification.contentIntent = PendingIntent.getActivity(
                    getApplicationContext(),
                    requestCode,
                    nextIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // With no sound extra the device default is used; otherwise the name is resolved as a
            // file in res/raw of this package, e.g. chime becomes raw/chime.
            if (sound == null || sound.length() == 0) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            } else {
                notification.sound = Uri.parse("android.resource://" + getPackageName() + "/raw/" + sound);
            }

            notification.defaults |= Notification.DEFAULT_VIBRATE;

            // Fixed id 1 makes each new push replace the previous notification from this service
            // instead of stacking.
            notificationManager.notify(1, notification);
        }
    }
}
