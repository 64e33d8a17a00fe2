package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.viewmodel.ItemViewModel;
import model.Book;

/** The books table's view model: books holds the books outside any project. */
public class BookViewModel extends AndroidViewModel {
    public ItemViewModel repository;
    public LiveData<List<Book>> books;

    public BookViewModel(@NonNull Application application) {
        super(application);
        repository = new ItemViewModel(application);
        books = repository.items;
    }

    /** The task's result is the new row id, or -1 when the link is already stored. */
    public AsyncTask<Book, Void, Long> insert(Book book) {
        return new ItemViewModel.ItemQueryTask(repository.dao, null).execute(book);
    }

    public void update(Book book) {
        new ItemViewModel.ItemDeleteTask(repository.dao, null).execute(book);
    }

    public void delete(Book book) {
        new ItemViewModel.ItemUpdateTask(repository.dao, null).execute(book);
    }
}
