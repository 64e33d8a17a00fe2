package planning;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;

import alarm.AlarmScheduler;
import model.Todo;

public class ProjectMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final TodoFragment fragment;
    public final Todo todoItem;

    public ProjectMenuListener(TodoFragment fragment, Todo todoItem) {
        this.fragment = fragment;
        this.todoItem = todoItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the click as handled; any other item id falls through to false.
        switch (menuItem.getItemId()) {
            case R.id.edit_project:
                TodoFragment.openEditTodo(fragment, todoItem);
                return true;
            case R.id.delete_project:
                fragment.viewModel.delete(todoItem);

                Integer alarmId = todoItem.alarmId;
                if (alarmId != null) {
                    fragment.alarmViewModel.delete(alarmId);
                    AlarmScheduler.cancelAlarm(fragment.requireContext(), todoItem.alarmId);
                    AlarmScheduler.cancelAlarm(fragment.requireContext(), todoItem.alarmId);
                }
                return true;
            case R.id.archive_project:
                todoItem.isArchive = true;
                fragment.viewModel.update(todoItem);
                return true;
            default:
                return false;
        }
    }


}
