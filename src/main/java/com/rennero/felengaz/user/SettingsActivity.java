/*
 * Hosts the settings screen: the activity opens the shared "prefs" file into static fields, then
 * places a preference fragment in its layout. The fragment limits the signature entry to digits
 * and shows the stored alarm time as a summary. It also ties the alarm switch either to a time
 * picker or to cancelling alarm 0. showTimePicker builds a picker preset to the current time and
 * hands the confirm, dismiss and cancel events to listener classes. It passes those classes the
 * switch when the switch is the caller.
 */
package com.rennero.felengaz.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.rennero.felengaz.R;

import java.util.Calendar;

import alarm.AlarmScheduler;

import app.listeners.DailyAlarmClickListener;
import app.listeners.SwitchOffCancelListener;
import app.listeners.SwitchOffClickListener;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Set in onCreate, before the fragment that reads them can be restored, and null until an
     * instance has been created.
     */
    public static SharedPreferences preferences;
    /**
     * Editor on the same file, made again on each onCreate; nothing written through it is saved
     * until apply or commit is called on it.
     */
    public static SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.settings));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts in a new SettingsFragment on every onCreate, so the preferences are built
        // again each time.
        fragmentTransaction.replace(R.id.settings, new SettingsFragment());
        fragmentTransaction.commit();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static nested, so the system can recreate it without an outer activity instance; it reaches
     * the stored values through the activity's static preferences field.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            EditTextPreference name = findPreference("signature");
            // The daily goal is a number of minutes, which the home tab reads as an int.
            name.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
                @Override
                public void onBindEditText(EditText editText) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            });

            name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    EditTextPreference signature = (EditTextPreference) preference;
                    // Resets the shown value from the stored "signature" entry, using the home
                    // tab's default of 30 minutes when none is stored.
                    signature.setText(preference.getSharedPreferences().getString("signature", "30"));
                    // Returning true accepts the typed value, which the preference then stores.
                    return true;
                }
            });

            Preference alarmTime = findPreference("alarmTime");

            alarmTime.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showTimePicker(getActivity(), alarmTime, null);
                    // Returning false leaves the click to the preference's default handling.
                    return false;
                }
            });

            // The summary is empty when no alarm time has been stored.
            alarmTime.setSummary(preferences.getString("myTimeOfAlarm", ""));

            SwitchPreferenceCompat alarm = findPreference("addAlarm");

            alarm.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {


                    // The switch has already stored its new state when this listener runs, so
                    // these reads see the value just chosen. Off cancels alarm 0; on opens the
                    // picker with the switch passed along, so the picker's listeners can act on
                    // it.
                    if (!preference.getSharedPreferences().getBoolean("addAlarm", false)) {
                        //to cancel alarm
                        AlarmScheduler.cancelAlarm(requireContext(), 0);
                    }

                    if (preference.getSharedPreferences().getBoolean("addAlarm", false))
                        showTimePicker(getActivity(), alarmTime, alarm);
                    return false;
                }
            });

        }
    }

    /**
     * The first parameter is an activity, used only for its fragment manager. alarm may be null,
     * as in the call from the alarm time row, and the same reference goes to the dismiss and
     * cancel listeners. The picker starts at the current hour and minute.
     */
    public static void showTimePicker(FragmentActivity fragmentManager, Preference alarmTime, SwitchPreferenceCompat alarm) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                .setHour(hour)
                .setMinute(minute)
                .build();

        DailyAlarmClickListener dailyAlarmClickListener = new DailyAlarmClickListener(timePicker, alarmTime, alarm);
        timePicker.addOnPositiveButtonClickListener(dailyAlarmClickListener);
        SwitchOffClickListener switchOffClickListener = new SwitchOffClickListener(alarm);
        timePicker.addOnNegativeButtonClickListener(switchOffClickListener);
        SwitchOffCancelListener switchOffCancelListener = new SwitchOffCancelListener(alarm);
        timePicker.addOnCancelListener(switchOffCancelListener);

        // Shown through the activity's fragment manager, under the tag "tag".
        timePicker.show(fragmentManager.getSupportFragmentManager(), "tag");
    }
}
