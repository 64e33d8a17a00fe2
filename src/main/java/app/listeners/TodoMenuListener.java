package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;
import com.rennero.felengaz.user.Archive;
import model.Todo;

public class TodoMenuListener implements PopupMenu.OnMenuItemClickListener {

	public final Archive archive;
	public final Todo todo;

	public TodoMenuListener(Archive archive, Todo todo) {
		this.archive = archive;
		this.todo = todo;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.edit_project:
				Intent intent = new Intent(this.archive, AddEventsPlans.class);
				intent.putExtra("com.rennero.felengaz.EXTRA_TODO_ID", this.todo.id);
				intent.putExtra("com.rennero.felengaz.EXTRA_NOTE", this.todo.notes);
				intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN", this.todo.isListValueTru);
				intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES", this.todo.descriptionList);
				intent.putExtra("com.rennero.felengaz.EXTRA_TODO_TITLE", this.todo.title);
				intent.putExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", this.todo.todoColor);
				intent.putExtra("com.rennero.felengaz.EXTRA_ALARM_ID", this.todo.alarmId);
				intent.putExtra("com.rennero.felengaz.EXTRA_TODO_ARCHIVE", this.todo.isArchive);
				// The two flags are fixed here, fromPlan false and editTodo true, and the result
				// comes back under request code 4.
				intent.putExtra("fromPlan", false);
				intent.putExtra("editTodo", true);
				this.archive.startActivityForResult(intent, 4);
				return true;
			case R.id.delete_project:
				this.archive.todoViewModel.delete(this.todo);
				if (null != this.todo.alarmId)
					this.archive.alarmViewModel.delete(this.todo.alarmId);
				return true;
			case R.id.archive_project:
				this.todo.isArchive = false;
				this.archive.todoViewModel.update(this.todo);
				return true;
			default:
				return false;
		}
	}
} // TodoMenuListener
