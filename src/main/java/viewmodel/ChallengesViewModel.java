package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.GoalProject;
import repositories.GoalProjectRepository;

/** The project_goals table's view model: links between goals and projects. */
public class ChallengesViewModel extends AndroidViewModel {
    public GoalProjectRepository repository;

    public ChallengesViewModel(@NonNull Application application) {
        super(application);
        repository = new GoalProjectRepository(application);
    }

    /** A link that is already there is kept as it is. */
    public void insert(GoalProject goalProject) {
        new GoalProjectRepository.NoteDeleteTask(repository.dao, null).execute(goalProject);
    }
}
