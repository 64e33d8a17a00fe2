/*
 * Confirms deleting an alarm on the AddEventsPlans form. The form's alarm fields are reset at
 * once, and the stored alarm is changed only when the form holds one.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import com.rennero.felengaz.add_all.AddEventsPlans;

import alarm.AlarmScheduler;

/**
 * Removes the todo's alarm: its row and its armed broadcast, and the form's alarm fields.
 */
public class DeleteAlarmConfirmListener implements DialogInterface.OnClickListener {

    public final AddEventsPlans activity;

    public DeleteAlarmConfirmListener(AddEventsPlans activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.alarmDateTime = null;
        activity.addAlarmLayout.setVisibility(View.GONE);
        activity.addAlarmFab.setVisibility(View.VISIBLE);
        // An alarmId of 0 means nothing is stored, so only the form is cleared. After deleting and
        // cancelling, alarmId is reset to 0 so a second confirm does nothing more.
        if (activity.alarmId > 0) {
            activity.alarmViewModel.delete(activity.alarmId);
            AlarmScheduler.cancelAlarm(activity, activity.alarmId);
            activity.alarmId = 0;
        }
    }
}
