/*
 * Builds an AlarmRepository and sends alarms to its alarmDao through that repository's task
 * classes, each given a null callback.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.Alarm;
import repository.AlarmRepository;

/** The alarm table's view model. */
public class AlarmViewModel extends AndroidViewModel {
    public AlarmRepository repository;

    public AlarmViewModel(@NonNull Application application) {
        super(application);
        repository = new AlarmRepository(application);
    }

    /** The task's result is the new alarm's id. */
    public AsyncTask<Alarm, Void, Long> insert(Alarm alarm) {
        // The running task is returned so a caller can call get() for the id; execute queues tasks
        // on AsyncTask's serial executor, so they run in call order.
        return new AlarmRepository.HistoryQueryTask(repository.alarmDao, null).execute(alarm);
    }

    public void delete(int alarmId) {
        // Only the id is passed and nothing is returned, so callers can't wait for this task.
        new AlarmRepository.HistoryCountTask(repository.alarmDao, null).execute(alarmId);
    }
}
