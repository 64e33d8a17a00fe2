package helper;

import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.List;

import alarm.AlarmScheduler;
import model.GoalSummary;

/**
 * Arms again every todo alarm that is not set, e.g. after a reboot.
 */
public class ProjectHelperActivity implements Observer<List<GoalSummary>> {

    public final AlarmScheduler scheduler;
    public final Context context;

    public ProjectHelperActivity(AlarmScheduler scheduler, Context context) {
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public void onChanged(List<GoalSummary> summaries) {
        if (summaries == null)
            return;
        for (GoalSummary summary : summaries) {
            if (summary.alarm != null && !AlarmScheduler.isAlarmSet(context, summary.alarm.id))
                AlarmScheduler.scheduleAlarm(context, summary.alarm.date, summary.alarm.id, summary.todo.title,
                        summary.todo.notes, summary.todo.todoColor, summary.alarm.duration);
        }
    }
}
