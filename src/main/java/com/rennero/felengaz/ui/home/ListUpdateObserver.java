/*
 * Merges each emitted project list into the holder: entries already recorded in its cache are
 * removed from the displayed list, then the new list is appended to both the displayed and cached
 * lists.
 */
package com.rennero.felengaz.ui.home;

import androidx.lifecycle.Observer;

import java.util.List;

import model.Project;

/**
 * <br>This class for displaying and caching the updated data
 */

public class ListUpdateObserver implements Observer {

    public final HomeFragment.ProjectSpinnerItems holder;

    public ListUpdateObserver(HomeFragment.ProjectSpinnerItems holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(Object o) {
        List<Project> data = (List<Project>) o;
        // A null or empty emission leaves both lists untouched.
        if (data != null) {
            if (data.size() > 0) {
                if (holder.cachedItems.size() > 0) {
                    for (Project item : holder.cachedItems) {
                        holder.displayedItems.remove(item);
                    }
                }
                holder.displayedItems.addAll(data);
                holder.cachedItems.addAll(data);
            }
        }
    }
}
