/*
 * Pushes each emitted list into the bottom sheet's adapter as List<Project>, always drawn with the
 * background color read from App.instance when the change arrives.
 */
package app.books;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import adapters.ProjectAdapter;
import model.Project;

import java.util.List;

public class AllProjectsObserver implements Observer {
    public final ProjectAdapter adapter;
    public AllProjectsObserver(ProjectsFragment fragment, ProjectAdapter bs_adapter) {
        this.adapter = bs_adapter;
    }
    @Override
    public void onChanged(Object obj) {
        // The cast is unchecked, so the observed LiveData has to emit a List<Project>.
        List<Project> filteredProjects = (List<Project>) obj;
        adapter.setProjects(filteredProjects, ContextCompat.getColor(App.instance, R.color.backgroundcolor));
    }
}
