package app.dao;

import androidx.lifecycle.LiveData;

import model.BookNotHaveProject;

import java.util.List;

/**
 * The interface BookNotHaveProjectDao.
 */
public interface BookNotHaveProjectDao {

    /**
     * Insert book.
     *
     * @param book the book
     */
    void insertBook(BookNotHaveProject book);

    /**
     * Gets all.
     *
     * @return the all
     */
    LiveData<List<BookNotHaveProject>> getAll();
}
