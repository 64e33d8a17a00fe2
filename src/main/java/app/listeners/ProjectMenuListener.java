/*
 * Handles the popup menu for one project on the archive screen. Editing opens the project form
 * with the project's fields as extras, while deleting and un-archiving go through the project view
 * model.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Edit_Project;
import com.rennero.felengaz.user.Archive;
import model.Project;

public class ProjectMenuListener implements PopupMenu.OnMenuItemClickListener {

	public final Archive archive;
	public final Project project;

	public ProjectMenuListener(Archive archive, Project project) {
		this.archive = archive;
		this.project = project;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.edit_project:
				Intent intent = new Intent(this.archive, Add_Edit_Project.class);
				intent.putExtra("com.rennero.felengaz.EXTRA_ID", this.project.id);
				intent.putExtra("com.rennero.felengaz.EXTRA_TITLE", this.project.name);
				intent.putExtra("com.rennero.felengaz.EXTRA_DESCRIPTION", this.project.description);
				intent.putExtra("com.rennero.felengaz.EXTRA_ARCHIVE", this.project.isArchive);
				intent.putExtra("com.rennero.felengaz.EXTRA_CREATE_DATE", this.project.createDate);
				// Tag and unit are passed as ids, not as objects.
				intent.putExtra("com.rennero.felengaz.EXTRA_TAG_ID", this.project.tagId);
				intent.putExtra("com.rennero.felengaz.EXTRA_UNIT_ID", this.project.unitId);
				// Request code 2 is also used by the standalone-goal edit in
				// ChallengeMenuListener, so both results arrive with the same code.
				this.archive.startActivityForResult(intent, 2);
				return true;
			case R.id.delete_project:
				this.archive.projectViewModel.delete(this.project);
				return true;
			case R.id.archive_project:
				// Clearing isArchive and updating takes the project out of the archive. A toast
				// confirms this, while deletion shows none.
				this.project.isArchive = false;
				this.archive.projectViewModel.update(this.project);
				Toast.makeText(this.archive, this.archive.getString(R.string.remove_from_archive), Toast.LENGTH_SHORT).show();
				return true;
			default:
				return false;
		}
	}
} // ProjectMenuListener
