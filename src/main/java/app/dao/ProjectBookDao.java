/*
 * Declares observing every Chapter row as LiveData, and inserting or deleting one Chapter.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Chapter;

public interface ProjectBookDao {
    LiveData<List<Chapter>> getAllProjectBooks();

    long insertProjectBook(Chapter chapter);

    void deleteProjectBook(Chapter chapter);
}
