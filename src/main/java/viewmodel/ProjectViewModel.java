/*
 * Builds a ProjectDependencyRepository and offers one write: insert hands a DateTime to that
 * repository's FavoriteInsertTask on its dao, with a null callback.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.DateTime;
import repositories.ProjectDependencyRepository;

/** The date_time table's view model: the hours logged on projects. */
public class ProjectViewModel extends AndroidViewModel {
    public ProjectDependencyRepository repository;

    public ProjectViewModel(@NonNull Application application) {
        super(application);
        repository = new ProjectDependencyRepository(application);
    }

    public void insert(DateTime dateTime) {
        // The task is not returned, and execute queues it behind earlier AsyncTasks on the serial
        // executor.
        new ProjectDependencyRepository.FavoriteInsertTask(repository.dao, null).execute(dateTime);
    }
}
