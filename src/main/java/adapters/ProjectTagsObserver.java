/*
 * Fills one tag row of ProjectsAdapter whenever the tag's project list changes. A non-empty list
 * shows the card with the tag's name and a new horizontal ProjectAdapter coloured with the tag
 * colour. A null or empty list hides the card.
 */
package adapters;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.Project;
import model.Tag;

public class ProjectTagsObserver implements Observer {

    public final ProjectsAdapter adapterHolder;
    public final ProjectsAdapter.ProjectTagViewHolder tagsHolder;
    public final Tag tag;

    public ProjectTagsObserver(ProjectsAdapter adapter, ProjectsAdapter.ProjectTagViewHolder tagsHolder, Tag tag) {
        this.adapterHolder = adapter;
        this.tagsHolder = tagsHolder;
        this.tag = tag;
    }

    @Override
    public void onChanged(Object t) {
        List<Project> projects = (List<Project>) t;
        if (projects != null && projects.size() > 0){
            tagsHolder.tagCard.setVisibility(View.VISIBLE);
            tagsHolder.tagName.setText(tag.name);

            ProjectsAdapter holder = adapterHolder;

            RecyclerView recyclerView = tagsHolder.tagRecycler;
            int tagColor = tag.color;

            // Each emission builds a new ProjectAdapter and appends it to tagAdapters, replacing
            // the adapter this row's RecyclerView held before.
            ProjectAdapter adapter = new ProjectAdapter(holder.context, true);
            adapter.setProjects(projects, tagColor);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL,false));
            // Dropping the row's previous adapter first keeps tagAdapters at one entry per row; on
            // the first emission there is none, and remove simply returns false.
            holder.tagAdapters.remove(recyclerView.getAdapter());
            recyclerView.setAdapter(adapter);
            // Project clicks in the inner list go to the outer ProjectsAdapter, which implements
            // ProjectClickListener.
            adapter.listener = holder;

            holder.tagAdapters.add(adapter);

        }else {
            tagsHolder.tagCard.setVisibility(View.GONE);
        }
    }
}
