/*
 * Handles the time-out alarm set by MyService. For the TIMEOUT action it briefly wakes the screen,
 * plays the bundled elevator sound and posts notification -1 on channel "MyChannelId" with Save
 * and Not save buttons. Those buttons broadcast to NotificationReceiver, which records or drops
 * the time and removes this notification by the same id. Broadcasts with any other action are
 * ignored, and one without an action throws NullPointerException.
 */
package com.rennero.felengaz.notiService;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.rennero.felengaz.R;
import com.rennero.felengaz.splashscreen.SplashScreen;

import java.util.Objects;

public class NotificationAfterTimeReceiver extends BroadcastReceiver {
    /**
     * The class's simple name, used as the wake lock tag.
     */
    public final String logTag = getClass().getSimpleName();
    @SuppressLint({"UnspecifiedImmutableFlag", "WakelockTimeout"})
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Objects.requireNonNull(action);
            if (action.equals("com.example.felengaz.TIMEOUT")) {

                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, logTag);
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the lock
                // releases itself after 10 ms.
                wl.acquire(10);

                Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.elevator);
                Ringtone r = RingtoneManager.getRingtone(context, notification);
                // Played directly through a Ringtone, apart from the notification sound set below.
                r.play();

                long[] pattern = new long[]{0, 1000};
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context, "MyChannelId");

                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Gives the system UI read access to the sound URI so that it can play the sound
                // for the notification.
                context.grantUriPermission("com.android.systemui", notification, Intent.FLAG_GRANT_READ_URI_PERMISSION);


                Intent startMainActivity = new Intent(context, SplashScreen.class);
                startMainActivity.setAction("test.action.main");
                startMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntentMainActivity = PendingIntent.getActivity(context, 0,
                        startMainActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                Intent snoozeIntent = new Intent(context, NotificationReceiver.class);
                snoozeIntent.putExtra("save", true);
                PendingIntent saveIntent = PendingIntent.getBroadcast(context, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Intent deleteIntent = new Intent(context, NotificationReceiver.class);
                deleteIntent.putExtra("not_save", true);
                // Both intents target NotificationReceiver with no action, and extras do not count
                // when PendingIntents are matched. Request codes 0 and 1 keep them separate, so
                // FLAG_UPDATE_CURRENT cannot overwrite one intent's extra with the other's.
                PendingIntent notSaveIntent = PendingIntent.getBroadcast(context, 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // From API 26 the channel supplies sound, vibration and lights; the builder's own
                // setSound and setVibrate take effect only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();


                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel("MyChannelId", "ToDo Notification", importance);
                    mChannel.setDescription(context.getString(R.string.time_out));
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(pattern);
                    mChannel.setSound(notification, att);
                    mChannel.setBypassDnd(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    mChannel.setShowBadge(true);
                    if (mNotificationManager != null) {
                        mNotificationManager.createNotificationChannel(mChannel);
                    }
                    mBuilder.setSmallIcon(R.drawable.fel);
                    mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    mBuilder.setCategory("event");
                    mBuilder.setVibrate(pattern);
                    mBuilder.setSound(notification);



                    mBuilder.addAction(new NotificationCompat.Action(0, context.getString(R.string.save), saveIntent));

                    mBuilder.addAction(new NotificationCompat.Action(1, context.getString(R.string.not_save), notSaveIntent));

                    mBuilder.setContentTitle(context.getString(R.string.time_out));

                    mBuilder.setAutoCancel(true);
                    mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    mBuilder.setContentIntent(pendingIntentMainActivity);


                } else {



                    mBuilder.setContentTitle(context.getString(R.string.time_out));
                    mBuilder.setSmallIcon(R.drawable.fel);
                    mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    mBuilder.setCategory("event");
                    // Only the default lights are used; sound and vibration are set explicitly
                    // below.
                    mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                    mBuilder.setVibrate(pattern);
                    mBuilder.addAction(new NotificationCompat.Action(0, context.getString(R.string.save), saveIntent));
                    mBuilder.addAction(new NotificationCompat.Action(1, context.getString(R.string.not_save), notSaveIntent));
                    mBuilder.setSound(notification);

                    mBuilder.setAutoCancel(true);
                    mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    mBuilder.setContentIntent(pendingIntentMainActivity);

                }

                mBuilder.setContentText(context.getString(R.string.want_save));

                if (mNotificationManager != null) {
                    // Id -1 must match the id that NotificationReceiver cancels.
                    mNotificationManager.notify(-1, mBuilder.build());
                }

            }
        }

    }
}
