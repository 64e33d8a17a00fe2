/*
 * Self-rescheduling task that shows the Firestore big-ad documents one at a time in the fragment's
 * adPlaceholder. Each run inflates a fresh big_ads_content view for the document at the shared
 * AppHelper.position, then advances that index and posts itself again after the remote config
 * "time_change_ad" delay. The static latest field lets only the newest rotator keep running, and
 * the chain stops once the fragment is no longer added.
 */
package analysis.ads;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.Ads;

import app.analytics.OpenAdLinkListener;
import app.analytics.RotatingTextRunnable;

public class AdRotator implements Runnable {
    public final AdsQueryListener owner;
    public final QuerySnapshot snapshot;
    /**
     * Set by every constructor call, so a rotator made for a newer query snapshot makes any older,
     * still-posted rotator return on its next run without rescheduling.
     */
    private static AdRotator latest;

    public AdRotator(AdsQueryListener owner, QuerySnapshot snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
        latest = this;

    }

    /**
     * Starts executution of the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        // A stale rotator ends its chain here because it does not post itself again.
        if (latest != this) {
            return;
        }
        // Clearing latest and returning without reposting stops the rotation after the fragment
        // has left its activity, so the views are never touched again.
        if (!owner.fragment.isAdded()) {
            latest = null;
            return;
        }
        // AppHelper.position is shared and can outlive a smaller snapshot. For example, index 4
        // with 3 documents is reset to 0 before it is used.
        if (AppHelper.position >= snapshot.getDocuments().size()) {
            AppHelper.position = 0;
        }
        Ads ads = ((DocumentSnapshot) snapshot.getDocuments().get(AppHelper.position)).toObject(Ads.class);
        GoalAnalyticsFragment fragment = owner.fragment;

        View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.big_ads_content, null);

        TextView textViewGo = view.findViewById(R.id.textView);
        TextView textViewDate = view.findViewById(R.id.project_date);
        Button button = view.findViewById(R.id.buttonGo);
        ImageView imageView = view.findViewById(R.id.imageView);

        // A document that does not map to Ads shows nothing, but the index still advances below.
        // An ad with showAds false hides the whole slot while the rotation keeps going.
        if (ads != null) {
            if (ads.isShowAds()) {
                textViewGo.setText(ads.getTitle());
                textViewDate.post(new RotatingTextRunnable(fragment, textViewDate, ads));

                button.setText(ads.getButtonText());
                if (!ads.getImageUrl().isEmpty()) {
                    AppHelper.startImageSlideshow(ads.getImageUrl(), imageView, fragment.remoteConfig.getLong("time_change_text"));
                }

                button.setOnClickListener(new OpenAdLinkListener(fragment, ads)
                );
                if (fragment.adPlaceholder != null) {
                    fragment.adPlaceholder.removeAllViews();
                    fragment.adPlaceholder.addView(view);
                }
            } else {
                fragment.hideAdPlaceholder();
            }
        }

        // Wraps after the last document. With 3 documents, index 2 becomes 3 and then 0.
        AppHelper.position++;
        if (AppHelper.position == snapshot.getDocuments().size())
            AppHelper.position = 0;
        // The delay is in milliseconds, as Handler.postDelayed expects, and the Handler posts on
        // the current thread's looper.
        new Handler().postDelayed(this, owner.fragment.remoteConfig.getLong("time_change_ad"));
    }
}
