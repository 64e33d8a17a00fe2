/*
 * Click handler that opens an ad's link through AppHelper.openUrl in the activity of the held
 * ProjectAnalysisFragment; the fragment and the ad are both fixed when the listener is built.
 */
package analysis.ads;

import android.view.View;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.lists.Ads;

public class AdLinkClickListener implements View.OnClickListener {
    public final ProjectAnalysisFragment fragment;
    public final Ads ad;

    public AdLinkClickListener(ProjectAnalysisFragment fragment, Ads ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        // Open Click URL
        AppHelper.openUrl(fragment.getActivity(), ad.getLink());
    }
}
