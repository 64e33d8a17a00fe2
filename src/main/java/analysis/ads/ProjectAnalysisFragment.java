/*
 * Fills three counters from the project DAO's LiveData, then loads the inherited ads into the
 * placeholder. Each counter is observed with the view's lifecycle, so its updates stop when the
 * view is destroyed.
 */
package analysis.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.rennero.felengaz.R;

import model.ProjectHours;
import viewmodel.ProjectDataViewModel;

/**
 * The analysis tab's project page: over all projects, the hours logged, the days worked and the
 * project with the most hours, above the same big ads as the goal statistics.
 */
public class ProjectAnalysisFragment extends GoalAnalyticsFragment {

    public ProjectDataViewModel projectViewModel;
    public TextView totalHoursText, daysText, bestProjectText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_analysis, container, false);

        totalHoursText = view.findViewById(R.id.projects_total_hours);
        daysText = view.findViewById(R.id.projects_days);
        bestProjectText = view.findViewById(R.id.best_project);
        // Set before loadAds runs, so the native ad listener has a placeholder to fill.
        adPlaceholder = view.findViewById(R.id.fl_adplaceholder);

        // A null total, as when no hours are logged, is shown as 0.
        projectViewModel.repository.dao.getTotalHours().observe(getViewLifecycleOwner(), totalHours -> totalHoursText.setText(String.valueOf(totalHours != null ? totalHours : 0)));
        projectViewModel.repository.dao.getAllDates().observe(getViewLifecycleOwner(), days -> daysText.setText(String.valueOf(days.size())));
        projectViewModel.repository.dao.getAllEntries().observe(getViewLifecycleOwner(), entries -> {
            ProjectHours best = null;
            for (ProjectHours entry : entries) {
                // Strict greater-than keeps the first of equal entries: hours 5, 8, 8 pick the
                // first 8. No entries leave best null and the text empty.
                if (best == null || entry.hours > best.hours) best = entry;
            }
            bestProjectText.setText(best != null ? best.name : "");
        });

        loadAds();
        return view;
    }
}
