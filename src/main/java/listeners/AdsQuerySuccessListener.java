/*
 * Handles the Firestore ads query for the analysis fragment and, as a Runnable, rotates the
 * fetched ads through the fragment's adsContainer. onSuccess stores the documents and posts the
 * first run. Each run shows the ad at AppHelper.position, advances that index and reposts itself
 * after the remote delay. The rotation stops once the fragment is no longer attached to an
 * activity.
 */
package listeners;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.ui.analysis.MainAnalisisFragment;

import java.util.List;

import app.analytics.OpenAdLinkListener;
import app.analytics.RotatingTextRunnable;

/**
 * The analysis tab's own ads: a non-empty result is shown one ad at a time in adsContainer, the
 * next one every "time_change_ad"; an empty result hides the container and starts the banners.
 */
public class AdsQuerySuccessListener implements OnSuccessListener<QuerySnapshot>, Runnable {
    public final MainAnalisisFragment fragment;
    public List<DocumentSnapshot> documents;

    public AdsQuerySuccessListener(MainAnalisisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QuerySnapshot querySnapshot) {
        if (querySnapshot != null && !querySnapshot.getDocuments().isEmpty()) {
            documents = querySnapshot.getDocuments();
            // The no-argument Handler uses the calling thread's looper, so this run and every
            // later one happen on that thread.
            new Handler().post(this);
        } else {
            fragment.hideAdsContainer();
            fragment.initAds();
        }
    }

    @Override
    public void run() {
        // Returning without reposting ends the rotation for good once the fragment is detached.
        if (fragment.getActivity() == null)
            return;
        // AppHelper.position is shared with the other ad lists, so it may be past this one's end.
        if (AppHelper.position >= documents.size())
            AppHelper.position = 0;
        Ads ads = documents.get(AppHelper.position).toObject(Ads.class);

        // Inflated without a parent; it is attached only when an ad is shown.
        View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.ads_content, null);
        TextView title = view.findViewById(R.id.textView);
        TextView description = view.findViewById(R.id.project_date);
        ImageView image = view.findViewById(R.id.imageView);
        if (ads != null) {
            // An ad switched off hides the container, but the rotation still moves on to the next
            // ad.
            if (ads.isShowAds()) {
                title.setText(ads.getTitle());
                description.post(new RotatingTextRunnable(fragment, description, ads));
                if (!ads.getImageUrl().isEmpty())
                    AppHelper.startImageSlideshow(ads.getImageUrl(), image, fragment.remoteConfig.getLong("time_change_text"));
                view.setOnClickListener(new OpenAdLinkListener(fragment, ads));
                if (fragment.adsContainer != null) {
                    fragment.adsContainer.removeAllViews();
                    fragment.adsContainer.addView(view);
                }
            } else {
                fragment.hideAdsContainer();
            }
        }
        // Wraps back to the first ad: with 3 documents, position 2 becomes 0.
        AppHelper.position = (AppHelper.position + 1) % documents.size();
        // The remote value is used as milliseconds, and each run schedules exactly one next run.
        new Handler().postDelayed(this, fragment.remoteConfig.getLong("time_change_ad"));
    }
}
