/*
 * Reacts to the project spinner: during a run it restores the saved project position, and
 * otherwise it stores the chosen project's position and id in the fragment's prefs and enables
 * start only for a real project. For a real project it observes that project's tasks, and the task
 * observers swap them into the list that the fragment's task spinner shows, using trackedTasks to
 * remember what they added. The prefs written here are read back by the fragment's start button
 * and time-out dialog.
 */
package com.rennero.felengaz.ui.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;
import java.util.List;

import androidx.lifecycle.LiveData;

import model.Goal;
import model.Project;

public class ProjectSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HomeFragment fragment;
    public final List<Project> projects;
    public final List<Goal> tasks;
    public final List<Goal> trackedTasks;

    private LiveData<List<Goal>> projectTasksLiveData;

    public ProjectSpinnerListener(HomeFragment fragment,
                                  List<Project> projects,
                                  List<Goal> tasks,
                                  List<Goal> trackedTasks) {
        this.fragment = fragment;
        this.projects = projects;
        this.tasks = tasks;
        this.trackedTasks = trackedTasks;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.prefs.getBoolean("timeIsStart",false)) {
            // The saved position may point past a list that the project query is still filling, so
            // it is applied only when in range.
            if (fragment.prefs.getInt("projectPosition",0)<projects.size()) {
                parent.setSelection(fragment.prefs.getInt("projectPosition", 0));
                Project selectedItem = (Project) parent.getSelectedItem();

                fragment.timeViewModel.repository.dao.getSpecificProjectTasks(selectedItem.id, new Date()).observe(fragment.getViewLifecycleOwner(), new ProjectTasksObserver(this));

                fragment.taskSpinner.setVisibility(View.VISIBLE);
            }
        } else {
            Project selectedItem = (Project) parent.getSelectedItem();
            //if selected item is title then make start button not enable
            if (selectedItem.id < 1) {
                fragment.startPauseButton.setEnabled(false);
                fragment.taskSpinner.setVisibility(View.GONE);
                fragment.prefsEditor.putInt("projectPosition", position).apply();
            } else {
                fragment.startPauseButton.setEnabled(true);
                fragment.taskSpinner.setVisibility(View.VISIBLE);
                fragment.taskSpinner.setSelection(0);

                fragment.prefsEditor.putInt("projectPosition", position).apply();
                fragment.prefsEditor.putInt("projectID_from_spinner", selectedItem.id).apply();
                // Dropping the previous query's observer keeps an earlier project's tasks from
                // being written into the list after a switch.
                if (projectTasksLiveData != null) {
                    projectTasksLiveData.removeObservers(fragment.getViewLifecycleOwner());
                }
                projectTasksLiveData = fragment.timeViewModel.repository.dao.getSpecificProjectTasks(selectedItem.id, new Date());
                projectTasksLiveData.observe(fragment.getViewLifecycleOwner(), new ProjectTasksRefreshObserver(this));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
