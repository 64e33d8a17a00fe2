/*
 * Click handler for project rows in the bottom sheet. The icon opens the project popup menu, and a
 * row tap opens Tasks_Books_of_Project with the project's id, unit, name and the color the adapter
 * drew it with.
 */
package app.books;

import android.content.Intent;
import android.view.View;

import adapters.ProjectAdapter;
import com.rennero.felengaz.project.Tasks_Books_of_Project;
import model.Project;

public class ProjectClickHandler implements ProjectAdapter.ProjectClickListener {
    public final ProjectsFragment fragment;

    public ProjectClickHandler(ProjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProjectIconClick(Project project, View icon) {
        ProjectsFragment.showProjectMenu(fragment, project, icon);
    }

    @Override
    public void onProjectClick(Project project, int color) {
        // Does the same thing as the inline listener in ProjectsFragment.onCreateView.
        Intent intent = new Intent(fragment.requireContext(), Tasks_Books_of_Project.class);
        intent.putExtra("project_id", project.id);
        intent.putExtra("unitId", project.unitId);
        intent.putExtra("project_name", project.name);
        intent.putExtra("project_color", color);
        fragment.startActivity(intent);
    }
}
