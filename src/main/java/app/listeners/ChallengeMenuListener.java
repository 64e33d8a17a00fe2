/*
 * Handles the popup menu for one goal on the archive screen. Editing opens the goal form prefilled
 * from the goal's fields, while deleting and un-archiving go through the goal view model.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Challange;
import com.rennero.felengaz.user.Archive;
import model.Goal;

public class ChallengeMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final Archive archive;
    public final Goal goal;

    public ChallengeMenuListener(Archive archive, Goal goal) {
        this.archive = archive;
        this.goal = goal;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_project:
                Intent intent = new Intent(this.archive, Add_Challange.class);
                // The flag extra is only put when the goal belongs to a project. For other goals
                // the extra is absent rather than set to false.
                if (this.goal.hasProjectParent) intent.putExtra("isGoalFromProject", true);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_ID", this.goal.id);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE", this.goal.name);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION", this.goal.description);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", this.goal.hours);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", this.goal.isArchive);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE", this.goal.startDate);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE", this.goal.endDate);
                intent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", this.goal.hoursDone);
                // Request code 2 is used for a standalone goal and 3 for one with a project
                // parent, so the returning result can tell the two apart.
                if (!this.goal.hasProjectParent)
                    this.archive.startActivityForResult(intent, 2);
                else
                    this.archive.startActivityForResult(intent, 3);
                return true;
            case R.id.delete_project:
                this.archive.goalViewModel.delete(this.goal);
                return true;
            case R.id.archive_project:
                // Setting isArchive to false and updating moves the goal out of the archive. No
                // toast is shown here, unlike in the book and project menus.
                this.goal.isArchive = false;
                this.archive.goalViewModel.update(this.goal);
                return true;
            default:
                return false;
        }
    }
} // ChallengeMenuListener
