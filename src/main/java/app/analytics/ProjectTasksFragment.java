/*
 * Shows the goals of one project, with counts of all and done goals and totals of planned and done
 * hours, and lets the user log hours on a goal or edit, archive and delete it. onCreate builds the
 * view models and a shared-preferences editor. onCreateView then reads the project id from the
 * activity intent and attaches five LiveData observers on the project data DAO, which keep the
 * list and the four figures current. Tapping a goal whose end date has not passed opens a small
 * dialog handled by HoursSaveListener and DismissDialogListener, and the menu icon opens a popup
 * handled by TaskMenuListener. Edits return with request code 2.
 */
package app.analytics;

import adapters.GoalListAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.App;
import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.Goal;
import model.GoalProject;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;

/**
 * المهام والتحديات
 */
public class ProjectTasksFragment extends Fragment {
    //--------------------------------------------------Attributes-------------------------------------------//
    public static final int DEFAULT_INDEX = 0;
    /**
     * Public so TaskMenuListener can use goalViewModel and the dialog listeners can be handed this
     * fragment.
     */
    public TextView allTasksText, doneTasksText, doneHoursText, totalHoursText;
    public ImageView emptyImage;
    public GoalListAdapter taskAdapter;
    public SharedPreferences.Editor prefsEditor;
    public GoalViewModel goalViewModel;
    public ProjectDataViewModel projectDataViewModel;
    public ProjectViewModel projectViewModel;
    public ChallengesViewModel progressViewModel;
    public int projectId;

    //--------------------------------------------------Override methods------------------------------------------//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are read.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String goalTitle = data.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE");
            String goalDesc = data.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION");
            // Missing hour extras default to 0, and missing date extras come back as null.
            float goalHours = data.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", 0);
            boolean goalIsArchived = data.getBooleanExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", false);
            Date goalStartDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE");
            Date goalEndDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE");
            float goalHoursDone = data.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", 0);
            /// update goal
            if (requestCode == 2) {
                // -1 marks a result with no goal id; in that case a toast is shown and nothing is
                // written.
                int goalId = data.getIntExtra("com.rennero.felengaz.EXTRA_GOAL_ID", -1);
                if (goalId == -1) {
                    Toast.makeText(requireContext(), getString(R.string.cannotUpdate), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The goal is rebuilt from the returned extras and given the returned id before
                // update, so the listed Goal object is not the one written.
                Goal goal = new Goal(goalTitle, 10, goalStartDate, goalEndDate, goalHours, goalDesc, true, goalHoursDone, goalIsArchived);
                goal.id = goalId;
                goalViewModel.update(goal);
                //// update join table
                GoalProject goalProject = new GoalProject(goalId, projectId);
                progressViewModel.insert(goalProject);


                Toast.makeText(requireContext(), getString(R.string.update), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /// ViewModels
        projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        projectDataViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        goalViewModel = new ViewModelProvider(this).get(GoalViewModel.class);
        progressViewModel = new ViewModelProvider(this).get(ChallengesViewModel.class);

        ///SharedPrefs editor
        prefsEditor = requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tasks_of__project, container, false);

        allTasksText = view.findViewById(R.id.tasks_all);

        doneTasksText = view.findViewById(R.id.tasks_done);

        totalHoursText = view.findViewById(R.id.tasks_total_hours);
        doneHoursText = view.findViewById(R.id.tasks_done_hours);

        emptyImage = view.findViewById(R.id.nothing);

        /////////////////////////Recycler view
        Intent intent = getActivity().getIntent();
        // Defaults to 0 when the activity intent has no "project_id".
        projectId = intent.getIntExtra("project_id", 0);
        intent.getIntExtra("project_color", ContextCompat.getColor(App.instance, R.color.white));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setHasFixedSize(true);

        /////Adapter
        taskAdapter = new GoalListAdapter(requireContext());
        recyclerView.setAdapter(taskAdapter);
        /////// options


        taskAdapter.listener = new GoalListAdapter.OnGoalClickListener() {
            @Override
            public void onItemClick(Goal goal) {
                /// check if time is end or not
                if (goal.endDate.getTime() >= new Date().getTime()) {

                    final Dialog hoursDialog = new Dialog(requireContext());
                    // The tag dialog layout is reused: its title and colour views are hidden, and
                    // the units field and the include-to-project box are shown.
                    hoursDialog.setContentView(R.layout.add_edit_tags);
                    /// views
                    TextInputLayout title = hoursDialog.findViewById(R.id.add_project_title);
                    TextView tagColor = hoursDialog.findViewById(R.id.tagColor);
                    TextInputLayout units = hoursDialog.findViewById(R.id.units);
                    CheckBox includeToProject = hoursDialog.findViewById(R.id.includeToProject);
                    title.setVisibility(View.GONE);
                    tagColor.setVisibility(View.GONE);
                    units.setVisibility(View.VISIBLE);
                    includeToProject.setVisibility(View.VISIBLE);

                    // The transparent window background lets the layout's own background show, and
                    // the window behind is dimmed at half strength.
                    hoursDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams layoutParams = hoursDialog.getWindow().getAttributes();
                    layoutParams.dimAmount = 0.5f;

                    layoutParams.gravity = Gravity.CENTER;
                    // setBlurBehindRadius exists only from API 31, so older devices get only the
                    // dim.
                    if (android.os.Build.VERSION.SDK_INT >= 31) {
                        layoutParams.setBlurBehindRadius(5);
                    }
                    // The OR adds the dim-behind flag and keeps the others.
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    hoursDialog.getWindow()
                            .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    // The changed params take effect only when passed back through setAttributes,
                    // after the size is set.
                    hoursDialog.getWindow().setAttributes(layoutParams);

                    Button saveAddTasks = hoursDialog.findViewById(R.id.feedback_send);
                    // The save listener receives the units field, the goal, the checkbox and the
                    // dialog; this fragment keeps no reference to the dialog once it is shown.
                    saveAddTasks.setOnClickListener(new HoursSaveListener(ProjectTasksFragment.this, units, goal, includeToProject, hoursDialog));
                    Button cancel_Dialog = hoursDialog.findViewById(R.id.feedback_cancel);
                    cancel_Dialog.setOnClickListener(new DismissDialogListener(ProjectTasksFragment.this, hoursDialog));

                    hoursDialog.show();
                }
            }

            @Override
            public void onImageClick(Goal goal, View view) {
                PopupMenu popup = new PopupMenu(requireContext(), view);
                popup.setOnMenuItemClickListener(new TaskMenuListener(ProjectTasksFragment.this, goal));
                popup.inflate(R.menu.popup_menu_projects);
                popup.show();
            }
        };


        //// the tasks list
        projectDataViewModel.repository.dao.getProjectGoals(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List<Goal> taskList = (List<Goal>) o;
                // Same split as the book list: the filtered list takes the new list, the full list
                // gets a copy, and then the whole adapter redraws.
                taskAdapter.filteredGoals = taskList;
                // allGoals gets its own copy, so later changes to filteredGoals leave it untouched.
                taskAdapter.allGoals = new ArrayList<>(taskList);
                taskAdapter.notifyDataSetChanged();
                // A size above DEFAULT_INDEX, which is 0, means at least one goal.
                if (taskList != null && taskList.size() > DEFAULT_INDEX) {
                    emptyImage.setVisibility(View.GONE);
                } else
                    emptyImage.setVisibility(View.VISIBLE);
            }
        });

        //// the number of all tasks
        projectDataViewModel.repository.dao.getGoalsCount(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer num = (Integer) o;
                allTasksText.setText(num + "");
                /// save in shared pref
                //calling apply() saves the value to memory immediately, and then commits the change to disk asynchronously. commit() , in contrast, does the write to disk synchronously.
                prefsEditor.putInt("tasksNumber" + projectId, num);
                prefsEditor.apply();
            }
        });
        /// the number of done tasks
        projectDataViewModel.repository.dao.getDoneGoalsCount(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer num = (Integer) o;
                if (num != null)
                    doneTasksText.setText("" + num);
            }
        });
        /// the total hours number
        projectDataViewModel.repository.dao.getTotalHours(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Float num = (Float) o;
                if (num != null)
                    totalHoursText.setText(num.intValue() + "");
                else totalHoursText.setText("0");
            }
        });
        /// the done hours number
        projectDataViewModel.repository.dao.getDoneHours(projectId).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Float minutes = (Float) o;
                if (minutes != null) {
                    // Turns the hour value into whole minutes by multiplying by 60, adding 0.1 and
                    // casting, which drops the fraction. For example, 1.5 gives 90.1 and shows 90.
                    // The extra 0.1 lifts a float product such as 20.9999 to 21.0999, so it
                    // truncates to 21 instead of 20.
                    int totalMinutes=(int)(minutes*60+0.1f);
                    doneHoursText.setText( (totalMinutes + ""));
                }
                else doneHoursText.setText("0");
            }
        });
        return view;
    }
}
