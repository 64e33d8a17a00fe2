/*
 * Sends each emitted list to the adapter, tinted with the color fixed at construction, so a tag's
 * sheet keeps that tag's color across updates.
 */
package app.books;

import androidx.lifecycle.Observer;

import adapters.ProjectAdapter;
import model.Project;

import java.util.List;

public class ProjectSectionObserver implements Observer {
    public final ProjectAdapter adapter;
    public final int color;

    public ProjectSectionObserver(ProjectsFragment fragment, ProjectAdapter adapter, int color) {
        this.adapter = adapter;
        this.color = color;
    }
    @Override
    public void onChanged(Object obj) {
        List<Project> filteredProjects = (List<Project>) obj;
        adapter.setProjects(filteredProjects, color);
    }
}
