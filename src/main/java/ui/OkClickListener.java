/*
 * Rebuilds activity.chosenProjects from the ticked rows of activity.projectItems, then redraws the
 * chips through Add_Challange.renderChips and closes the dialog.
 */
package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rennero.felengaz.add_all.Add_Challange;

/**
 * OK of the project chooser: the ticked projects become the chosen ones, shown as chips.
 */
public class OkClickListener implements View.OnClickListener {
    public final Add_Challange activity;
    public final AlertDialog dialog;

    public OkClickListener(Add_Challange activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clearing first means unticked projects drop out and no earlier choice survives; the list
        // ends in projectItems order.
        activity.chosenProjects.clear();
        for (ProjectItem item : activity.projectItems) {
            if (item.checked) {
                activity.chosenProjects.add(item.project);
            }
        }
        // Redrawn only after the list is rebuilt, so the chips match it.
        Add_Challange.renderChips(activity);
        dialog.dismiss();
    }
}
