package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.Unit;
import repository.UnitRepository;

/** The units table's view model: the units list and the repository that writes them. */
public class UnitViewModel extends AndroidViewModel {
    public UnitRepository repository;
    public LiveData<List<Unit>> units;

    public UnitViewModel(@NonNull Application application) {
        super(application);
        repository = new UnitRepository(application);
        units = repository.dao.getAllUnits();
    }
}
