package ui;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.rennero.felengaz.add_all.Add_Challange;

import model.Project;

/**
 * The close icon of a project chip: the project is no longer chosen nor ticked in the chooser.
 */
public class ChipCloseListener implements View.OnClickListener {
    public final Add_Challange activity;
    public final Chip chip;
    public final Project project;

    public ChipCloseListener(Add_Challange activity, Chip chip, Project project) {
        this.activity = activity;
        this.chip = chip;
        this.project = project;
    }

    @Override
    public void onClick(View v) {
        activity.chosenProjects.remove(project);
        for (ProjectItem item : activity.projectItems) {
            if (item.project.id == project.id) {
                item.checked = false;
            }
        }
        activity.projectGroup.removeView(chip);
    }
}
