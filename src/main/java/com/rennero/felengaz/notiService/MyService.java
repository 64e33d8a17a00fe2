/*
 * Runs a countdown as a foreground service, driven by intent actions. Start records the duration,
 * sets an exact wake-up alarm for NotificationAfterTimeReceiver and posts an ongoing notification
 * whose buttons send pause or stop back here. originalTimeMillis, remainingTimeMillis and
 * endTimeMillis carry the timer state between calls; pause copies them into the "prefs"
 * SharedPreferences, and stop, pause and reset broadcast "Counter" so that other components can
 * follow. After time out, a second notification offers save or cancelSave. Save converts the
 * stored millisInput1 into hours and records it before the timer is reset and the service stops.
 */
package com.rennero.felengaz.notiService;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import com.rennero.felengaz.splashscreen.SplashScreen;
import com.rennero.felengaz.ui.home.HomeFragment;

import java.util.Date;
import java.util.Objects;

import model.DateTime;

import viewmodel.ProjectViewModel;
import viewmodel.GoalViewModel;

import qc.ProjectHelperActivity;

public class MyService extends Service {

    /**
     * Duration in milliseconds from the last start intent; it is static, so every instance shares
     * it and it lasts as long as the process.
     */
    public static Long incomingTime;
    /**
     * Timer kept from the start action; stop and pause call cancel on it, so a start must have run
     * first in this same instance.
     */
    public CountDownTimer countDownTimer;

    public NotificationManager notificationManager;

    public ProjectViewModel projectSaver;
    public GoalViewModel taskSaver;
    /**
     * originalTimeMillis is the length of the current run and is used to restore
     * remainingTimeMillis after a stop or reset; endTimeMillis is the wall-clock time at which the
     * last start would end.
     */
    public long originalTimeMillis;
    public long remainingTimeMillis;
    public long endTimeMillis;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (projectSaver == null) {
            projectSaver = new ProjectViewModel(getApplication());
        }
        if (taskSaver == null) {
            taskSaver = new GoalViewModel(getApplication());
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // An intent without an action throws NullPointerException here instead of reaching the
            // default branch.
            Objects.requireNonNull(action);

            switch (action) {
                case "test.action.start":
                    Log.d("MyService", "Received user starts foreground intent");

                    // A missing Time_long reads as 0, which sets the alarm for the current moment.
                    incomingTime = intent.getLongExtra("Time_long", 0);
                    int projectID = intent.getIntExtra("project_id", 0);
                    int taskID = intent.getIntExtra("task_id", 0);

                    // Example: Time_long 1,500,000 (25 minutes) at wall time T gives endTimeMillis
                    // T + 1,500,000, and both the remaining and original times become 1,500,000.
                    // When the notification's Start button resumes the timer, Time_long is the
                    // time left at pause, so originalTimeMillis then holds that shorter value.
                    endTimeMillis = System.currentTimeMillis() + incomingTime;
                    remainingTimeMillis = incomingTime;
                    originalTimeMillis = incomingTime;
                    Intent intentAfterTime = new Intent(this, NotificationAfterTimeReceiver.class);
                    // The target class, this action and request code 0 must match the ones in
                    // cancelAlarm. The system matches PendingIntents by these and ignores extras,
                    // so any difference would leave cancelAlarm unable to find the alarm.
                    intentAfterTime.setAction("com.example.felengaz.TIMEOUT");

                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentAfterTime,  PendingIntent.FLAG_IMMUTABLE);

                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // Below API 23, setExact with RTC_WAKEUP wakes the device at the end time.
                    // From API 23, setAlarmClock is used instead; the system treats it as a
                    // user-visible alarm that fires even in Doze, and the same PendingIntent
                    // serves as its show intent.
                    if (Build.VERSION.SDK_INT < 23) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + remainingTimeMillis, pendingIntent);
                    } else {
                        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + remainingTimeMillis, pendingIntent), pendingIntent);
                    }
                    // Pause uses the same notification id, so the notification is replaced instead
                    // of doubled; the "Pause" label makes the first button send the pause action.
                    startForeground(8466503, buildNotification("Pause"));


                    // The timer is created with this service, the remaining time and 1000, and the
                    // object start() returns is kept so that stop and pause can cancel it.
                    countDownTimer = new ProjectHelperActivity(this, remainingTimeMillis, 1000).start();
                    break;

                case "test.action.startNotification":
                    // Passing false means show the save notification instead of cancelling it.
                    showSaveNotification(false);
                    break;
                case "test.action.stop":
                    SharedPreferences.Editor stp_editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    stp_editor.putBoolean("fromservice", false);
                    stp_editor.apply();

                    // The broadcast reports the time left before remainingTimeMillis is set back
                    // to the original length. The alarm is then cancelled so that a stopped timer
                    // never reaches time out.
                    countDownTimer.cancel();
                    Intent stopBroadcast = new Intent();
                    stopBroadcast.setAction("Counter");
                    stopBroadcast.putExtra("TimeRemaining", remainingTimeMillis);
                    stopBroadcast.putExtra("reset", true);
                    stopBroadcast.putExtra("time_out", true);
                    stopBroadcast.putExtra("fromservice", false);
                    sendBroadcast(stopBroadcast);
                    remainingTimeMillis = originalTimeMillis;

                    cancelAlarm();

                    stopForeground(true);
                    stopSelf();

                    break;
                case "test.action.pause":
                    // Pause saves the timer state in "prefs" so the UI can resume it. millisLeft
                    // is the remaining time, and endTime is when the last start would have ended.
                    SharedPreferences.Editor pause_editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    pause_editor.putBoolean("pause", true);
                    pause_editor.putLong("startTimeInMillis", originalTimeMillis);
                    pause_editor.putLong("millisLeft", remainingTimeMillis);
                    pause_editor.putBoolean("timerRunning", false);
                    pause_editor.putBoolean("fromservice", true);
                    pause_editor.putBoolean("pause_press", true);
                    pause_editor.putLong("endTime", endTimeMillis);
                    pause_editor.apply();
                    // Re-posts the foreground notification with a "Start" button; that button's
                    // intent carries the current remainingTimeMillis as Time_long, so the start
                    // action resumes from it.
                    startForeground(8466503, buildNotification("Start"));

                    countDownTimer.cancel();
                    Intent pauseBroadcast = new Intent();
                    pauseBroadcast.setAction("Counter");
                    pauseBroadcast.putExtra("TimeRemaining", remainingTimeMillis);
                    pauseBroadcast.putExtra("pause", true);
                    pauseBroadcast.putExtra("fromservice", true);

                    sendBroadcast(pauseBroadcast);
                    // Pause removes the alarm; resuming through start schedules a new one for the
                    // time left.
                    cancelAlarm();
                    break;
                case "test.action.save":
                    SharedPreferences save_pref = getSharedPreferences("prefs", MODE_PRIVATE);
                    if (save_pref.getInt("projectID_from_spinner", 0) > 0) {
                        // millisInput1 is turned into hours: the long division by 1000 drops the
                        // milliseconds, then two float divisions by 60 follow. Example: 1,500,000
                        // ms gives 1500 s, then 25.0 min, then about 0.4167 h. A project entry or
                        // task time is added only when its stored id is above 0.
                        projectSaver.insert(new DateTime(new Date(), save_pref.getLong("millisInput1", 0) / 1000 / 60.0f / 60.0f, save_pref.getInt("projectID_from_spinner", 0)));
                    }
                    if (save_pref.getInt("taskID_from_spinner", 0) > 0) {
                        taskSaver.addTime(save_pref.getInt("taskID_from_spinner", 0), save_pref.getLong("millisInput1", 0) / 1000 / 60.0f / 60.0f);
                    }

                    // With true this only cancels the save notification (id 1), though it still
                    // takes the brief wake lock.
                    showSaveNotification(true);
                    resetTimer();

                    stopForeground(true);
                    stopSelf();

                    // This can run after stopSelf because stopSelf only requests the stop; the
                    // service is not destroyed before onStartCommand returns.
                    clearNotification();
                    break;

                case "test.action.cancelSave":
                    showSaveNotification(true);
                    resetTimer();
                    stopForeground(true);
                    stopSelf();

                    clearNotification();

                    break;
                // Unknown actions, like the null intent below, just stop the service.
                default:


                    stopForeground(true);
                    stopSelf();

            }
        } else {
            stopForeground(true);
            stopSelf();
        }
        // With START_NOT_STICKY, the system does not recreate the service with a null intent after
        // the process is killed.
        return START_NOT_STICKY;
    }

    /**
     * Clears showAlert and fromservice in prefs, then broadcasts "Counter" with reset, time_out
     * and hideAlert set. The broadcast goes out before remainingTimeMillis is restored, so it
     * reports the time left, not the full length.
     */
    public final void resetTimer() {
        SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        editor.putBoolean("showAlert", false);
        editor.putBoolean("fromservice", false);

        editor.apply();

        Intent intent = new Intent();
        intent.setAction("Counter");
        intent.putExtra("TimeRemaining", remainingTimeMillis);
        intent.putExtra("reset", true);
        intent.putExtra("time_out", true);
        intent.putExtra("fromservice", false);
        intent.putExtra("hideAlert", true);
        sendBroadcast(intent);
        remainingTimeMillis = originalTimeMillis;

    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final Notification buildNotification(String text1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android keeps the sound, vibration and lights of an existing channel. Whichever of
            // this method and showSaveNotification creates "foreground_channel_id" first therefore
            // decides them; here the channel is created only when it is missing.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("foreground_channel_id");
            if (notificationChannel == null) {
                String name = getString(R.string.text_name_notification);

                NotificationChannel chan = new NotificationChannel("foreground_channel_id", name, NotificationManager.IMPORTANCE_HIGH);
                chan.enableVibration(false);
                chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(chan);


            }
        }


        Intent startMainActivity = new Intent(this, SplashScreen.class);
        startMainActivity.setAction("test.action.main");
        startMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentMainActivity = PendingIntent.getActivity(this, 0,
                startMainActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent startServiceStop = new Intent(this, MyService.class);
        startServiceStop.setAction("test.action.stop");
        // The stop and pause/start PendingIntents share request code 0 but have different actions,
        // so they stay distinct; FLAG_UPDATE_CURRENT refreshes the Time_long extra on each build.
        PendingIntent pendingIntentServiceStop = PendingIntent.getService(this, 0,
                startServiceStop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Intent startServicePause = new Intent(this, MyService.class);
        if (text1.equals("Pause")) {
            startServicePause.setAction("test.action.pause");
        } else {
            startServicePause.setAction("test.action.start");
            startServicePause.putExtra("Time_long", remainingTimeMillis);
        }

        PendingIntent pendingIntentServicePause = PendingIntent.getService(this, 0,
                startServicePause, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, "foreground_channel_id");
        } else {
            // Below API 26 notification channels do not exist, so no channel id is given.
            builder = new NotificationCompat.Builder(this, (String) null);
        }

        builder.setSmallIcon(R.mipmap.ic_launcher).setCategory("service")
                .setOnlyAlertOnce(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.time_running))
                .setOngoing(true).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntentMainActivity);

        SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);

        if (!pref.getBoolean("showAlert", false)) {
            builder.addAction(new NotificationCompat.Action(0, text1, pendingIntentServicePause)).addAction(new NotificationCompat.Action(0, getString(R.string.cancel), pendingIntentServiceStop));
        }

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    @SuppressLint({"UnspecifiedImmutableFlag", "WakelockTimeout"})
    public final void showSaveNotification(boolean cancel) {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Lets the system UI read the default notification sound URI so that it can play the
        // sound.
        this.grantUriPermission("com.android.systemui", alert, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent startMainActivity = new Intent(this, SplashScreen.class);
        startMainActivity.setAction("test.action.main");
        startMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentMainActivity = PendingIntent.getActivity(this, 0,
                startMainActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent saveIntentStop = new Intent(this, MyService.class);
        saveIntentStop.setAction("test.action.save");
        // These share request code 0 with the PendingIntents in buildNotification but have
        // different actions, so none of them replaces another.
        PendingIntent savePendingIntentServiceStop = PendingIntent.getService(this, 0,
                saveIntentStop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent notSaveIntentStop = new Intent(this, MyService.class);
        notSaveIntentStop.setAction("test.action.cancelSave");
        PendingIntent cancelSavePendingIntentServiceStop = PendingIntent.getService(this, 0,
                notSaveIntentStop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("foreground_channel_id", "My Notification", NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

            // Configure the notification channel.
            notificationChannel.setDescription("Channel Description");
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(alert, att);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNM.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "foreground_channel_id");
        builder.setAutoCancel(true);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.fel)
                .setCategory("event")
                .setTicker("FelEnGaz")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(getString(R.string.time_out))
                .setContentText(getString(R.string.want_save))
                .addAction(new NotificationCompat.Action(0, getString(R.string.save), savePendingIntentServiceStop))
                .addAction(new NotificationCompat.Action(0, getString(R.string.not_save), cancelSavePendingIntentServiceStop))
                .setContentIntent(pendingIntentMainActivity)
                .setSound(alert)
                .setContentInfo("Info");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // The lock releases itself after 10 ms; its only effect is to turn the screen on, and it
        // is never released by hand.
        wl.acquire(10);
        if (!cancel) {
            mNM.notify(1, builder.build());
        } else {
            mNM.cancel(1);
        }
    }

    /**
     * Keeps the chosen task only while the home screen is in the foreground with a task position
     * above 0; otherwise it resets taskID_from_spinner to 0. It then removes the save
     * notification.
     */
    public final void clearNotification() {
        SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
        if (!HomeFragment.foregroundActive || pref.getInt("taskPosition", 0) <= 0) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("taskID_from_spinner", 0);
            editor.apply();
        }

        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(1);

    }

    /**
     * Static and built on App.instance, so it can run without a service instance but needs the
     * application object to exist. It rebuilds the PendingIntent from the start action to cancel
     * the alarm, then cancels that PendingIntent too. getBroadcast creates the PendingIntent when
     * none exists, so the call also works when no alarm is set.
     */
    public static void cancelAlarm() {

        Intent intent = new Intent(App.instance, NotificationAfterTimeReceiver.class);
        intent.setAction("com.example.felengaz.TIMEOUT");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) App.instance.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        pendingIntent.cancel();


    }

}
