/*
 * Lists goals from GoalViewModel.allGoals and handles results from the goal editor. For a new
 * goal, it waits on the insert's AsyncTask to get the row id, then inserts one GoalProject link
 * per selected project id. For an edited goal, it deletes the old links, updates the goal, then
 * inserts the new links. Row taps open ChallengesAnalytics, and image taps open a popup handled by
 * ChallengeMenuListener. Both view models are created in onCreate, before onCreateView observes
 * them.
 */
package app.books;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GoalsAdapter;
import com.rennero.felengaz.R;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;
import model.Goal;
import model.GoalProject;
import repositories.GoalProjectRepository;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ChallengesFragment extends Fragment {

    /**
     * Public so that ChallengeMenuListener can delete and update goals through it.
     */
    public GoalViewModel goalViewModel;
    public ChallengesViewModel goalProjectViewModel;
    public GoalsAdapter goalsAdapter;
    public ImageView emptyView;
    /**
     * Replaced by each editor result and keeps the last result's list afterward.
     */
    public ArrayList<Integer> selectedProjectIds = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no data, leave everything unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String goalTitle = data.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE");
            String goalDescription = data.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION");
            float goalHours = data.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", 0);
            boolean goalIsArchived = data.getBooleanExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", false);
            // Dates come back as Serializable Date extras, and a missing one yields null.
            Date goalStartDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE");
            Date goalEndDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE");
            selectedProjectIds = data.getIntegerArrayListExtra("com.rennero.felengaz.EXTRA_GOAL_PROJECTS");
            float goalHoursDone = data.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", 0);
            // Request code 1 builds a new goal. It passes 0 in the slot where the edit branch
            // passes goalHoursDone.
            if (requestCode == 1) {
                Goal goal = new Goal(goalTitle, 10, goalStartDate, goalEndDate, goalHours, goalDescription, false, 0, goalIsArchived);
                long goalId;
                AsyncTask<Goal, Void, Long> longAsyncTask = goalViewModel.insert(goal);
                goalId = 0;
                try {
                    // get() blocks this thread until the insert finishes, because the links below
                    // need the new row's id. If it throws, the trace is printed and goalId keeps
                    // 0.
                    goalId = longAsyncTask.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Builds one link per selected id. For example, ids [4, 9] with new goal 12 give
                // links (12, 4) and (12, 9).
                GoalProject[] goalProjects = new GoalProject[selectedProjectIds.size()];
                for (int n = 0; n < selectedProjectIds.size(); n++) {
                    goalProjects[n] = new GoalProject((int) goalId, selectedProjectIds.get(n));
                    goalProjectViewModel.insert(goalProjects[n]);
                }
                Toast.makeText(requireContext(), getString(R.string.saved), Toast.LENGTH_SHORT).show();
            } else if (requestCode == 2) {
                int id = data.getIntExtra("com.rennero.felengaz.EXTRA_GOAL_ID", -1);
                // -1 is the default when the editor sent no id; in that case a toast is shown and
                // nothing is written.
                if (id == -1) {
                    Toast.makeText(requireContext(), getString(R.string.cannotUpdate), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Unlike the insert branch, this keeps the returned hours done. Setting the id
                // next ties the object to the existing row.
                Goal goal = new Goal(goalTitle, 10, goalStartDate, goalEndDate, goalHours, goalDescription, false, goalHoursDone, goalIsArchived);
                goal.id = id;
                // Remove the goal's old project links before the new ones are inserted
                GoalProjectRepository repository = goalProjectViewModel.repository;
                new GoalProjectRepository.DeleteByGoalTask(repository.dao, null).execute(new Integer[]{id});
                goalViewModel.update(goal);

                GoalProject[] goalProjects;
                goalProjects = new GoalProject[selectedProjectIds.size()];
                for (int n = 0; n < selectedProjectIds.size(); n++) {
                    goalProjects[n] = new GoalProject(id, selectedProjectIds.get(n));
                    goalProjectViewModel.insert(goalProjects[n]);
                }
                Toast.makeText(requireContext(), getString(R.string.update), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goalViewModel = new ViewModelProvider(this).get(GoalViewModel.class);
        goalProjectViewModel = new ViewModelProvider(this).get(ChallengesViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_challenges, container, false);
        emptyView = root.findViewById(R.id.nothing);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter calls back here: image taps open the edit/delete/archive popup, and row taps
        // open analytics.
        goalsAdapter = new GoalsAdapter(requireContext());
        recyclerView.setAdapter(goalsAdapter);
        goalsAdapter.listener = new GoalsAdapter.GoalClickListener() {
            @Override
            public void onGoalImageClick(Goal goal, View anchor) {
                showChallengePopupMenu(goal, anchor);
            }

            @Override
            public void onGoalClick(Goal goal) {
                Intent intent = new Intent(requireContext(), ChallengesAnalytics.class);
                // These keys use a different prefix from the editor extras. Extras are looked up
                // by exact string, so the analytics screen has to read these exact keys.
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_ID", goal.id);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_TITLE", goal.name);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_HOURS", goal.hours);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_START_DATE", goal.startDate);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_END_DATE", goal.endDate);
                getActivity().startActivity(intent);
            }
        };
        // The observer is bound to the view lifecycle. It stops when the view is destroyed, and a
        // recreated view registers a fresh one.
        goalViewModel.allGoals.observe(getViewLifecycleOwner(), new Observer<List<Goal>>() {
            @Override
            public void onChanged(List<Goal> goals) {
                // filteredGoals and the emitted list are the same object.
                goalsAdapter.filteredGoals = goals;
                // goals gets its own copy of the list, so later changes to filteredGoals leave it
                // as it was.
                goalsAdapter.goals = new ArrayList<>(goals);
                goalsAdapter.notifyDataSetChanged();
                // The empty picture shows when the list is null or empty.
                if (goals != null && goals.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        return root;

    }

    /**
     * Reuses the projects popup menu; its item ids are the ones ChallengeMenuListener checks.
     */
    private void showChallengePopupMenu(Goal goal, View anchor) {
        PopupMenu popup = new PopupMenu(requireContext(), anchor);
        PopupMenu.OnMenuItemClickListener listener = new ChallengeMenuListener(ChallengesFragment.this, goal);
        popup.setOnMenuItemClickListener(listener);
        popup.inflate(R.menu.popup_menu_projects);
        popup.show();
    }
}
