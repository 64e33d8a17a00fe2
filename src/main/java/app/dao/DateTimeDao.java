package app.dao;

import androidx.lifecycle.LiveData;

import model.DateTime;

import java.util.List;

/**
 * The interface Date time dao.
 */
public interface DateTimeDao {
    /**
     * Delete by project id.
     *
     * @param id the id
     */
    void deleteByProjectId(int id);

    /**
     * Insert date time.
     *
     * @param dateTime the date time
     */
    void insertDateTime(DateTime dateTime);

    /**
     * Gets all date times.
     *
     * @return the all date times
     */
    LiveData<List<DateTime>> getAllDateTimes();

}
