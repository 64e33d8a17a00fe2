/*
 * Posts a reminder notification saying how many days have passed since the stored last-active
 * time, then schedules itself to fire again a day later. When the receiver gets the
 * missing-activity broadcast, it works out the whole days elapsed and picks a title and
 * description. It plays the bundled sound, shows a high-priority notification that opens the
 * splash screen when tapped, and briefly wakes the screen. Finally it re-registers the same
 * broadcast with the original extras, so each later run counts from the same last-active time.
 */
package com.rennero.felengaz.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import com.rennero.felengaz.splashscreen.SplashScreen;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Only the com.rennero.felengaz.TIMEALARMMISSING action does any work; an intent with a null
 * action makes Objects.requireNonNull throw a NullPointerException.
 */
public class NotifyMessing extends BroadcastReceiver {
    public final String tag = getClass().getSimpleName();
    public Context context;
    public Bundle extras;
    /**
     * Epoch milliseconds copied from the extras; getLong returns 0 when the key is absent.
     */
    public long lastActiveTime;
    public int notificationId;
    public String title, description;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent != null) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.rennero.felengaz.TIMEALARMMISSING":
                    extras = intent.getExtras();
                    // The same id serves as the notification id and as the request code of both
                    // pending intents below, so reminders with different ids do not replace each
                    // other.
                    notificationId = extras.getInt("notificationId", 0);
                    String soundName = extras.getString("soundName", "Consequence");
                    lastActiveTime = extras.getLong("lastActiveTime");
                    long Date = Calendar.getInstance().getTimeInMillis();
                    long diff = Date - lastActiveTime;
                    // The conversion truncates to whole days: a gap of 36 hours is 129,600,000 ms,
                    // which gives 1 and selects the one-day message. A gap under one day gives 0,
                    // and no branch below sets title or description.
                    int diffDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    if (diffDays == 1) {
                        title = App.instance.getString(R.string.oneDayLeft);
                        description = App.instance.getString(R.string.time_to_start_desc);
                    } else if (diffDays == 2) {
                        title = App.instance.getString(R.string.twoDayLeft);
                        description = App.instance.getString(R.string.time_to_start_desc);
                    } else if (diffDays >= 3 && diffDays <= 10) {
                        title = String.format(App.instance.getString(R.string.moretwoDayLeft), diffDays);
                        description = App.instance.getString(R.string.projectsImprtant);
                    } else if (diffDays > 5) {
                        title = String.format(App.instance.getString(R.string.moretenDayLeft), diffDays);
                        description = App.instance.getString(R.string.time_to_start_desc) + " " + App.instance.getString(R.string.toBeTheBest);
                    }

                    Uri uri;
                    // The URI always names the bundled consequence sound and is used for both the
                    // ringtone and the notification.
                    uri = Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.raw.consequence);
                    RingtoneManager.getRingtone(this.context, uri).play();

                    long[] pattern = new long[]{0, 1000};
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "NotifyMessing");

                    NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The system UI process plays notification sounds, so it is given read access
                    // to this resource URI.
                    this.context.grantUriPermission("com.android.systemui",
                            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent newIntent = new Intent(this.context, SplashScreen.class);
                    newIntent.setAction("test.action.main");
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // With FLAG_ONE_SHOT the tap intent can be sent only once; from API 31 a
                    // mutability flag is required.
                    PendingIntent activity = PendingIntent.getActivity(this.context, notificationId, newIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    // From Android O, sound, vibration and importance belong to the channel, so
                    // the channel is configured before the notification is built.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build();
                        String id = "NotifyMessing";
                        NotificationChannel mChannel = new NotificationChannel(
                                id, "Missing Notification", NotificationManager.IMPORTANCE_HIGH);
                        mChannel.setDescription(description);
                        mChannel.enableLights(true);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(pattern);
                        mChannel.setSound(uri, audioAttributes);
                        mChannel.setBypassDnd(true);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.setShowBadge(true);
                        if (notificationManager != null) {
                            // If a channel with this id already exists, this call does not change
                            // its sound, vibration or importance, so those settings only apply
                            // when it is first created.
                            notificationManager.createNotificationChannel(mChannel);
                        }
                        builder.setSmallIcon(R.drawable.fel);
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setCategory("event");
                        builder.setVibrate(pattern);
                        builder.setSound(uri);
                        builder.setContentTitle(title);
                        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                        bigText.bigText(description);
                        builder.setStyle(bigText);
                        builder.setAutoCancel(true);
                        // 1 is the value of VISIBILITY_PUBLIC, so the full content appears on the
                        // lock screen.
                        builder.setVisibility(1);
                        builder.setContentIntent(activity);
                    } else {
                        builder.setContentTitle(title);
                        builder.setSmallIcon(R.drawable.fel);
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setCategory("event");
                        // Before O there are no channels, so the platform default sound, vibration
                        // and lights are requested on the notification itself.
                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                        builder.setVibrate(pattern);
                        builder.setSound(uri);
                        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                        bigText.bigText(description);
                        builder.setStyle(bigText);
                        builder.setAutoCancel(true);
                        builder.setVisibility(1);
                        builder.setContentIntent(activity);
                    }
                    // Set after the branch so both API paths get the short text as well as the
                    // big-text style.
                    builder.setContentText(description);
                    if (notificationManager != null) {
                        notificationManager.notify(notificationId, builder.build());
                    }
                    PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                    @SuppressLint("InvalidWakeLockTag")
                    PowerManager.WakeLock mWakeLock = Objects.requireNonNull(pm).newWakeLock(PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
                    // The argument is a timeout in milliseconds, so the lock only turns the screen
                    // on and is released after 10 ms.
                    mWakeLock.acquire(10);

                    // Reschedule the reminder for the next day
                    Intent nextAlarmIntent = new Intent(this.context, NotifyMessing.class);
                    // The extras are copied unchanged, so lastActiveTime stays the same and the
                    // next run finds one more day: 1 today becomes 2 tomorrow.
                    nextAlarmIntent.putExtras(extras);
                    nextAlarmIntent.setAction("com.rennero.felengaz.TIMEALARMMISSING");
                    // FLAG_UPDATE_CURRENT replaces the extras of any pending broadcast with the
                    // same request code instead of creating a second one.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(this.context, notificationId, nextAlarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    Calendar calendar = Calendar.getInstance();
                    // The next run is 24 calendar hours from now, not from the first scheduled
                    // time.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    long alarmTimeRepeat = calendar.getTimeInMillis();
                    if (alarmTimeRepeat != 0) {
                        AlarmManager alarmMgr;
                        alarmMgr = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
                        // setExact is used below Marshmallow. From Marshmallow, setAlarmClock is
                        // used; it shows the alarm to the user and still fires while the device is
                        // idle.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, alarmTimeRepeat, alarmIntent);
                        } else {
                            alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmTimeRepeat, alarmIntent), alarmIntent);
                        }
                    }
                    break;
            }
        }
    }
}
