/*
 * Handles the popup menu of one goal in ProjectTasksFragment. It sends the goal to the edit screen
 * with request code 2, or archives or deletes it through the fragment's goal view model and then
 * shows a toast.
 */
package app.analytics;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Challange;

import model.Goal;

/**
 * Bound to one fragment and one goal for each popup.
 */
public class TaskMenuListener implements PopupMenu.OnMenuItemClickListener{
    public final ProjectTasksFragment fragment;
    public final Goal goal;

    public TaskMenuListener(ProjectTasksFragment f, Goal g){
        fragment = f;
        goal = g;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.edit_project:
                Intent intent = new Intent(fragment.requireContext(), Add_Challange.class);
                intent.putExtra("isGoalFromProject", true);
                // The id and fields go under the keys ProjectTasksFragment.onActivityResult reads
                // back; if the result lacks the id, that method shows a toast and writes nothing.
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_ID", goal.id);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE", goal.name);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION", goal.description);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", goal.hours);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", goal.isArchive);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE", goal.startDate);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE", goal.endDate);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", goal.hoursDone);
                fragment.startActivityForResult(intent, 2);
                return true;
            case R.id.archive_project:
                // The shown Goal object is changed in place before it is written.
                goal.isArchive = true;
                fragment.goalViewModel.update(goal);
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.archived), Toast.LENGTH_SHORT).show();
                return true;

            case R.id.delete_project:
                fragment.goalViewModel.delete(goal);
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                return true;

        }
        return false;
    }
}
