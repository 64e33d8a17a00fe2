/*
 * Cycles a TextView through an Ads item's description strings. Each run shows the entry at index,
 * advances and wraps to 0, so with three entries it shows 0, 1, 2, 0. It then reposts itself after
 * time_change_text milliseconds from remote config. The description list must not be empty.
 */
package app.analytics;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.rennero.felengaz.lists.Ads;

public class RotatingTextRunnable implements Runnable
{

    public final TextView textView;
    public final Ads ads;
    public final Fragment outer;
    public int index;

    public RotatingTextRunnable(Fragment outer
            , TextView textView, Ads ads) {

        this.outer = outer;
        this.textView = textView;
        this.ads = ads;
        this.index = 0;
    }

    @Override
    public void run()
    {

        textView.setText(ads.getDescription().get(index));

        index++;
        if (index == ads.getDescription().size())
        {
            index = 0;
        }

        // The delay is read on every run, so a newly activated remote value applies from the next
        // step.
        textView.postDelayed(this, FirebaseRemoteConfig.getInstance().getLong("time_change_text"));
    }
}
