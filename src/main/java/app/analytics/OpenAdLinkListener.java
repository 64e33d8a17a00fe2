package app.analytics;

import android.view.View;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.lists.Ads;

/**
 * Opens the ad's link when clicked, using AppHelper.openUrl.
 */
public class OpenAdLinkListener implements View.OnClickListener {

    public final Ads ads;
    public final AnalyticsFragment outer;

    public OpenAdLinkListener(AnalyticsFragment outer, Ads ads) {
        this.outer = outer;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openUrl(outer.getActivity(), ads.getLink());
    }
}
