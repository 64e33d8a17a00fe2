package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import com.rennero.felengaz.database.DB_Main;

import model.Tag;
import model.Unit;
import repository.TagRepository;

/** The tags table's view model, which also reads units. */
public class UnitsViewModel extends AndroidViewModel {
    public TagRepository repository;
    public LiveData<List<Tag>> tagsLiveData;

    public UnitsViewModel(@NonNull Application application) {
        super(application);
        repository = new TagRepository(application);
        tagsLiveData = repository.items;
    }

    public void deleteTag(int id) {
        Tag tag = new Tag(null, 0);
        tag.id = id;
        new TagRepository.DeleteTagTask(repository.dao, null).execute(tag);
    }

    /** The unit with this id, or null when there is none. */
    public LiveData<Unit> getUnit(int unitId) {
        return DB_Main.getInstance(getApplication()).profileDao().getUnit(unitId);
    }
}
