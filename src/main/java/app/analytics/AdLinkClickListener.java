/*
 * Click listener that passes the project activity and the ad's link to AppHelper.openUrl, reading
 * getLink() from the held Ads object at the moment of each click.
 */
package app.analytics;

import android.view.View;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.lists.Ads;
import com.rennero.felengaz.project.Tasks_Books_of_Project;

public class AdLinkClickListener implements View.OnClickListener {

    public final Tasks_Books_of_Project project;
    public final Ads ads;

    public AdLinkClickListener(Tasks_Books_of_Project project, Ads ads) {
        this.project = project;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openUrl(project, ads.getLink());
    }
}
