package app.dao;

import androidx.lifecycle.LiveData;

import model.Alarm;
import model.GoalSummary;
import model.Todo;

import java.util.List;

/**
 * The interface Goal dao.
 */
public interface GoalDao {

    /**
     * Insert goal item.
     *
     * @param goal the goal
     */
    void insertGoalItem(Todo goal);

    /**
     * Delete goal item.
     *
     * @param goal the goal
     */
    void deleteGoalItem(Todo goal);

    /**
     * Update goal item.
     *
     * @param goal the goal
     */
    void updateGoalItem(Todo goal);

    /**
     * Gets all goal items.
     *
     * @return the all goal items
     */
    LiveData<List<Todo>> getArchivedTodos();

    /**
     * Gets archived goal items.
     *
     * @return the archived goal items
     */
    LiveData<List<Todo>> getArchivedGoalItems();

    /**
     * Gets alarm by id.
     *
     * @param alarmId the alarm id
     * @return the alarm by id
     */
    LiveData<Alarm> getAlarmById(int alarmId);

    LiveData<List<GoalSummary>> getSummaries();
}
