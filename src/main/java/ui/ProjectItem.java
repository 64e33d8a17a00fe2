package ui;

import model.Project;

/**
 * A row of the project chooser: the project and whether it is ticked.
 */
public class ProjectItem {
    public Project project;
    public boolean checked;

    public ProjectItem(Project project, boolean checked) {
        this.project = project;
        this.checked = checked;
    }
}
