package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.viewmodel.ReadingViewModel;
import model.Goal;

/** The goal table's view model: allGoals holds the challenges that are not archived. */
public class GoalViewModel extends AndroidViewModel {
    public ReadingViewModel repository;
    public LiveData<List<Goal>> allGoals;

    public GoalViewModel(@NonNull Application application) {
        super(application);
        repository = new ReadingViewModel(application);
        allGoals = repository.items;
    }

    /** The task's result is the new goal's id. */
    public AsyncTask<Goal, Void, Long> insert(Goal goal) {
        return new ReadingViewModel.ReadingQueryTask(repository.dao, null).execute(goal);
    }

    public void update(Goal goal) {
        new ReadingViewModel.ReadingInsertTask(repository.dao, null).execute(goal);
    }

    public void delete(Goal goal) {
        new ReadingViewModel.ReadingDeleteTask(repository.dao, null).execute(goal);
    }

    /** Adds hours to the goal's hours done. */
    public void addTime(int goalId, float hours) {
        new ReadingViewModel.ReadingUpdateTask(repository.dao, goalId, hours, null).execute();
    }
}
