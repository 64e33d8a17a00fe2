/*
 * Opens the link of one ad when its button is tapped, passing the screen as context to
 * AppHelper.openUrl; AdRotationTask attaches one to each ad it shows.
 */
package app.books;

import android.view.View;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

public class AdClickListener implements View.OnClickListener {
    public final ChallengesAnalytics analytics;
    public final Ads ads;

    public AdClickListener(ChallengesAnalytics analytics, Ads ads) {
        this.analytics = analytics;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openUrl(analytics, ads.getLink());
    }
}
