package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Book;

/**
 * The books table. Books outside any project are those listed in BooksNotHaveProject.
 */
public interface BookDao {
    LiveData<List<Book>> getBooksNotInProject();
    LiveData<List<Book>> getArchivedBooks();
    LiveData<Integer> getTotalBooksCount();
    long insertBook(Book book);
    void updateBook(Book book);
    void deleteBook(Book book);
}
