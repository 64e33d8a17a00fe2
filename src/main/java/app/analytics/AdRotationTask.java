/*
 * Rotates Firestore ad documents through the analytics fragment's ad placeholder, one document per
 * run. The shared static AppHelper.position picks the document; it is clamped, used, advanced and
 * wrapped on each run. The task reposts itself with the remote config delay "time_change_ad" while
 * the fragment has an activity. The static latest field lets only the newest task keep running.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.Ads;

/**
 * Task to rotate ads in the analytics fragment.
 */
public class AdRotationTask implements Runnable {

    // Attributes
    public final AdQueryListener listener;
    public final QuerySnapshot snapshot;
    // Only the most recently created rotation keeps running.
    private static AdRotationTask latest;

    public AdRotationTask(AdQueryListener listener, QuerySnapshot querySnapshot) {
        this.listener = listener;
        this.snapshot = querySnapshot;
        // Registering the new task here makes any older task return at its next run, so two query
        // results never rotate ads side by side.
        latest = this;
    }

    @Override
    public void run() {
        if (latest != this)
            return;

        // AppHelper.position is static and ProjectAdRotationTask moves it too, so it can be past
        // the end of this snapshot; clamping keeps get() inside the list, e.g. position 5 with 3
        // documents starts again at 0.
        if (AppHelper.position >=
                snapshot.getDocuments().size())
            AppHelper.position = 0;
        // A document that toObject cannot map gives null, which skips the view update below but
        // still advances the position.
        Ads ads = snapshot
                .getDocuments()
                .get(AppHelper.position)
                .toObject(Ads.class);
        AnalyticsFragment fragment = listener.fragment;
        // The ad view is built only when fragment.getActivity() is non-null. The position still advances
        // either way, but the task reposts only while the fragment is attached.
        if (fragment.getActivity() != null) {
            // Inflated with a null root because the view is attached afterwards by addView on the
            // placeholder; the lint annotation silences the warning about that null parent.
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(
                    fragment.requireContext())
                    .inflate(R.layout.big_ads_content, null);
            TextView textView = view.findViewById(R.id.textView);
            TextView textDescription = view.findViewById(R.id.project_date);
            Button buttonGo = view.findViewById(R.id.buttonGo);
            ImageView image = view.findViewById(R.id.imageView);
            // With a null ad the placeholder keeps whatever view it already shows.
            if (ads != null) {
                if (ads.isShowAds()) {
                    textView.setText(ads.getTitle());
                    textDescription.post(new RotatingTextRunnable(
                            fragment,
                            textDescription,
                            ads));
                    buttonGo.setText(ads.getButtonText());
                    // An empty image URL list skips the slideshow and leaves the layout's default
                    // image in place.
                    if (!ads.getImageUrl().isEmpty())
                        AppHelper.startImageSlideshow(
                                ads.getImageUrl(),
                                image,
                                fragment.remoteConfig.getLong("time_change_text"));
                    buttonGo.setOnClickListener(
                            new OpenAdLinkListener(fragment, ads));
                    // The placeholder can be null, and then the built view is simply dropped while
                    // rotation continues.
                    if (fragment.adPlaceholder != null) {
                        fragment
                                .adPlaceholder
                                .removeAllViews();
                        fragment
                                .adPlaceholder
                                .addView(view);
                    }
                }
                else {
                    // An ad marked not to be shown hides the placeholder instead of replacing its
                    // content.
                    fragment.hideAdPlaceholder();
                }
            }
        }
        // Advance and wrap: with 3 documents, position 2 becomes 3 and is reset to 0, so the next
        // run shows the first ad again.
        AppHelper.position++;

        if (AppHelper.position ==
                snapshot.getDocuments().size())
            AppHelper.position = 0;

        // The chain ends once the fragment is detached; until then each run schedules the next one
        // on the current thread's Looper.
        if (fragment.getActivity() != null)
            new Handler().postDelayed(this,
                listener.fragment.remoteConfig.getLong(
                        "time_change_ad"));
    }
}
