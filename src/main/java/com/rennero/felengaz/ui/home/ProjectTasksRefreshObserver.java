/*
 * Does the same in-place swap as ProjectTasksObserver for the query attached when a project is
 * chosen outside a run, removing earlier emitted tasks through trackedTasks.
 */
package com.rennero.felengaz.ui.home;

import androidx.lifecycle.Observer;

import java.util.List;

import model.Goal;

public class ProjectTasksRefreshObserver implements Observer {

    public final ProjectSpinnerListener listener;

    public ProjectTasksRefreshObserver(ProjectSpinnerListener listener) { this.listener = listener; }

    @Override
    public void onChanged(Object o) {
        List<Goal> tasks = (List<Goal>) o;
        listener.tasks.removeAll(listener.trackedTasks);
        listener.tasks.addAll(tasks);
        listener.trackedTasks.addAll(tasks);
    }
}
