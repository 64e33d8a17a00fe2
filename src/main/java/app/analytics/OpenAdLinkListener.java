/*
 * Click listener that opens the given Ads item's link through AppHelper.openUrl, using the
 * fragment's activity at click time.
 */
package app.analytics;

import android.view.View;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.lists.Ads;

import androidx.fragment.app.Fragment;

public class OpenAdLinkListener implements View.OnClickListener {

    public final Ads ads;
    public final Fragment outer;

    public OpenAdLinkListener(Fragment outer, Ads ads) {
        this.outer = outer;
        this.ads = ads;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openUrl(outer.getActivity(), ads.getLink());
    }
}
