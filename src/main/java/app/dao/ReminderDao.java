/*
 * Declares observing every Tag row as LiveData, and inserting, updating and deleting one Tag.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Tag;

public interface ReminderDao {
    LiveData<List<Tag>> getAllReminders();

    long insertReminder(Tag reminder);

    void deleteReminder(Tag reminder);

    void updateReminder(Tag reminder);
}
