/*
 * Keeps a TagViewModel as its repository and hands each inserted book to
 * TagViewModel.TagDeleteTask on that repository's dao, with a null callback.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.viewmodel.TagViewModel;
import model.BookNotHaveProject;

/** The BooksNotHaveProject table's view model. */
public class BookLinkViewModel extends AndroidViewModel {
    public TagViewModel repository;

    public BookLinkViewModel(@NonNull Application application) {
        super(application);
        repository = new TagViewModel(application);
    }

    public void insert(BookNotHaveProject book) {
        // The task is not returned, so a caller has no way to wait for it.
        new TagViewModel.TagDeleteTask(repository.dao, null).execute(book);
    }
}
