/*
 * Rotates Firestore ad documents through the project activity's ads container, one document per
 * run. It uses the same static AppHelper.position as the analytics rotation. Each run builds the
 * ad view, swaps it into the container, advances the position and reposts itself with
 * "time_change_ad".
 */
package app.analytics;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.project.Tasks_Books_of_Project;

public class ProjectAdRotationTask implements Runnable {

    public final ProjectAdQueryListener listener;
    public final QuerySnapshot querySnapshot;

    public ProjectAdRotationTask(ProjectAdQueryListener listener, QuerySnapshot querySnapshot) {
        this.listener = listener;
        this.querySnapshot = querySnapshot;
    }

    @Override
    public void run() {
        // The only exit from the repost chain: once the activity is finishing or destroyed, the
        // run returns before scheduling again.
        if (listener.project.isFinishing() || listener.project.isDestroyed())
            return;
        // Clamps the shared static index, which the analytics rotation also moves, so get() stays
        // within this snapshot.
        if (AppHelper.position >= querySnapshot.getDocuments().size())
            AppHelper.position = 0;
        Ads ads = querySnapshot.getDocuments().get(AppHelper.position).toObject(Ads.class);
        Tasks_Books_of_Project project = listener.project;

        // Inflated with a null root because the view is attached only later through addView on the
        // container.
        View view = LayoutInflater.from(project).inflate(R.layout.ads_content, null);
        TextView description = view.findViewById(R.id.textView);
        TextView descriptionTv = view.findViewById(R.id.project_date);
        ImageView image = view.findViewById(R.id.imageView);
        if (ads != null) {
            if (ads.isShowAds()) {
                description.setText(ads.getTitle());
                // Starts the description cycler on the description view; it reposts itself
                // independently of this rotation.
                descriptionTv.post(new AdDescriptionCycler(project, descriptionTv, ads));
                if (!ads.getImageUrl().isEmpty())
                    AppHelper.startImageSlideshow(ads.getImageUrl(), image,
                            project.remoteConfig.getLong("time_change_text"));
                // The whole ad view takes the click, not just a button as in the analytics layout.
                view.setOnClickListener(new AdLinkClickListener(project, ads));
                // A null container drops the built view, but the rotation keeps its timing.
                if (project.adsContainer != null) {
                    project.adsContainer.removeAllViews();
                    project.adsContainer.addView(view);
                }
            } else {
                // An ad flagged not to be shown hides the whole container.
                project.hideAdsContainer();
            }
        }
        AppHelper.position++;
        // Wraps after the last document; with 2 documents position goes 0, 1, 0.
        if (AppHelper.position == querySnapshot.getDocuments().size()) AppHelper.position = 0;

        new Handler().postDelayed(this, listener.project.remoteConfig.getLong("time_change_ad"));
    }
}
