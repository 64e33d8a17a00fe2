/*
 * Save handler for an hours dialog in ProjectTasksFragment. It validates the entered number, adds
 * it divided by 60 to the goal's hoursDone and saves the goal. When the log box is ticked it also
 * records a DateTime entry, and the dialog closes only after a valid number.
 */
package app.analytics;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;

import java.util.Date;

import model.DateTime;
import model.Goal;

public class HoursSaveListener implements View.OnClickListener {

    public final TextInputLayout hoursLayout;
    public final Goal project;
    public final CheckBox logCheck;
    public final Dialog dialog;
    public final ProjectTasksFragment host;

    public HoursSaveListener(ProjectTasksFragment host, TextInputLayout hoursLayout, Goal project, CheckBox logCheck, Dialog dialog) {
        this.host = host;
        this.hoursLayout = hoursLayout;
        this.project = project;
        this.logCheck = logCheck;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A blank field shows not_null and keeps the dialog open.
        if (hoursLayout.getEditText().getText().toString().trim().isEmpty()){
            hoursLayout.setError(host.getString(R.string.not_null));
        }else {

            float hours;
            try {
                // A comma is read as a decimal point, so "2,5" becomes 2.5.
                hours = Float.parseFloat(hoursLayout.getEditText().getText().toString().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                // Text that is still not a number gets the same error and leaves the goal
                // unchanged.
                hoursLayout.setError(host.getString(R.string.not_null));
                return;
            }

            // The entered value is divided by 60 before use, so typing 30 adds 0.5 to
            // hoursDone.
            project.hoursDone = project.hoursDone + hours/60;
            // The goal is saved whether or not the log box is ticked.
            host.goalViewModel.update(project);

            if (logCheck.isChecked()){
                // The log entry uses the host's projectId, the same divided value and the current
                // time.
                host.projectViewModel
                        .insert(new DateTime(new Date(), hours/60, host.projectId));
            }

            // Dismissing only here means both error paths leave the dialog open.
            dialog.dismiss();
        }
    }
}
