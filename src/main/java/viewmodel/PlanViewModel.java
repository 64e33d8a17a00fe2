/*
 * Only builds a PlanRepository from the application; it offers no methods of its own, so any read
 * or write goes through the repository field.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import repository.PlanRepository;

/** The plans table's view model. */
public class PlanViewModel extends AndroidViewModel {
    public PlanRepository repository;

    public PlanViewModel(@NonNull Application application) {
        super(application);
        repository = new PlanRepository(application);
    }
}
