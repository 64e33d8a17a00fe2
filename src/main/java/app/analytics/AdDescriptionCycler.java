/*
 * Cycles an ad's description strings through one TextView. Each run shows the entry at index,
 * moves index on with wrap-around, and reposts itself on the label after the remote config delay
 * "time_change_text".
 */
package app.analytics;

import android.widget.TextView;

import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.project.Tasks_Books_of_Project;

public class AdDescriptionCycler implements Runnable {

    public final Tasks_Books_of_Project project;
    public final TextView label;
    public final Ads ads;
    public int index;

    public AdDescriptionCycler(Tasks_Books_of_Project project, TextView label, Ads ads) {
        this.project = project;
        this.label = label;
        this.ads = ads;
        index = 0;
    }

    @Override
    public void run() {
        label.setText(ads.getDescription().get(index));
        index++;
        // Wraps to zero after the last entry, so three descriptions show 0, 1, 2, 0, 1 and so on;
        // an empty description list makes get(0) throw on the first run.
        if (index == ads.getDescription().size())
            index = 0;
        label.postDelayed(this, project.remoteConfig.getLong("time_change_text"));
    }
}
