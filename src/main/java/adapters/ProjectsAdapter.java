/*
 * Shows tags as rows, each holding a horizontal list of that tag's projects that
 * ProjectTagsObserver fills from DAO LiveData. The list drawn is filteredProjects, which stays
 * empty until a filter pass copies tags matching by name from projects. The adapter also serves as
 * the click listener for each inner ProjectAdapter: an icon click opens the project menu and a
 * project click starts Tasks_Books_of_Project. Without an active subscription every tenth row
 * shows an ad, and the show-all card opens a sheet for the row's tag.
 */
package adapters;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.books.ProjectsFragment;

import com.google.android.gms.ads.AdView;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.project.Tasks_Books_of_Project;

import model.Project;
import model.Tag;
import viewmodel.ProjectDataViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProjectsAdapter extends RecyclerView.Adapter implements ProjectAdapter.ProjectClickListener, Filterable {

    public Context context;
    public ProjectListener listener;
    public ProjectDataViewModel projectViewModel;
    /**
     * Holds Tag entries and is the filter's source, so it must be set before a pass runs.
     */
    public List<Tag> projects;
    public List<Tag> filteredProjects = new ArrayList<>();
    /**
     * The inner adapters currently attached to rows, kept by ProjectTagsObserver at one per row.
     */
    public List<ProjectAdapter> tagAdapters = new ArrayList<>();



    public ProjectsAdapter(Context context, Activity activity) {
        this.context = context;

        // The context must be a FragmentActivity here and a LifecycleOwner in bind; the view model
        // is scoped to that activity.
        projectViewModel = new ViewModelProvider((FragmentActivity) context).get(ProjectDataViewModel.class);
    }

    @Override
    public void onProjectIconClick(Project tag, View view) {
        // listener must be a ProjectsFragment.ProjectsListener, whose fragment hosts the menu
        // anchored on the tapped icon.
        ProjectsFragment.showProjectMenu(((ProjectsFragment.ProjectsListener) listener).fragment, tag, view);
    }

    @Override
    public void onProjectClick(Project tag, int color) {
        // The colour arrives from the inner adapter and travels with the project's id, unitId and
        // name as extras to the project screen.
        Intent intent = new Intent(context, Tasks_Books_of_Project.class);
        intent.putExtra("project_id", tag.id);
        intent.putExtra("unitId", tag.unitId);
        intent.putExtra("project_name", tag.name);
        intent.putExtra("project_color", color);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return filteredProjects.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final ProjectTagViewHolder tagsHolder = (ProjectTagViewHolder) holder;
        final Tag project = filteredProjects.get(i);

        // The holder observes only its current tag's projects: the previous tag's observer goes
        // first, or it would keep filling this card. Each emission goes to ProjectTagsObserver.
        if (tagsHolder.tagProjects != null) tagsHolder.tagProjects.removeObservers((LifecycleOwner) context);
        // A new LiveData per bind, so a recycled holder follows the tag now at this position.
        tagsHolder.tagProjects = projectViewModel.repository.dao.getProjectsByTag(project.id);
        tagsHolder.tagProjects.observe( (LifecycleOwner) context, new ProjectTagsObserver(ProjectsAdapter.this, tagsHolder, project));

        if (!AppHelper.hasActiveSubscription(context)) {
            // Ads follow position: rows 0, 10, 20 and so on load an ad, the rest hide it; with a
            // subscription the ad view is left unchanged.
            if (i % 10 == 0){
                tagsHolder.adView.setVisibility(View.VISIBLE);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                tagsHolder.adView.loadAd(adRequest);

            } else {
                tagsHolder.adView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.projectstag, parent, false);
        return new ProjectTagViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return projectFilter;
    }

    public Filter projectFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<Tag> newData = new ArrayList<>();
            // A null or empty constraint keeps all tags in their original order.
            if (constraint == null || constraint.length() == 0) {
                //Empty
                newData.addAll(projects);
            } else {

                // Trimmed, case-insensitive substring match on the tag name, e.g. "work" matches
                // "Homework".
                String filter = constraint.toString().toLowerCase().trim();
                for (Tag book : projects) {
                    if (book.name.toLowerCase().contains(filter)){
                        newData.add(book);
                    }

                }
            }
            FilterResults results = new FilterResults();
            results.values = newData;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // filteredProjects is refilled in place and every visible row rebinds, which also
            // re-registers each row's observer.
            if (results.values != null) {
                filteredProjects.clear();
                filteredProjects.addAll((ArrayList<Tag>) results.values);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Declares no methods; the click paths cast the assigned object to
     * ProjectsFragment.ProjectsListener.
     */
    public interface ProjectListener {
    }


    public class ProjectTagViewHolder extends RecyclerView.ViewHolder{

        public RecyclerView tagRecycler;
        public CardView tagCard;
        public TextView tagName;
        public CardView showAllCard;
        public AdView adView;
        /**
         * The LiveData this row observes, kept so the next bind can detach its observer.
         */
        public LiveData<List<Project>> tagProjects;

        public ProjectTagViewHolder(View itemView) {
            super(itemView);
            tagCard = (CardView) itemView.findViewById(R.id.row_card);
            tagRecycler = (RecyclerView) itemView.findViewById(R.id.mainrecycll);
            tagName = (TextView) itemView.findViewById(R.id.tag_name);
            showAllCard = (CardView) itemView.findViewById(R.id.showall);
            adView = (AdView) itemView.findViewById(R.id.adView);


            showAllCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Skipped during a pending layout (NO_POSITION) or with no listener; otherwise
                    // the tag's id, name and colour feed the tag sheet.
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION){
                        int tagId = filteredProjects.get(pos).id;
                        String tagTitle = filteredProjects.get(pos).name;
                        int tagColor = filteredProjects.get(pos).color;

                        ProjectsFragment.showTagSheet(((ProjectsFragment.ProjectsListener) listener).fragment, tagId, tagTitle, tagColor, v, true);
                    }
                }
            });

            // Each holder created without a subscription calls MobileAds.initialize; the
            // completion callback does nothing.
            if (!AppHelper.hasActiveSubscription(context)) {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {

                    }
                });
            }
        }

    }
}
