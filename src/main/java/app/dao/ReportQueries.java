package app.dao;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

import model.Goal;
import model.Project;
import model.Book;
import model.DailyProgress;
import model.ProjectHours;

/**
 * Read methods return LiveData, whose value stays null until the first query result arrives.
 * insertProject, deleteProject and updateProject act on one Project directly.
 */
public interface ReportQueries {
    LiveData<List<Project>> getAllProjects();

    LiveData<List<Book>> getItemsForProject(int projectId);

    LiveData<Integer> getTotalPlanCount();


    LiveData<List<Goal>> getDaysForProject(int projectId);
    LiveData<List<Goal>> getDaysForProjectFrom(int projectId, Date startDate);

    LiveData<Integer> getPlanCountOnDay(int projectId);

    LiveData<Integer> getPlanCountForProject(int projectId);

    LiveData<Integer> getDaysCountForProject(int projectId);

    LiveData<List<ProjectHours>> getAllEntries();
    LiveData<List<ProjectHours>> getAllEntriesSorted();

    LiveData<List<ProjectHours>> getEntriesBetween(Date startDate, Date endDate);

    LiveData<List<Date>> getAllDates();
    LiveData<List<Date>> getDatesBetween(Date startDate, Date endDate);

    LiveData<List<Date>> getDatesForProject(int projectId);

    LiveData<Float> getAverageHoursForProject(int projectId);

    LiveData<Float> getHoursForProject(int projectId);

    LiveData<Float> getHoursForProjectBetween(int projectId, Date startDate, Date endDate);

    LiveData<Integer> getCountForProject(int projectId);

    LiveData<Float> getProjectTotalHours(int projectId);

    LiveData<Float> getTotalHours();
    LiveData<Float> getTotalHoursBetween(Date startDate, Date endDate);
    LiveData<List<DailyProgress>> getAllSummaries();

    LiveData<List<DailyProgress>> getAllWorkDays();
    LiveData<List<DailyProgress>> getSummariesBetween(Date startDate, Date endDate);
    LiveData<Float> getHoursBetween(Date startDate, Date endDate);

    LiveData<List<DailyProgress>> getSummariesForProject(int projectId);

    LiveData<List<DailyProgress>> getEntriesForProject(int projectId);
    LiveData<List<ProjectHours>> getEntriesForDate(Date startDate, Date endDate);

    LiveData<List<Project>> getActiveProjects();
    /**
     * Takes the date as an int, unlike the Date parameters of the range methods.
     */
    LiveData<List<Project>> getProjectsOnDay(int date);
    LiveData<List<Project>> getProjectsWithPlans();
    long insertProject(Project project);

    void deleteProject(Project project);

    void updateProject(Project project);

}
