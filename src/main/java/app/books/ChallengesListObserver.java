/*
 * Refreshes the progress list in ChallengesAnalytics on every change to the goal's project data.
 * The percent card is shown only when there is at least one entry.
 */
package app.books;

import android.view.View;

import androidx.lifecycle.Observer;

import adapters.ProgressAdapter;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import java.util.List;

public class ChallengesListObserver implements Observer {
    public final ChallengesAnalytics analytics;

    public ChallengesListObserver(ChallengesAnalytics analytics){
        this.analytics = analytics;
    }
    @Override
    public void onChanged(Object obj) {
        List goalProjects = (List) obj;
        ProgressAdapter adapter = analytics.analyticsAdapter;
        // goalHours is read again on each change, so the adapter always gets the screen's current
        // value as maxHours.
        float goalHours = analytics.goalHours;
        adapter.bookProgress = goalProjects;
        adapter.maxHours = goalHours;
        adapter.notifyDataSetChanged();
        if (goalProjects != null && goalProjects.size() > 0) {
            analytics.percentProjectsCard.setVisibility(View.VISIBLE);
        } else {
            analytics.percentProjectsCard.setVisibility(View.GONE);
        }
    }
}
