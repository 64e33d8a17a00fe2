/*
 * Schedules the daily reminder from the time picked on the settings screen and records it. The
 * next occurrence of the chosen hour and minute goes to AlarmScheduler, is shown as the preference
 * summary and is saved under myTimeOfAlarm, and then the switch is turned on.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import alarm.AlarmScheduler;
import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import com.rennero.felengaz.user.SettingsActivity;
import util.DateTextFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.google.android.material.timepicker.MaterialTimePicker;

public class DailyAlarmClickListener implements View.OnClickListener {

    public final MaterialTimePicker timePicker;
    public final Preference preference;
    public final SwitchPreferenceCompat switchPreference;

    public DailyAlarmClickListener(MaterialTimePicker timePicker, Preference preference,
                                   SwitchPreferenceCompat switchPreference) {
        this.timePicker = timePicker;
        this.preference = preference;
        this.switchPreference = switchPreference;
    }

    @Override
    public void onClick(View v) {

        // Starts from the current moment in the default time zone and replaces only hour, minute
        // and second, so the date stays today's.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        cal.set(Calendar.HOUR_OF_DAY, this.timePicker.getHour());
        cal.set(Calendar.MINUTE, this.timePicker.getMinute());
        cal.set(Calendar.SECOND, 0);
        Calendar calForDate = (Calendar) cal.clone();
        Date date = calForDate.getTime();
        SharedPreferences settings = SettingsActivity.preferences;
        Date now = new Date();
        // If the picked time has already passed today, it moves to tomorrow. For example, picking
        // 07:30 at 09:00 schedules tomorrow at 07:30, while picking 21:00 at 09:00 keeps today.
        boolean isPast = date.getTime() < now.getTime();
        if (isPast)
            calForDate.add(Calendar.DAY_OF_MONTH, 1);
        AlarmScheduler.scheduleAlarm(
                App.instance,
                calForDate.getTime(),
                0,
                App.instance.getString(R.string.time_to_start),
                App.instance.getString(R.string.time_to_start_desc),
                ContextCompat.getColor(App.instance, R.color.card1),
                "daily"
        );
        this.preference.setSummary(DateTextFormatter.format(calForDate.getTime()));
        // apply writes the edit asynchronously. The same formatted string is used for the summary
        // and for the stored value, so the two match.
        SettingsActivity.preferencesEditor.putString("myTimeOfAlarm", DateTextFormatter.format(calForDate.getTime()));
        SettingsActivity.preferencesEditor.apply();
        if (null != this.switchPreference)
            this.switchPreference.setChecked(true);
    }

} // DailyAlarmClickListener
