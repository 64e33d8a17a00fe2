/*
 * Exposes the Book DAO and the list of books from getBooksNotInProject. It also offers three
 * static tasks, and each runs one DAO write on the first Book passed, on a background thread. The
 * tasks are static and cannot reach the instance field, so each holds its own dao reference.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.BookDao;
import model.Book;

public class ItemViewModel {
    /** Handed in as null by every caller. */
    public interface ItemCallback {
    }
    public BookDao dao;
    public LiveData<List<Book>> items;
    public ItemViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.bookDao();
        items=dao.getBooksNotInProject();
    }

    /**
     * Deletes the first Book passed and ignores any further Books.
     */
    public static class ItemUpdateTask extends AsyncTask<Book,Void,Void> {
        public BookDao dao;
        public ItemUpdateTask(BookDao dao, ItemCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Book... note) {
            dao.deleteBook(note[0]);
            return null;
        }
    }

    /**
     * Returns the Long from insertBook for the first Book as the task result.
     */
    public static class ItemQueryTask extends AsyncTask<Book,Void, Long> {
        public BookDao dao;
        public ItemQueryTask(BookDao dao, ItemCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Book... note) {
            return dao.insertBook(note[0]);
        }
    }
    /**
     * Calls updateBook on the first Book passed.
     */
    public static class ItemDeleteTask extends AsyncTask<Book,Void,Void> {
        public BookDao dao;
        public ItemDeleteTask(BookDao dao, ItemCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Book... note) {
            dao.updateBook(note[0]);
            return null;
        }
    }
}
