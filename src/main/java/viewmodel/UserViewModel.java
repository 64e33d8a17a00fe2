/*
 * Builds a UserRepository, which reads its items once when built, and reads and writes a Page
 * through its userDao: getUser from getCurrentUnit, update through PageUpdateTask.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.Page;
import repository.UserRepository;

/** The Users table's view model: the one user row. */
public class UserViewModel extends AndroidViewModel {
    public UserRepository repository;

    public UserViewModel(@NonNull Application application) {
        super(application);
        repository = new UserRepository(application);
    }

    public LiveData<Page> getUser() {
        return repository.userDao.getCurrentUnit();
    }

    public void update(Page user) {
        // PageUpdateTask calls updateUnit with this page on a background thread; it does not keep
        // the callback argument.
        new UserRepository.PageUpdateTask(repository.userDao, null).execute(user);
    }
}
