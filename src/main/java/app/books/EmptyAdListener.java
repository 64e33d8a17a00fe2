package app.books;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

/**
 * onAdClosed, onAdFailedToLoad and onAdClicked do nothing. The analytics argument is not kept.
 */
public class EmptyAdListener extends AdListener {
    public EmptyAdListener(ChallengesAnalytics analytics) { super(); }

    @Override public void onAdClosed() { }
    @Override public void onAdFailedToLoad(LoadAdError adError) { }
    @Override public void onAdClicked() { }
}
