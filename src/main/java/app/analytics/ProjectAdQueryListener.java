/*
 * Handles the result of the project screen's ad query. A non-empty snapshot starts a
 * ProjectAdRotationTask posted through a Handler bound to the calling thread's Looper. Otherwise
 * the remote config flag "show_country" chooses between project.initStartAppAds() and hiding the
 * project's ads container.
 */
package app.analytics;

import com.google.android.gms.tasks.OnSuccessListener;
import android.os.Handler;

import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.project.Tasks_Books_of_Project;

public class ProjectAdQueryListener implements OnSuccessListener {

    // Attributes
    public final Tasks_Books_of_Project project;

    public ProjectAdQueryListener(Tasks_Books_of_Project project) {
        this.project = project;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw Object from the untyped OnSuccessListener is cast; any other result type throws
        // ClassCastException.
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        if (querySnapshot != null &&
                !querySnapshot.getDocuments().isEmpty())
            new Handler().post(new ProjectAdRotationTask(
                    this, querySnapshot));
        else if (project.remoteConfig.getBoolean("show_country"))
            project.initStartAppAds();
        else
            project.hideAdsContainer();
    }
}
