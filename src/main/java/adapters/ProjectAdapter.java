/*
 * Lists projects by name and full-style creation date on cards tinted with one shared color, and
 * narrows the list by a name search. setProjects supplies the data: the given list becomes the
 * shown list, and a copy is kept as the source for every search. The Filter builds matches on a
 * worker thread in performFiltering and swaps them into the shown list on the UI thread in
 * publishResults. Taps on a row or its icon go to ProjectClickListener with the project at that
 * position. customLayout, fixed in the constructor, chooses between two row layouts; both must
 * contain every view id the holder looks up.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import model.Project;

public class ProjectAdapter extends RecyclerView.Adapter implements Filterable {
    public boolean customLayout;
    /**
     * Rows currently shown. After setProjects this is the caller's own list object, so
     * publishResults clears and refills that same list.
     */
    public List<Project> filteredProjects = new ArrayList<>();
    /**
     * Unfiltered snapshot that every search starts from. setProjects must run before any
     * filtering, because performFiltering reads this list without a null check.
     */
    public List<Project> allProjects;
    public ProjectClickListener listener;
    public int color;

    public ProjectAdapter(Context context, boolean customLayout) {
        this.customLayout = customLayout;
    }

    @Override
    public int getItemCount() {
        return filteredProjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
        Project project = filteredProjects.get(position);
        projectHolder.dateView.setVisibility(View.VISIBLE);
        projectHolder.titleView.setText(project.name);
        // DateFormat.FULL renders the date in the device locale's longest form, weekday included.
        projectHolder.dateView.setText(DateFormat.getDateInstance(DateFormat.FULL).format(project.createDate));
        projectHolder.cardView.setCardBackgroundColor(color);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (customLayout) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_project_row, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_project_rows, parent, false);
        }
        return new ProjectViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            List<Project> filterList = new ArrayList<>();
            // A null or empty query restores every project. A query of only spaces is not empty
            // but trims to "", which every name contains, so it also keeps all projects.
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(allProjects);

            } else {
                // The query is lowercased and trimmed, so "  Bo " becomes "bo" and matches names
                // such as "Book" or "Robot" anywhere in the name.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Project project : allProjects) {
                    if (project.name.toLowerCase().contains(filterPattern)) {
                        filterList.add(project);
                    }
                }
            }
            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // publishResults runs on the UI thread, so the shown list changes only here and never
            // in performFiltering, which runs on a worker thread.
            if (results.values != null) {
                filteredProjects.clear();
                filteredProjects.addAll((ArrayList) results.values);
                // notify the adapter's observers that the data changed
                notifyDataSetChanged();
            }
        }
    };

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public ImageView imageView;
        public CardView cardView;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.row_card);
            titleView = itemView.findViewById(R.id.textView);
            dateView = itemView.findViewById(R.id.project_date);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or a
                    // layout is pending; the check drops such taps instead of indexing the list
                    // with -1.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        listener.onProjectClick(filteredProjects.get(position), color);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        listener.onProjectIconClick(filteredProjects.get(position), view);
                }
            });
        }
    }

    public void setProjects(List<Project> projects, int color) {
        this.filteredProjects = projects;
        // The copy keeps allProjects intact when publishResults clears filteredProjects, which is
        // the same object as projects.
        this.allProjects = new ArrayList<>(projects);
        this.color = color;
        notifyDataSetChanged();
    }

    public interface ProjectClickListener {
        void onProjectClick(Project project, int color);

        void onProjectIconClick(Project project, View view);
    }
}
