/*
 * Shows one ad at a time from a Firestore query result and keeps rotating through them. Each run
 * stops if the ChallengesAnalytics screen is finishing or destroyed. Otherwise it inflates
 * big_ads_content and fills it from the document at AppHelper.position, swaps it into the screen's
 * adPlaceholder, advances the index with wrap-around, and reposts itself after the remote-config
 * delay time_change_ad. The index is a static field in AppHelper, so any later task created by
 * AdsSuccessListener starts from whatever value it holds.
 */
package app.books;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

public class AdRotationTask implements Runnable {
    public final AdsSuccessListener listener;
    public final QuerySnapshot adsSnapshot;

    public AdRotationTask(AdsSuccessListener listener, QuerySnapshot adsSnapshot) {
        this.listener = listener;
        this.adsSnapshot = adsSnapshot;
    }

    @Override
    public void run() {
        if (listener.analytics.isFinishing() || listener.analytics.isDestroyed()) {
            return;
        }

        // The shared index can be out of range if it was advanced against a longer result set; for
        // example, position 4 with 3 documents resets to 0 before get() is called.
        if (AppHelper.position >= adsSnapshot.getDocuments().size()) {
            AppHelper.position = 0;
        }

        DocumentSnapshot ds = adsSnapshot.getDocuments().get(AppHelper.position);
        Ads ads = ds.toObject(Ads.class);

        ChallengesAnalytics analytics = listener.analytics;

        // Inflate ad layout
        View child = LayoutInflater.from(analytics).inflate(R.layout.big_ads_content, null);
        TextView titleTextView = child.findViewById(R.id.textView);
        TextView descriptionTextView = child.findViewById(R.id.project_date);
        Button buttonGo = child.findViewById(R.id.buttonGo);
        ImageView imageView = child.findViewById(R.id.imageView);

        // When toObject gives null, the placeholder is left unchanged, yet the index still
        // advances and the task still reposts itself.
        if (ads != null) {
            if (ads.isShowAds()) {
                titleTextView.setText(ads.getTitle());
                descriptionTextView.post(new DescriptionRotator(analytics, descriptionTextView, ads));

                buttonGo.setText(ads.getButtonText());

                // An empty image value skips the slideshow, and the ImageView keeps whatever the
                // layout gives it.
                if (!ads.getImageUrl().isEmpty()) {
                    AppHelper.startImageSlideshow(
                            ads.getImageUrl(),
                            imageView,
                            listener.analytics.remoteConfig.getLong("time_change_text")
                    );
                }

                buttonGo.setOnClickListener(new AdClickListener(analytics, ads));

                if (analytics.adPlaceholder != null) {
                    analytics.adPlaceholder.removeAllViews();
                    analytics.adPlaceholder.addView(child);
                }
            } else {
                analytics.hideAdPlaceholder();
            }
        }

        // move to next ad
        AppHelper.position++;
        if (AppHelper.position == adsSnapshot.getDocuments().size()) {
            AppHelper.position = 0;
        }

        // This posts to the current thread's looper. The loop stops once the screen is finishing
        // or destroyed, and each run waits time_change_ad before the next.
        Handler handler = new Handler();
        handler.postDelayed(this, listener.analytics.remoteConfig.getLong("time_change_ad"));

    }
}
