/*
 * Exposes the BookNotHaveProject DAO and its getAll list, with one static task that writes a
 * record through that DAO on a background thread.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.BookNotHaveProjectDao;
import model.BookNotHaveProject;

/**
 * Wraps the BookNotHaveProjectDao from bookNotHaveProjectDao. items holds the list from getAll, read once
 * here.
 */
public class TagViewModel {
    /** Handed in as null by every caller. */
    public interface TagCallback {
    }
    public BookNotHaveProjectDao dao;
    public LiveData<List<BookNotHaveProject>> items;
    public TagViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.bookNotHaveProjectDao();
        items=dao.getAll();
    }

    /**
     * Passes the first BookNotHaveProject to insertBook and ignores any extra arguments. Executing
     * it with none throws ArrayIndexOutOfBoundsException.
     */
    public static class TagDeleteTask extends AsyncTask<BookNotHaveProject,Void,Void> {
        public BookNotHaveProjectDao dao;
        public TagDeleteTask(BookNotHaveProjectDao dao, TagCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(BookNotHaveProject... note) {
            dao.insertBook(note[0]);
            return null;
        }
    }
}
