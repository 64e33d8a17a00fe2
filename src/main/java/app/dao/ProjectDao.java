package app.dao;

import androidx.lifecycle.LiveData;

import model.Goal;
import model.Project;
import model.DailyProgress;
import model.ProjectHours;
import model.ProjectSummary;

import java.util.Date;
import java.util.List;

/**
 * The interface Project dao.
 */
public interface ProjectDao {
    /**
     * Gets all projects.
     *
     * @return the all projects
     */
    LiveData<List<Goal>> getAllProjects();

    /**
     * Gets current projects.
     *
     * @return the current projects
     */
    LiveData<List<Goal>> getArchivedGoals();
    /**
     * Gets recent projects.
     *
     * @return the recent projects
     */
    LiveData<List<Goal>> getArchivedTasks();
    /**
     * Gets project hours.
     *
     * @param projectId the project id
     * @param startDate the start date
     * @param endDate   the end date
     * @return the project hours
     */
    LiveData<List<ProjectHours>> getProjectHoursBetween(
            int projectId, Date startDate, Date endDate);
    /**
     * Gets dates for project.
     *
     * @param projectId the project id
     * @return the dates for project
     */
    LiveData<List<Date>> getDatesForProject(int projectId);
    /**
     * Update project hours.
     *
     * @param projectId the project id
     * @param hours     the hours
     */
    void updateProjectHours(int projectId, float hours);
    /**
     * Gets project stats.
     *
     * @param projectId the project id
     * @return the project stats
     */
    LiveData<List<DailyProgress>> getProjectStats(int projectId);
    /**
     * Gets total hours for project.
     *
     * @param projectId the project id
     * @return the total hours for project
     */
    LiveData<Float> getGoalTotal(int projectId);

    LiveData<Float> getTotalHours();
    /**
     * Gets average hours for project.
     *
     * @param projectId the project id
     * @return the average hours for project
     */
    LiveData<Float> getAverageHoursForProject(int projectId);
    /**
     * Gets average hours.
     *
     * @return the average hours
     */
    LiveData<Float> getAverageHours();
    /**
     * Gets project total.
     *
     * @return the project total
     */
    LiveData<Integer> getAllGoalCount();
    /**
     * Gets completed project count.
     *
     * @return the completed project count
     */
    LiveData<Integer> getCompletedProjectCount();
    /**
     * Counts the top-level goals whose time logged inside their dates reaches their target.
     *
     * @return the done goal count
     */
    LiveData<Integer> getTasksDoneCount();
    /**
     * Gets the name of the top-level goal with the highest share of its target logged.
     *
     * @return the best challenge, or null when no goal has time logged
     */
    LiveData<String> getBestChallenge();
    /**
     * Insert project long.
     *
     * @param Goal the project
     * @return the long
     */
    long insertProject(Goal Goal);
    /**
     * Delete product.
     *
     * @param Goal the project
     */
    void deleteProject(Goal Goal);
    /**
     * Update current unit.
     *
     * @param Goal the project
     */
    void updateProject(Goal Goal);

    /**
     * Gets projects by goal id.
     *
     * @param goalId the goal id
     * @return the projects by goal id
     */
    LiveData<List<Project>> getLinkedProjects(int goalId);

    /**
     * Gets goals for project.
     *
     * @param projectId the project id
     * @return the goals for project
     */
    LiveData<List<Project>> getUnlinkedProjects(int projectId);

    /**
     * Gets summary rows.
     *
     * @return the summary rows
     */
    LiveData<List<ProjectSummary>> getSummaryRows();

    /**
     * Count goals for project int.
     *
     * @param projectId the project id
     * @return the int
     */
    int countGoalsForProject(int projectId);

    /**
     * Gets project summaries.
     *
     * @return the project summaries
     */
    LiveData<List<ProjectSummary>> getProjectSummaries();
}
