/*
 * Binds a list of ProjectItem entries to check-box rows and reports each tick or untick to an
 * optional SelectionListener, passing the row's own item and its new state. The adapter reads the
 * list it was given on every count and bind. A listener that writes item.checked, as
 * ProjectSelectionListener does, keeps the next bind of that row in step with what the user
 * ticked.
 */
package com.rennero.felengaz.add_all;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.R;

import java.util.List;

import ui.ProjectItem;

/**
 * The project chooser's rows: one check box per project, ticked when the item is checked.
 */
public class ProjectRowAdapter extends RecyclerView.Adapter<ProjectRowAdapter.RowHolder> {

    public interface SelectionListener {
        void onSelectionChanged(ProjectItem item, boolean checked);
    }

    public List<ProjectItem> items;
    /**
     * Optional; while it is null a tap still toggles the box on screen, but the item is not told.
     */
    public SelectionListener selectionListener;

    public ProjectRowAdapter(List<ProjectItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_check_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ProjectItem item = items.get(position);
        // The previous listener must be cleared before setChecked, because a recycled holder still
        // carries the lambda of the item it showed before, and restoring the state would otherwise
        // report a change for that other item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.project.name);
        holder.checkBox.setChecked(item.checked);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(item, checked);
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public RowHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.project_check);
        }
    }
}
