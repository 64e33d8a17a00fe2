package app.dao;

import androidx.lifecycle.LiveData;

import model.GoalProject;

import java.util.List;

/**
 * The interface Project goal dao.
 */
public interface ProjectGoalDao {

    /**
     * Insert goal.
     *
     * @param GoalProject the goal project
     */
    void insertGoal(GoalProject GoalProject);

    /**
     * Delete goal.
     *
     * @param goalId the goal id
     */
    void deleteGoal(int goalId);

    /**
     * Gets all goals.
     *
     * @return the all goals
     */
    LiveData<List<GoalProject>> getAllGoals();

}
