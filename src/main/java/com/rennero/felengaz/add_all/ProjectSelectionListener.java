package com.rennero.felengaz.add_all;

import ui.ProjectItem;

/**
 * Ticking or unticking a row of the project chooser marks its item; OK then takes the ticked ones.
 */
public class ProjectSelectionListener implements ProjectRowAdapter.SelectionListener {
    public final Add_Challange activity;

    public ProjectSelectionListener(Add_Challange activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(ProjectItem item, boolean checked) {
        item.checked = checked;
    }
}
