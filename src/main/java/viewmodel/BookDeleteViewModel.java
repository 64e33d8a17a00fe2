package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.viewmodel.ChapterViewModel;
import model.Chapter;

/** The project_books table's view model: the books linked to a project. */
public class BookDeleteViewModel extends AndroidViewModel {
    public ChapterViewModel repository;

    public BookDeleteViewModel(@NonNull Application application) {
        super(application);
        repository = new ChapterViewModel(application);
    }

    /** The task's result is the new row id, or -1 when the link is already stored. */
    public AsyncTask<Chapter, Void, Long> insert(Chapter chapter) {
        return new ChapterViewModel.ChapterQueryTask(repository.dao, null).execute(chapter);
    }
}
