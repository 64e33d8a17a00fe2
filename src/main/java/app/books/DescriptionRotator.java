/*
 * Cycles through an ad's description lines in one TextView, wrapping back to index 0 after the
 * last, and reposts itself on that view every time_change_text. Example: with three lines it shows
 * 0, 1, 2, 0, and so on.
 */
package app.books;

import android.widget.TextView;

import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

public class DescriptionRotator implements Runnable {
    public final ChallengesAnalytics analytics;
    public final TextView textView;
    public final Ads ads;
    public int index;

    public DescriptionRotator(ChallengesAnalytics analytics, TextView textView, Ads ads) {
        this.analytics = analytics;
        this.textView = textView;
        this.ads = ads;
        this.index = 0;
    }

    @Override
    public void run() {
        textView.setText(ads.getDescription().get(index));
        index++;

        if (index == ads.getDescription().size()) {
            index = 0;
        }

        textView.postDelayed(this, analytics.remoteConfig.getLong("time_change_text"));
    }
}
