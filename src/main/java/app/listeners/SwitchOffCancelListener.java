/*
 * Turns the switch preference off when a dialog is cancelled, the opposite of
 * DailyAlarmClickListener turning it on after scheduling. A null switch is skipped.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.preference.SwitchPreferenceCompat;

public class SwitchOffCancelListener implements DialogInterface.OnCancelListener {

    public final SwitchPreferenceCompat switchPreference;

    public SwitchOffCancelListener(SwitchPreferenceCompat switchPreference) {
        this.switchPreference = switchPreference;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != this.switchPreference)
            this.switchPreference.setChecked(false);
    }
} // SwitchOffCancelListener
