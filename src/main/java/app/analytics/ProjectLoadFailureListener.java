package app.analytics;

import com.rennero.felengaz.project.Tasks_Books_of_Project;

public class ProjectLoadFailureListener implements k6.e_2 {

    // Attributes
    public final Tasks_Books_of_Project project;

    public ProjectLoadFailureListener(Tasks_Books_of_Project project) {
        this.project = project;
    }

    /**
     * Any exception hides the ads container, and the exception itself is not used.
     */
    @Override
    public void e(Exception e) {
        project.hideAdsContainer();
    }
}
