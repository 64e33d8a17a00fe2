/*
 * Click listener that dismisses the dialog it was given; the ProjectTasksFragment argument is not
 * stored.
 */
package app.analytics;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(ProjectTasksFragment projectTasksFragment, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
