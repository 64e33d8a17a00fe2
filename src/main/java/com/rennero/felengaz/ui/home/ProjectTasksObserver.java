/*
 * Swaps the newly emitted tasks into the shared task list in place, removing those added by
 * earlier emissions through trackedTasks, while entries not in trackedTasks stay.
 */
package com.rennero.felengaz.ui.home;

import androidx.lifecycle.Observer;

import java.util.List;

import model.Goal;

public class ProjectTasksObserver implements Observer {

    public final ProjectSpinnerListener listener;

    public ProjectTasksObserver(ProjectSpinnerListener listener) { this.listener = listener; }

    @Override
    public void onChanged(Object o) {
        List<Goal> tasks = (List<Goal>) o;
        listener.tasks.removeAll(listener.trackedTasks);
        listener.tasks.addAll(tasks);
        listener.trackedTasks.addAll(tasks);
    }
}
