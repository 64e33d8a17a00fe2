/*
 * Failure listener for the project's ad query: any exception hides the project's ads container,
 * and the exception itself is not read.
 */
package app.analytics;

import com.google.android.gms.tasks.OnFailureListener;
import com.rennero.felengaz.project.Tasks_Books_of_Project;

public class ProjectLoadFailureListener implements OnFailureListener {

    // Attributes
    public final Tasks_Books_of_Project project;

    public ProjectLoadFailureListener(Tasks_Books_of_Project project) {
        this.project = project;
    }

    @Override
    public void onFailure(Exception e) {
        project.hideAdsContainer();
    }
}
