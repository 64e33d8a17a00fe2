/*
 * Builds a ProjectRepository, reuses its items as allProjects and sends updates and deletes
 * through that repository's SettingUpdateTask and SettingDeleteTask, each with a null callback.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.Project;
import repository.ProjectRepository;

/** The project table's view model: allProjects holds the active projects. */
public class ProjectDataViewModel extends AndroidViewModel {
    public ProjectRepository repository;
    public LiveData<List<Project>> allProjects;

    public ProjectDataViewModel(@NonNull Application application) {
        super(application);
        repository = new ProjectRepository(application);
        // The same LiveData object as repository.items, so observers of either see the same
        // values.
        allProjects = repository.items;
    }

    public void update(Project project) {
        // Neither method returns its task, so callers can't wait; execute runs tasks one at a time
        // on AsyncTask's serial executor.
        new ProjectRepository.SettingUpdateTask(repository.dao, null).execute(project);
    }

    public void delete(Project project) {
        new ProjectRepository.SettingDeleteTask(repository.dao, null).execute(project);
    }
}
