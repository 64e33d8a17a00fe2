/*
 * Turns the switch preference off when the attached view is clicked; it is the click counterpart
 * of SwitchOffCancelListener. With a null switch, the click does nothing.
 */
package app.listeners;

import android.view.View;

import androidx.preference.SwitchPreferenceCompat;

public class SwitchOffClickListener implements View.OnClickListener {

    public final SwitchPreferenceCompat switchPreference;

    public SwitchOffClickListener(SwitchPreferenceCompat switchPreference) {
        this.switchPreference = switchPreference;
    }

    @Override
    public void onClick(View v) {
        if (null != this.switchPreference)
            this.switchPreference.setChecked(false);
    }

} // SwitchOffClickListener
