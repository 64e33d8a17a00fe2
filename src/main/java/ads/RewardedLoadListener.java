package ads;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;

import model.Page;

/**
 * Load callback of the rewarded ad asked for from the limit dialog. A loaded ad re-enables the
 * button, when one is given, and is shown at once when showWhenLoaded is set; its reward is
 * credited to the user's prize as the Rewards screen credits it. With no ad, a toast says so.
 */
public class RewardedLoadListener extends RewardedAdLoadCallback {
    public final Activity activity;
    public final boolean showWhenLoaded;
    public final Button button;
    public final TextView pointsView;

    public RewardedLoadListener(Activity activity, boolean showWhenLoaded, Button button, TextView pointsView) {
        this.activity = activity;
        this.showWhenLoaded = showWhenLoaded;
        this.button = button;
        this.pointsView = pointsView;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        if (button != null) button.setEnabled(true);
        if (!showWhenLoaded) return;
        ad.show(activity, reward -> {
            Page page = AppHelper.loadUser(activity);
            page.prizeScore += reward.getAmount() > 0 && reward.getAmount() < 50 ? reward.getAmount() : 10;
            AppHelper.userRepository.update(page);
            if (pointsView != null) pointsView.setText(String.valueOf(page.prizeScore));
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Toast.makeText(activity, activity.getString(R.string.noAdsfound), Toast.LENGTH_SHORT).show();
    }
}
