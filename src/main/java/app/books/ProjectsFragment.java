/*
 * Shows the tag list through ProjectsAdapter and a horizontal row of every project through
 * ProjectAdapter, both fed by LiveData observed on the view lifecycle. Project icons open a popup
 * handled by ProjectMenuListener, whose edit result returns to onActivityResult as an update. The
 * show-all card opens a bottom sheet whose observer is removed when the sheet is dismissed. The
 * view models are created in onCreateView, so the listeners and static helpers that read them
 * through the fragment only work once the view exists. Once the "nothingGone" preference is set,
 * the empty picture stays hidden.
 */
package app.books;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rennero.felengaz.App;
import com.rennero.felengaz.R;
import adapters.ProjectAdapter;
import adapters.ProjectsAdapter;
import com.rennero.felengaz.project.Tasks_Books_of_Project;
import model.Project;
import model.Tag;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.UnitsViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ProjectsFragment extends Fragment {
    /**
     * The tag rows' listener: ProjectsAdapter reaches this fragment through it for the project
     * menu and the tag's "show all" sheet.
     */
    public static class ProjectsListener implements ProjectsAdapter.ProjectListener {
        public final ProjectsFragment fragment;

        public ProjectsListener(ProjectsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Public, like the next two fields, so that listeners and the static helpers can reach them.
     * Its repository's dao is also queried directly for LiveData.
     */
    public ProjectDataViewModel projectsViewModel;
    public UnitsViewModel unitsViewModel;
    public ProjectViewModel projectRemovalViewModel;
    public ProjectsAdapter projectsAdapter;
    public ProjectAdapter mainProjectsAdapter;
    /**
     * Holds the horizontal all-projects row and stays hidden while there are no projects.
     */
    public CardView rowCard;
    public ImageView emptyView;
    /**
     * Opened in onCreate. The editor is reused for every write of the nothingGone flag.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Builds a new dialog on each call. With isTagSpecific, it lists only tagId's projects in the
     * given color. Otherwise tagId and color are ignored, and every project is drawn in the
     * background color.
     */
    public static void showTagSheet(ProjectsFragment fragment, int tagId, String tagName, int color, View root, boolean isTagSpecific) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        View bottomSheet = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.buttom_sheet_projects, (LinearLayout) root.findViewById(R.id.container1));
        TextView bs_title = bottomSheet.findViewById(R.id.tagName);
        bs_title.setText(tagName);
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycel_buttom_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        ProjectAdapter bs_adapter = new ProjectAdapter(fragment.requireContext(), false);
        recyclerView.setAdapter(bs_adapter);
        if (isTagSpecific) {
            // Each call adds a new observer tied to the fragment's view lifecycle. It is removed
            // when the sheet is dismissed or that view is destroyed.
            observeUntilDismissed(bottomSheetDialog, fragment.projectsViewModel.repository.dao.getProjectsByTag(tagId), fragment.getViewLifecycleOwner(), new ProjectSectionObserver(fragment, bs_adapter, color));
        } else {
            observeUntilDismissed(bottomSheetDialog, fragment.projectsViewModel.repository.dao.getAllProjects(), fragment.getViewLifecycleOwner(), new AllProjectsObserver(fragment, bs_adapter));
        }
        // Rows tapped in the sheet get the same menu and navigation as the main row.
        bs_adapter.listener = new ProjectClickHandler(fragment);
        bottomSheetDialog.setContentView(bottomSheet);
        bottomSheetDialog.setDismissWithAnimation(true);
        // requireNonNull throws if the dialog has no window; otherwise the sheet gets the
        // DialogAnimation style.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        bottomSheetDialog.show();
    }

    /**
     * Starts observing, then removes that same observer on dismiss. setOnDismissListener replaces
     * any dismiss listener set earlier on this dialog.
     */
    private static <T> void observeUntilDismissed(BottomSheetDialog dialog, final LiveData<T> data, LifecycleOwner owner, final Observer<? super T> observer) {
        data.observe(owner, observer);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                data.removeObserver(observer);
            }
        });
    }

    /**
     * Each call builds a new PopupMenu anchored to the clicked view. The listener captures the
     * project, so menu actions act on that object.
     */
    public static void showProjectMenu(ProjectsFragment fragment, Project project, View view) {
        PopupMenu popup = new PopupMenu(fragment.requireContext(), view);
        PopupMenu.OnMenuItemClickListener menuItemClickListener = new ProjectMenuListener(fragment, project);
        popup.setOnMenuItemClickListener(menuItemClickListener);
        popup.inflate(R.menu.popup_menu_projects);
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results that carry data are processed.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("com.rennero.felengaz.EXTRA_TITLE");
            String description = data.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION");
            float time = data.getFloatExtra("com.rennero.felengaz.EXTRA_TIME", 0);
            boolean isArchived = data.getBooleanExtra("com.rennero.felengaz.EXTRA_ARCHIVE", false);
            Date date = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_CREATE_DATE");
            // Ids below 1 become null, meaning no tag or no unit. A missing extra reads as 0 and
            // so also becomes null.
            Integer tagId = data.getIntExtra("com.rennero.felengaz.EXTRA_TAG_ID", 0);
            if (tagId < 1) tagId = null;
            Integer unitId = data.getIntExtra("com.rennero.felengaz.EXTRA_UNIT_ID", 0);
            if (unitId < 1) unitId = null;
            // Only request code 2, the edit launch from ProjectMenuListener, is handled. Any other
            // code reads the extras and then stops.
            if (requestCode == 2) {
                int id = data.getIntExtra("com.rennero.felengaz.EXTRA_ID", -1);
                // -1 means the editor sent no id; in that case a toast is shown and nothing is
                // saved.
                if (id == -1) {
                    Toast.makeText(requireContext(), getString(R.string.cannotUpdate), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Built fresh from the result. The id set next ties it to the existing row.
                Project project = new Project(title, description, date, isArchived, tagId, unitId);
                project.id = id;
                projectsViewModel.update(project);
                Toast.makeText(requireContext(), getString(R.string.update), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A private preferences file named prefs. getActivity() is non-null here because onCreate
        // runs while the fragment is attached.
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_projects, container, false);
        emptyView = root.findViewById(R.id.nothing);
        // Scoped to this fragment, so a recreated view gets the same instances back.
        projectsViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        unitsViewModel = new ViewModelProvider(this).get(UnitsViewModel.class);
        projectRemovalViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        rowCard = root.findViewById(R.id.row_card);
        // Hidden until the projects observer sees at least one project.
        rowCard.setVisibility(View.GONE);

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setHasFixedSize(true);
        projectsAdapter = new ProjectsAdapter(requireContext(), getActivity());
        recyclerView.setAdapter(projectsAdapter);
        projectsAdapter.listener = new ProjectsListener(this);
        unitsViewModel.tagsLiveData.observe(getViewLifecycleOwner(), new Observer<List<Tag>>() {
            @Override
            public void onChanged(List<Tag> projects) {
                // filteredProjects and the emitted list are the same object.
                projectsAdapter.filteredProjects = projects;
                // projects gets its own copy, so later changes to filteredProjects leave it as it was.
                projectsAdapter.projects = new ArrayList<>(projects);
                projectsAdapter.notifyDataSetChanged();
                // A non-empty list sets nothingGone permanently. For example, a first run with no
                // data shows the picture; once one tag appears the flag becomes true, and the
                // picture stays hidden even after that tag is deleted.
                if (projects != null && projects.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    prefsEditor.putBoolean("nothingGone", true);
                    prefsEditor.apply();
                } else {
                    if (!prefs.getBoolean("nothingGone", false)) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        CardView tagsBtn = root.findViewById(R.id.showall);
        tagsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tagId 0 with isTagSpecific false makes the sheet list all projects under the
                // no-tags title.
                showTagSheet(ProjectsFragment.this, 0, getString(R.string.no_tags), ContextCompat.getColor(App.instance, R.color.backgroundcolor), root, false);
            }
        });
        RecyclerView mainRecycler = root.findViewById(R.id.mainrecycll);
        mainProjectsAdapter = new ProjectAdapter(root.getContext(), true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mainRecycler.setLayoutManager(layoutManager);
        mainRecycler.setAdapter(mainProjectsAdapter);
        // Observed straight from the dao rather than through a view model method.
        projectsViewModel.repository.dao.getAllProjects().observe(getViewLifecycleOwner(), new Observer<List<Project>>() {
            @Override
            public void onChanged(List<Project> projects) {
                // Follows the same flag rule as the tag observer. The adapter only gets the list
                // when it has items, so an empty result leaves the old items behind the hidden row
                // card.
                if (projects != null && projects.size() > 0) {
                    prefsEditor.putBoolean("nothingGone", true);
                    prefsEditor.apply();
                    emptyView.setVisibility(View.GONE);
                    mainProjectsAdapter.setProjects(projects, ContextCompat.getColor(App.instance, R.color.backgroundcolor));
                    rowCard.setVisibility(View.VISIBLE);
                } else {
                    rowCard.setVisibility(View.GONE);
                    if (!prefs.getBoolean("nothingGone", false)) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Works the same as ProjectClickHandler. The second argument is the color the adapter
        // used, passed on as project_color.
        mainProjectsAdapter.listener = new ProjectAdapter.ProjectClickListener() {
            @Override
            public void onProjectIconClick(Project project, View anchor) {
                showProjectMenu(ProjectsFragment.this, project, anchor);
            }

            @Override
            public void onProjectClick(Project project, int tags) {
                Intent intent = new Intent(requireContext(), Tasks_Books_of_Project.class);
                intent.putExtra("project_id", project.id);
                intent.putExtra("unitId", project.unitId);
                intent.putExtra("project_name", project.name);
                intent.putExtra("project_color", tags);
                startActivity(intent);
            }
        };
        return root;
    }
}
