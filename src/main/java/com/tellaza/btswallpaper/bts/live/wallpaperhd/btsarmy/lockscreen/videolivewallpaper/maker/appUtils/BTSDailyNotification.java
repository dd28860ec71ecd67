/*
 * Handles a broadcast by posting one notification that opens ActivityLauncher when tapped. On
 * Android O and later it first creates the "bts_daily_notification" channel that the builder then
 * targets. The tap intent carries CLEAR_TOP and SINGLE_TOP, so an existing launcher instance
 * already on the task's stack is reused. The notification plays the default notification sound and
 * cancels itself once tapped.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.R;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;

public class BTSDailyNotification extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("bts_daily_notification", "BTS Daily Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Daily wallpaper reminder");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel that already exists with the same id does not add a second one,
            // so this runs safely on every broadcast.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent activate_launch_intent = new Intent(context, ActivityLauncher.class);
        activate_launch_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there, while older versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, activate_launch_intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, activate_launch_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bts_daily_notification")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(soundUri)
                .setContentTitle("BTS Live Wallpaper")
                .setContentText("Apply BTS Wallpaper to change your phone look!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Fixed id 1, so each new broadcast replaces the earlier notification instead of stacking
        // another.
        manager.notify(1, builder.build());
    }
}
