/*
 * Gives callers a Chapter DAO taken from the shared database and the Chapter list it returns, plus
 * two background tasks that insert or delete one Chapter through that DAO. The constructor fetches
 * the DAO first and then asks it for the list. The tasks are static and keep no link to an
 * instance, so the caller passes in dao.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.ProjectBookDao;
import model.Chapter;

/**
 * Wraps the ProjectBookDao from projectBookDao. items lists all Chapter rows from getAllProjectBooks.
 */
public class ChapterViewModel {
    /** Handed in as null by every caller. */
    public interface ChapterCallback {
    }
    public ProjectBookDao dao;
    public LiveData<List<Chapter>> items;
    public ChapterViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.projectBookDao();
        items=dao.getAllProjectBooks();
    }

    /**
     * Inserts the first Chapter passed, off the main thread, and returns the Long from
     * insertProjectBook as the task result. Executing it with no Chapter throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class ChapterQueryTask extends AsyncTask<Chapter,Void,Long> {
        public ProjectBookDao dao;
        public ChapterQueryTask(ProjectBookDao dao,ChapterCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Chapter... note) {
            return dao.insertProjectBook(note[0]);
        }
    }
    /**
     * Deletes the first Chapter passed. Further Chapters are ignored.
     */
    public static class DeleteTask extends AsyncTask<Chapter,Void,Void> {
        public ProjectBookDao dao;
        public DeleteTask(ProjectBookDao dao,ChapterCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Chapter... note) {
            dao.deleteProjectBook(note[0]);
            return null;
        }
    }
}
