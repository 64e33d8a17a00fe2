package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.GoalSummary;
import model.Todo;
import repository.TodoRepository;

/** The todo table's view model: todos holds the todos that are not archived. */
public class TodoViewModel extends AndroidViewModel {
    public TodoRepository repository;
    public LiveData<List<Todo>> todos;

    public TodoViewModel(@NonNull Application application) {
        super(application);
        repository = new TodoRepository(application);
        // Shares the repository's LiveData object rather than querying again.
        todos = repository.items;
    }

    /** Every todo with its alarm. */
    public LiveData<List<GoalSummary>> getGoalSummaries() {
        // Each call goes to the dao instead of a stored field.
        return repository.dao.getSummaries();
    }

    public void update(Todo todo) {
        // Neither write returns its task, so callers can't wait for it; both queue on AsyncTask's
        // serial executor.
        new TodoRepository.UpdateTodoTask(repository.dao, null).execute(todo);
    }

    public void delete(Todo todo) {
        new TodoRepository.DeleteTodoTask(repository.dao, null).execute(todo);
    }
}
