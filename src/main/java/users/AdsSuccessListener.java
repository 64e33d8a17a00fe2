/*
 * Fetched Firestore documents drive a self-reposting loop: onSuccess keeps the snapshot and calls
 * run, and each run shows one ad and posts itself again on the main looper. The document index is
 * the static AppHelper.position, shared state rather than per listener, so a new listener
 * continues from its current value. The loop ends when the fragment has no activity or a document
 * maps to no ad or to one with showing off.
 */
package users;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.ui.users.UserInformationsFragment;

/**
 * The user tab's house ads: each document in turn is shown in the ads container, the next one
 * after "time_change_ad" ms; no documents, or one switched off, hide the container.
 */
public class AdsSuccessListener implements OnSuccessListener<QuerySnapshot>, Runnable {

    /**
     * Supplies the activity, adsContainer and remoteConfig that each run reads.
     */
    public final UserInformationsFragment fragment;
    /**
     * Set only in onSuccess, before the first run, and read by every later run.
     */
    public QuerySnapshot querySnapshot;

    public AdsSuccessListener(UserInformationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        querySnapshot = snapshot;
        // A null or empty result hides the container and never starts the loop, so the loop only
        // begins with at least one document.
        if (snapshot == null || snapshot.getDocuments().isEmpty())
            fragment.adsContainer.setVisibility(View.GONE);
        else
            run();
    }

    @Override
    public void run() {
        // No activity means the fragment is detached; returning without reposting ends the loop.
        if (fragment.getActivity() == null) return;
        // Wraps the shared index: with 3 documents and position 3, the document at 0 is shown and
        // position becomes 1.
        if (AppHelper.position >= querySnapshot.getDocuments().size())
            AppHelper.position = 0;
        final Ads ads = querySnapshot.getDocuments().get(AppHelper.position++).toObject(Ads.class);
        // Hiding and returning without a repost stops the rotation at this document.
        if (ads == null || !ads.isShowAds()) {
            fragment.adsContainer.setVisibility(View.GONE);
            return;
        }
        // With a null parent the layout root's params are not applied; the view takes the
        // container's defaults when added.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.ads_content, null);
        ((TextView) view.findViewById(R.id.textView)).setText(ads.getTitle());
        // Only the first description line is shown.
        if (!ads.getDescription().isEmpty())
            ((TextView) view.findViewById(R.id.project_date)).setText(ads.getDescription().get(0));
        // Images cycle at time_change_text, an interval separate from the ad change.
        if (!ads.getImageUrl().isEmpty())
            AppHelper.startImageSlideshow(ads.getImageUrl(), (ImageView) view.findViewById(R.id.imageView),
                    fragment.remoteConfig.getLong("time_change_text"));
        // ads is final, so each view's click opens that ad's own link even after the loop moves
        // on.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInformationsFragment.openUrl(fragment, ads.getLink());
            }
        });
        // Clearing first keeps exactly one ad view in the container.
        fragment.adsContainer.removeAllViews();
        fragment.adsContainer.addView(view);
        fragment.adsContainer.setVisibility(View.VISIBLE);
        // Reposting this same runnable after time_change_ad ms shows the next document.
        new Handler(Looper.getMainLooper()).postDelayed(this, fragment.remoteConfig.getLong("time_change_ad"));
    }
}
