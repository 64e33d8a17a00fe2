/*
 * Handles the result of the analytics fragment's ad query. A non-empty snapshot starts an
 * AdRotationTask posted through a Handler. An empty or null result makes the fragment either call
 * showAds() or hide its ad placeholder, chosen by the remote config flag "show_country".
 */
package app.analytics;

import com.google.android.gms.tasks.OnSuccessListener;
import android.os.Handler;

import com.google.firebase.firestore.QuerySnapshot;

/**
 * Listener for ad query results.
 */
public class AdQueryListener implements OnSuccessListener {

    // Attributes
    public final AnalyticsFragment fragment;

    public AdQueryListener(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        // The untyped OnSuccessListener delivers a plain Object, so the result is cast; a result
        // of any other type throws ClassCastException here.
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        if (querySnapshot != null &&
                !querySnapshot.getDocuments().isEmpty())
            new Handler().post(new AdRotationTask(
                    this, querySnapshot));
        else if (fragment.remoteConfig.getBoolean("show_country"))
            fragment.showAds();
        else
            fragment.hideAdPlaceholder();
    }
}
