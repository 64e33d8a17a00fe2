/*
 * Fires user-set reminders and restores the daily reminder after a reboot or an app update. On the
 * reminder broadcast, it reads the title, note, colour, repeat interval and id from the extras. It
 * then plays the bundled sound, posts a high-priority notification that opens the splash screen,
 * wakes the screen briefly and schedules the same broadcast for the next interval. On boot or
 * package-replaced broadcasts, it rebuilds an AlarmScheduler and observes the goal summaries. If
 * the daily alarm is enabled, it rolls the stored alarm time forward to the next future occurrence
 * and schedules it there.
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
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rennero.felengaz.R;
import com.rennero.felengaz.splashscreen.SplashScreen;

import alarm.AlarmScheduler;
import helper.ProjectHelperActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * A non-null intent with a null action makes the switch throw a NullPointerException before the
 * boot check below is reached.
 */
public class ServiceLauncher extends BroadcastReceiver {
    public final String tag = getClass().getSimpleName();
    public Context context;
    public int alarmColor, notificationId;
    public Bundle extras;
    /**
     * interval defaults to an empty string, which matches none of the repeat cases, so such a
     * reminder fires once and is not rescheduled.
     */
    public String alarmTitle, alarmNote, interval;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent != null) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.rennero.felengaz.TIMEALARM":
                    extras = intent.getExtras();
                    alarmTitle = extras.getString("AlarmTitle", "No title");
                    alarmNote = extras.getString("AlarmNote", "No note");
                    // A default colour used for both the channel light and the notification accent
                    // when the extras carry none.
                    alarmColor = extras.getInt("AlarmColor", -49920);
                    interval = extras.getString("interval", "");
                    // Used both as the notification id and as the request code of both pending
                    // intents, so each reminder id keeps its own notification and its own alarm.
                    notificationId = extras.getInt("notificationId", 0);
                    String soundName = extras.getString("soundName", "Consequence");
                    Uri uri;
                    // The URI always names the bundled consequence sound and is used for both the
                    // ringtone and the notification.
                    uri = Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.raw.consequence);
                    Ringtone r = RingtoneManager.getRingtone(this.context, uri);
                    r.play();

                    long[] pattern = new long[]{0, 1000};
                    String CHANNEL_ID = "MyChannelId";
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, CHANNEL_ID);

                    NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The system UI process plays notification sounds, so it needs read access to
                    // this resource URI.
                    this.context.grantUriPermission("com.android.systemui",
                            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent newIntent = new Intent(this.context, SplashScreen.class);
                    newIntent.setAction("test.action.main");
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // FLAG_ONE_SHOT lets the tap intent be sent only once.
                    PendingIntent resultPendingIntent = PendingIntent
                            .getActivity(this.context, notificationId, newIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                    // From Android O, sound, vibration, light colour and importance belong to the
                    // channel, so the channel is set up before the notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build();
                        NotificationChannel mChannel = new NotificationChannel(
                                CHANNEL_ID, "ToDo Notification", NotificationManager.IMPORTANCE_HIGH);
                        mChannel.setDescription(alarmNote);
                        mChannel.enableLights(true);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(pattern);
                        mChannel.setLightColor(alarmColor);
                        mChannel.setSound(uri, audioAttributes);
                        mChannel.setBypassDnd(true);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.setShowBadge(true);
                        if (notificationManager != null) {
                            // For an existing channel id, this call does not change its sound,
                            // light or importance, so a different alarmColor on a later reminder
                            // does not alter the channel light.
                            notificationManager.createNotificationChannel(mChannel);
                        }
                        builder.setSmallIcon(R.drawable.fel);
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setCategory("event");
                        builder.setVibrate(pattern);
                        builder.setSound(uri);
                        builder.setColor(alarmColor);
                        builder.setContentTitle(alarmTitle);
                        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                        bigText.bigText(alarmNote);
                        builder.setStyle(bigText);
                        builder.setAutoCancel(true);
                        // 1 is the value of VISIBILITY_PUBLIC, so the full content shows on the
                        // lock screen.
                        builder.setVisibility(1);
                        builder.setContentIntent(resultPendingIntent);
                    } else {
                        builder.setContentTitle(alarmTitle);
                        builder.setSmallIcon(R.drawable.fel);
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setCategory("event");
                        // With no channels before O, the platform default sound, vibration and
                        // lights are requested on the notification itself.
                        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                        builder.setVibrate(pattern);
                        builder.setSound(uri);
                        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                        bigText.bigText(alarmNote);
                        builder.setStyle(bigText);
                        builder.setColor(alarmColor);
                        builder.setAutoCancel(true);
                        builder.setVisibility(1);
                        builder.setContentIntent(resultPendingIntent);
                    }
                    builder.setContentText(alarmNote);
                    if (notificationManager != null) {
                        notificationManager.notify(notificationId, builder.build());
                    }
                    PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                    @SuppressLint("InvalidWakeLockTag")
                    PowerManager.WakeLock mWakeLock = Objects.requireNonNull(pm).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
                    // The argument is a timeout in milliseconds, so the screen is turned on and
                    // the lock is released after 10 ms.
                    mWakeLock.acquire(10);

                    Log.d(tag, "showNotification: End");

                    // Reschedule according to the chosen repeat interval
                    Intent nextAlarmIntent = new Intent(this.context, ServiceLauncher.class);
                    // The extras are copied unchanged, so the next run gets the same title, note,
                    // colour, interval and id.
                    nextAlarmIntent.putExtras(extras);
                    nextAlarmIntent.setAction("com.rennero.felengaz.TIMEALARM");
                    // With the same request code, FLAG_UPDATE_CURRENT updates the existing pending
                    // broadcast for this reminder instead of adding another one.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(this.context, notificationId, nextAlarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    long timeRepeat = 0;
                    Calendar calendar = Calendar.getInstance();
                    // Each interval counts from the moment this broadcast runs: a daily reminder
                    // received at 09:00:05 is set for 09:00:05 the next day.
                    if (interval.equals("daily")) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        timeRepeat = calendar.getTimeInMillis();
                    } else if (interval.equals("weekly")) {
                        calendar.add(Calendar.DAY_OF_MONTH, 7);
                        timeRepeat = calendar.getTimeInMillis();
                    } else if (interval.equals("monthly")) {
                        // The monthly time comes from AlarmScheduler rather than from the calendar
                        // built here.
                        timeRepeat = AlarmScheduler.getMonthlyAlarmTime(null, false);
                    } else if (interval.equals("yearly")) {
                        calendar.add(Calendar.YEAR, 1);
                        timeRepeat = calendar.getTimeInMillis();
                    }
                    // Zero means the interval matched none of the four cases, so nothing is
                    // scheduled.
                    if (timeRepeat != 0) {
                        AlarmManager alarmMgr;
                        alarmMgr = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
                        // Below Marshmallow, setExact is used. From Marshmallow, setAlarmClock is
                        // used; it shows the alarm to the user and fires even while the device is
                        // idle.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, timeRepeat, alarmIntent);
                        } else {
                            alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(timeRepeat, alarmIntent), alarmIntent);
                        }
                    }
                    break;
            }
        }
        // This check runs for every intent, but only the four boot or update actions below enter
        // it.
        if (intent != null) {
            String action = intent.getAction();
            // These actions come after a restart or an app update; alarms set through AlarmManager
            // are cleared on reboot, so the daily reminder is set up again here.
            if (action.equals(Intent.ACTION_BOOT_COMPLETED) || action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) || action.equals("android.intent.action.QUICKBOOT_POWERON") || action.equals(Intent.ACTION_LOCKED_BOOT_COMPLETED)) {
                AlarmScheduler scheduler = new AlarmScheduler(context);
                // observeForever has no lifecycle owner, so the observer stays registered until it
                // is removed.
                AlarmScheduler.settingsRef.getGoalSummaries().observeForever(new ProjectHelperActivity(scheduler, context));
                if (AlarmScheduler.alarmEnabled) {
                    // A missing preference gives 0, a date at the epoch, which the loop below then
                    // moves forward to the first matching time after now.
                    Date alarmTimePref = new Date(AlarmScheduler.preferences.getLong("alarmTimeSetting", 0));
                    Date currentDate = new Date();
                    long millisAlarmTimeToSet;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(alarmTimePref);
                    // A stored time already in the past moves on a day at a time until it is ahead
                    while (currentDate.getTime() > calendar.getTimeInMillis()) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }

                    millisAlarmTimeToSet = calendar.getTimeInMillis();
                    AlarmScheduler.scheduleDailyReminder(millisAlarmTimeToSet);
                }
            }
        }
    }
}
