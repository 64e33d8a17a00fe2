package com.rennero.felengaz.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.r_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.timepicker.g_2;
import com.rennero.felengaz.R;

import f.h_2;

import java.util.Calendar;

import alarm.AlarmScheduler;

import app.listeners.DailyAlarmClickListener;
import app.listeners.SwitchOffCancelListener;
import app.listeners.SwitchOffClickListener;

/**
 * Settings screen: hosts SettingsFragment and keeps the shared "prefs" file in static fields for
 * the fragment and showTimePicker.
 */
public class SettingsActivity extends h_2 {

    /**
     * Set in onCreate and null until an instance has been created. The fragment reads them, so the
     * activity must create them first.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        Toolbar toolbar = findViewById(R.id.toolbar);
        I(toolbar);

        setTitle(getString(R.string.settings));

        // A new SettingsFragment is placed in R.id.settings on every onCreate, including after
        // recreation.
        a0_2 fragmentManager = D();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.g(R.id.settings, new SettingsFragment());
        fragmentTransaction.d();

        f.a_2 actionBar = G();
        if (actionBar != null) {
            actionBar.m(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends androidx.preference.c_2 {

        @Override
        public void q0(Bundle savedInstanceState, String rootKey) {

            androidx.preference.g_2 preferenceManager = t0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = g0();
            preferenceManager.e = true;
            androidx.preference.f_2 inflater = new androidx.preference.f_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);

            PreferenceScreen preferenceScreen;

            try {
                preferenceScreen = (PreferenceScreen) inflater.c(parser, null);
            } finally {
                // The parser is closed even when inflation throws.
                parser.close();
            }

            Preference preference = preferenceScreen;
            preference.y(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;


            androidx.preference.g_2 preferenceManager1 = t0;

            boolean activity;
            // A null rootKey uses the whole inflated screen.
            if (rootKey == null) {
                preference = preferenceScreen;
            } else {
                Preference preference1 = preferenceScreen.N(rootKey);
                boolean result = preference1 instanceof PreferenceScreen;
                preference = preference1;
                if (!result) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }

            PreferenceScreen preferenceScreen2 = (PreferenceScreen) preference;
            PreferenceGroup preferenceScreen1 = preferenceManager1.g;
            // The screen is swapped only when it differs from the current one. Only then is
            // message 1 posted, with at most one pending at a time.
            if (preferenceScreen2 != preferenceScreen1) {
                if (preferenceScreen1 != null) {
                    preferenceScreen1.B();
                }
                preferenceManager1.g = preferenceScreen2;
                activity = true;
            } else {
                activity = false;
            }

            if (activity && preferenceScreen2 != null) {
                this.v0 = true;
                if (this.w0 && !this.y0.hasMessages(1)) {
                    this.y0.obtainMessage(1).sendToTarget();
                }
            }

            EditTextPreference name = b("signature");
            // Each word of the typed signature starts with a capital letter.
            name.n0 = new EditTextPreference.a_2() {
                @Override
                public void a(EditText editText) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                }
            };

            name.e = new Preference.d_2() {
                @Override
                public boolean a(Preference preference) {
                    EditTextPreference signature = (EditTextPreference) preference;
                    // Resets the shown value from the stored "signature" entry, using a default
                    // address when none is stored.
                    signature.v(preference.o().getString("signature", "signature@domain.example"));
                    return true;
                }
            };

            Preference alarmTime = b("alarmTime");

            alarmTime.f = new Preference.e_2() {
                @Override
                public boolean a(Preference preference) {
                    // Opened with no switch, so the listeners receive null for it.
                    showTimePicker(i(), alarmTime, null);
                    return false;
                }
            };

            // Shows the saved "myTimeOfAlarm", or empty text when none has been saved.
            alarmTime.K(preferences.getString("myTimeOfAlarm", ""));

            SwitchPreferenceCompat alarm = b("addAlarm");

            alarm.f = new Preference.e_2() {
                @Override
                public boolean a(Preference preference) {


                    // Switched off cancels alarm 0. Switched on opens the picker with the switch,
                    // so its listeners can act on it.
                    if (!preference.o().getBoolean("addAlarm", false)) {
                        //to cancel alarm
                        AlarmScheduler.cancelAlarm(g0(), 0);
                    }

                    if (preference.o().getBoolean("addAlarm", false))
                        showTimePicker(i(), alarmTime, alarm);
                    return false;
                }
            };

        }
    }

    /**
     * Opens a time picker preset to the current time and attaches three listeners. alarm may be
     * null when opened from the alarmTime row.
     */
    public static void showTimePicker(r_2 fragmentManager, Preference alarmTime, SwitchPreferenceCompat alarm) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        g_2 timePickerBuilder = new com.google.android.material.timepicker.g_2(0, 0, 10, 0);
        timePickerBuilder.e = 0 % 60;
        timePickerBuilder.g = 0;
        timePickerBuilder.d = 0;
        // These lines overwrite the zero values set above. For example, at 14:37 the period is 1,
        // the hour 14 and the minute 37.
        timePickerBuilder.g = hour >= 12 ? 1 : 0;
        timePickerBuilder.d = hour;
        timePickerBuilder.e = minute % 60;

        com.google.android.material.timepicker.d_2 timePicker = new com.google.android.material.timepicker.d_2();
        Bundle args = new Bundle();

        args.putParcelable("TIME_PICKER_TIME_MODEL", timePickerBuilder);
        args.putInt("TIME_PICKER_INPUT_MODE", 0);
        args.putInt("TIME_PICKER_TITLE_RES", 0);
        args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
        args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
        args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);

        timePicker.j0(args);

        DailyAlarmClickListener dailyAlarmClickListener = new DailyAlarmClickListener(timePicker, alarmTime, alarm);
        timePicker.I0.add(dailyAlarmClickListener);
        SwitchOffClickListener switchOffClickListener = new SwitchOffClickListener(alarm);
        timePicker.J0.add(switchOffClickListener);
        SwitchOffCancelListener switchOffCancelListener = new SwitchOffCancelListener(alarm);
        timePicker.K0.add(switchOffCancelListener);

        // Shown through the manager returned by fragmentManager.D(), under the tag "tag".
        timePicker.u0(fragmentManager.D(), "tag");
    }
}
