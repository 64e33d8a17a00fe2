package alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import com.rennero.felengaz.alarm.ServiceLauncher;

import java.util.Calendar;
import java.util.Date;

import viewmodel.TodoViewModel;

/**
 * Arms, checks and cancels the todo alarms and the daily reminder (id 0). Each alarm is a
 * broadcast to ServiceLauncher with the action TIMEALARM and the alarm id as its request code.
 */
public class AlarmScheduler {

    public static SharedPreferences preferences;
    /** The daily reminder switch of the settings screen. */
    public static boolean alarmEnabled;
    /** Reads the todos with their alarms, to re-arm them. */
    public static TodoViewModel settingsRef;

    public AlarmScheduler(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        alarmEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("addAlarm", false);
        settingsRef = new TodoViewModel((Application) context.getApplicationContext());
    }

    private static PendingIntent alarmIntent(Context context, int id, Intent intent, int flags) {
        intent.setAction("com.rennero.felengaz.TIMEALARM");
        return PendingIntent.getBroadcast(context, id, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean isAlarmSet(Context context, int id) {
        return alarmIntent(context, id, new Intent(context, ServiceLauncher.class), PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void scheduleAlarm(Context context, Date date, int id, String title, String note, int color, String repeat) {
        if (id == 0) {
            // The daily reminder's time, which the boot receiver and the app's start read back.
            context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                    .putLong("alarmTimeSetting", date.getTime()).apply();
        }
        Intent intent = new Intent(context, ServiceLauncher.class);
        intent.putExtra("AlarmTitle", title);
        intent.putExtra("AlarmNote", note);
        intent.putExtra("AlarmColor", color);
        intent.putExtra("interval", repeat);
        intent.putExtra("notificationId", id);
        PendingIntent pendingIntent = alarmIntent(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
        } else {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(date.getTime(), pendingIntent), pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, int id) {
        PendingIntent pendingIntent = alarmIntent(context, id, new Intent(context, ServiceLauncher.class), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /** The daily reminder, alarm 0, repeating every day from the given time. */
    public static void scheduleDailyReminder(long time) {
        App context = App.instance;
        scheduleAlarm(context, new Date(time), 0, context.getString(R.string.time_to_start),
                context.getString(R.string.time_to_start_desc), ContextCompat.getColor(context, R.color.card1), "daily");
    }

    /**
     * One month after the given time (now when null); with skipPast, further months are added
     * until the time is in the future.
     */
    public static long getMonthlyAlarmTime(Date date, boolean skipPast) {
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        do {
            calendar.add(Calendar.MONTH, 1);
        } while (skipPast && calendar.getTimeInMillis() <= System.currentTimeMillis());
        return calendar.getTimeInMillis();
    }
}
