/*
 * Handles the popup menu for one goal. Edit opens Add_Challange prefilled with every goal field,
 * delete removes the goal, and archive flags and saves it, each through the fragment's public
 * GoalViewModel.
 */
package app.books;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Challange;
import model.Goal;

public class ChallengeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ChallengesFragment fragment;
    public final Goal goal;

    public ChallengeMenuListener(ChallengesFragment fragment, Goal goal) {
        this.fragment = fragment;
        this.goal = goal;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.edit_project) {
            Intent intent = new Intent(fragment.requireContext(), Add_Challange.class);
            // ChallengesFragment.onActivityResult reads the result under these same key strings.
            // Without the id extra there, it shows a cannot-update toast and saves nothing.
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_ID", goal.id);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE", goal.name);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION", goal.description);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", goal.hours);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", goal.isArchive);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE", goal.startDate);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE", goal.endDate);
            intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", goal.hoursDone);
            // Request code 2 selects the update branch in ChallengesFragment.onActivityResult.
            fragment.startActivityForResult(intent, 2);
            return true;
        } else if (id == R.id.delete_project) {
            fragment.goalViewModel.delete(goal);
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.archive_project) {
            // The held Goal is changed in place and then saved.
            goal.isArchive = true;
            fragment.goalViewModel.update(goal);
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.archived), Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any item other than the three returns false, so the click counts as not handled.
        return false;
    }
}
