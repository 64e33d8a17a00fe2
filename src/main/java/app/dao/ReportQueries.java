/*
 * Declares the operations behind reports: project lists split by active, archived or tag,
 * per-project goals, books, counts and hours, and totals and daily summaries across all projects.
 * Several of these take a start and end Date to limit the rows they cover. Every read returns
 * LiveData, so callers observe a result that can change instead of receiving a single value.
 * Inserting, deleting and updating a Project return plain values instead, and insertProject
 * returns a long.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

import model.Goal;
import model.Project;
import model.Book;
import model.DailyProgress;
import model.ProjectHours;

public interface ReportQueries {
    LiveData<List<Project>> getAllProjects();

    LiveData<List<Book>> getProjectBooks(int projectId);

    LiveData<Integer> getAllProjectsCount();


    LiveData<List<Goal>> getProjectGoals(int projectId);
    LiveData<List<Goal>> getSpecificProjectTasks(int projectId, Date startDate);

    LiveData<Integer> getDoneGoalsCount(int projectId);

    LiveData<Integer> getDoneBooksCount(int projectId);

    LiveData<Integer> getGoalsCount(int projectId);

    LiveData<List<ProjectHours>> getAllEntries();
    LiveData<List<ProjectHours>> getAllEntriesSorted();

    LiveData<List<ProjectHours>> getEntriesBetween(Date startDate, Date endDate);

    LiveData<List<Date>> getAllDates();
    LiveData<List<Date>> getDatesBetween(Date startDate, Date endDate);

    LiveData<List<Date>> getDays(int projectId);

    LiveData<Float> getTotalHours(int projectId);

    LiveData<Float> getDoneHours(int projectId);

    LiveData<Float> getHoursInRange(int projectId, Date startDate, Date endDate);

    LiveData<Integer> getBooksCount(int projectId);

    LiveData<Float> getAverage(int projectId);

    LiveData<Float> getTotalHours();
    LiveData<Float> getTotalHoursBetween(Date startDate, Date endDate);
    LiveData<List<DailyProgress>> getAllSummaries();

    LiveData<List<DailyProgress>> getAllWorkDays();
    LiveData<List<DailyProgress>> getSummariesBetween(Date startDate, Date endDate);
    LiveData<Float> getProjectsWithProjectsDateTimeSumForDateRange(Date startDate, Date endDate);

    LiveData<List<DailyProgress>> getProgressSummary(int projectId);

    LiveData<List<DailyProgress>> getDailyProgress(int projectId);
    LiveData<List<ProjectHours>> getEntriesForDate(Date startDate, Date endDate);

    LiveData<List<Project>> getActiveProjects();
    LiveData<List<Project>> getProjectsByTag(int date);
    LiveData<List<Project>> getArchivedProjects();
    long insertProject(Project project);

    void deleteProject(Project project);

    void updateProject(Project project);

}
