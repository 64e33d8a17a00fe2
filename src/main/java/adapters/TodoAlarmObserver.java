package adapters;

import android.view.View;

import androidx.lifecycle.Observer;

import model.Alarm;
import util.DateTextFormatter;

public class TodoAlarmObserver implements Observer {
    public final TodoAdapter.TodoViewHolder holder;

    public TodoAlarmObserver(TodoAdapter adapter, TodoAdapter.TodoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(Object o) {
        Alarm alarm = (Alarm) o;
        if (alarm != null) {
            holder.alarmIcon.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            // An empty duration or "once" means the alarm does not repeat; any other value shows
            // the repeat icon. duration must not be null here.
            if (alarm.duration.isEmpty() || alarm.duration.equals("once")) {
                holder.repeatIcon.setVisibility(View.GONE);
            } else {
                holder.repeatIcon.setVisibility(View.VISIBLE);
            }
            holder.timeView.setText(DateTextFormatter.formatTime(alarm.date));
        } else {
            holder.alarmIcon.setVisibility(View.GONE);
            holder.repeatIcon.setVisibility(View.GONE);
            holder.repeatIcon.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
        }
    }
}
