/*
 * Declares the storage contract for Plan records: insert returning a long, update, delete, and
 * LiveData queries for counts, lists, projects, progress and a title by label. The two
 * getPlansForDay overloads put goalId and the date range in different positions.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import model.Plan;
import model.Project;

import java.util.Date;
import java.util.List;

public interface SessionDao {
    long insertSession(Plan session);

    LiveData<Integer> getPlansForDay(int goalId, Date start, Date end,
                                    int fromDuration, int toDuration, int sessionType);

    LiveData<List<Plan>> getAllSessions();

    LiveData<List<Plan>> getPlansForDay(Date start, Date end,
                                            int goalId, int fromDuration, int toDuration);

    LiveData<List<Project>>
    getPlanProjectsForDay(Date start, Date end, int goalId, int fromDuration, int toDuration);

    void updateSession(Plan session);

    void deleteSession(Plan session);

    LiveData<Integer> getAllPlansCount();

    LiveData<Float>
    getPlanProgress(int goalId, int sessionType, Date start, Date end);

    LiveData<String> getItemTitle(int label);
}
