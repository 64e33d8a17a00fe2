/*
 * Handles the popup menu for one project. Edit sends the project's fields to Add_Edit_Project, and
 * the result comes back to ProjectsFragment.onActivityResult. Delete removes the project through
 * the fragment's ProjectDataViewModel, then deletes its dependent rows in a background task.
 * Archive flags the held Project in place and saves it.
 */
package app.books;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Edit_Project;
import model.Project;
import repositories.ProjectDependencyRepository;
import viewmodel.ProjectViewModel;

public class ProjectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ProjectsFragment fragment;
    public final Project project;

    public ProjectMenuListener(ProjectsFragment fragment, Project project) {
        this.fragment = fragment;
        this.project = project;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.edit_project) {
            Intent intent = new Intent(fragment.requireContext(), Add_Edit_Project.class);
            // The id extra and request code 2 together let onActivityResult update the existing
            // row. If the id is missing, that code shows a cannot-update toast instead.
            intent.putExtra("com.rennero.felengaz.EXTRA_ID", project.id);
            intent.putExtra("com.rennero.felengaz.EXTRA_TITLE", project.name);
            intent.putExtra("com.rennero.felengaz.EXTRA_DESCRIPTION", project.description);
            intent.putExtra("com.rennero.felengaz.EXTRA_ARCHIVE", project.isArchive);
            intent.putExtra("com.rennero.felengaz.EXTRA_CREATE_DATE", project.createDate);
            intent.putExtra("com.rennero.felengaz.EXTRA_TAG_ID", project.tagId);
            intent.putExtra("com.rennero.felengaz.EXTRA_UNIT_ID", project.unitId);
            fragment.startActivityForResult(intent, 2);
            return true;
        } else if (id == R.id.delete_project) {
            fragment.projectsViewModel.delete(project);
            // Remove whatever still depends on the deleted project
            ProjectViewModel projectRemovalViewModel = fragment.projectRemovalViewModel;
            int projectId = project.id;
            ProjectDependencyRepository repository = projectRemovalViewModel.repository;
            // The task gets the dao directly and null as its second argument, and it runs after
            // this method returns. The project row and its dependents are deleted by two separate
            // calls.
            new ProjectDependencyRepository.DeleteByProjectTask(repository.dao, null).execute(new Integer[]{projectId});
            return true;
        } else if (id == R.id.archive_project) {
            project.isArchive = true;
            fragment.projectsViewModel.update(project);
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.archived), Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any unhandled item returns false.
        return false;
    }
}
