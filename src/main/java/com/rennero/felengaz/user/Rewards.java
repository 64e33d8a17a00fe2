/*
 * Shows the user's prize score and lets them earn more by watching rewarded video ads, with Google
 * Mobile Ads as the first source and StartApp as the fallback. onCreate builds the shared ad
 * request, wires the views and the score observer, and then starts the first load. loadRewardedAd
 * fills the rewardedAd field asynchronously and, when that load fails, prepares a StartApp video
 * instead. moreCoins plays whichever ad is ready and adds the reward to the stored Page through
 * the view model, whose observer then shows and saves the new score. A connectivity receiver
 * restarts loading when the network returns and no Google ad is held.
 */
package com.rennero.felengaz.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import model.Page;

import viewmodel.UserViewModel;


public class Rewards extends AppCompatActivity {

    public TextView pointsView;
    public Button moreCoinsButton;
    public UserViewModel viewModel;
    /**
     * Fallback ad source. It is created in onCreate before the first load because a failed Google
     * load calls into it.
     */
    public StartAppAd startAppAd;
    /**
     * The loaded Google ad, or null when the last load failed; moreCoins and connectivityReceiver
     * both branch on null.
     */
    public RewardedAd rewardedAd;
    /**
     * Built once in onCreate and reused by every loadRewardedAd call.
     */
    public AdRequest adRequest;

    /**
     * Click handler for the more-coins button. The Page is read from AppHelper on the tap, before
     * the ad plays, so the reward is added to that snapshot. Offline it only shows a toast; online
     * it prefers the Google ad, then a ready StartApp ad, and otherwise reports that no ad was
     * found.
     */
    public void moreCoins(View view) {
        Page page = AppHelper.loadUser(this);
        if (AppHelper.isNetworkConnected(this)) {
            if (rewardedAd != null) {

                // When the ad is dismissed, the button is disabled and a new load starts, so the next tap
                // waits for a new ad.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        moreCoinsButton.setEnabled(false);
                        moreCoinsButton.setText(getText(R.string.loading_ads));
                        rewardedAd = loadRewardedAd();
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
                rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                        // Amounts from 1 to 49 are credited as given; anything else is replaced by
                        // a flat 10. For example a reward of 5 adds 5, while a reward of 0 or 60
                        // adds 10.
                        if (reward.getAmount() > 0 && reward.getAmount() < 50) {
                            page.prizeScore += reward.getAmount();
                            Toast.makeText(App.instance, App.instance.getString(R.string.points_gain) + " " + reward.getAmount(), Toast.LENGTH_LONG).show();
                        } else {
                            page.prizeScore += 10;
                            Toast.makeText(App.instance, App.instance.getString(R.string.points_gain) + " 10", Toast.LENGTH_LONG).show();
                        }

                        // Writing through the view model lets the observer in onCreate show and
                        // save the new total.
                        viewModel.update(page);

                    }
                });

            } else if (startAppAd.isReady()) {
                // StartApp rewards come from the video listener set in loadRewardedAd, not from
                // here.
                startAppAd.showAd();

            } else
                Toast.makeText(Rewards.this, getString(R.string.noAdsfound), Toast.LENGTH_SHORT).show();


        } else
            Toast.makeText(Rewards.this, getString(R.string.checkConnection), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        getSharedPreferences("prefs", MODE_PRIVATE).edit();


        // Must be built before loadRewardedAd runs at the end of onCreate, since the load reads
        // this field.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequest = adRequestBuilder.build();

        pointsView = findViewById(R.id.points);
        moreCoinsButton = findViewById(R.id.moreCoins);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.rewards));
        // A non-null Page is shown and also saved through AppHelper, which is where moreCoins and
        // the StartApp reward read it back from. A null Page shows 0 and saves nothing.
        viewModel.getUser().observe(this, new Observer<Page>() {
            @Override
            public void onChanged(Page page) {
                if (page != null) {
                    pointsView.setText("" + page.prizeScore);
                    AppHelper.saveUser(Rewards.this, page);
                } else {
                    pointsView.setText("0");

                }
            }
        });

        StartAppSDK.init(Rewards.this, "YOUR_STARTAPP_APP_ID", false);
        // Created before the first load because onAdFailedToLoad uses it.
        startAppAd = new StartAppAd(Rewards.this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The views, the request and startAppAd are all set by now, and the load callbacks depend
        // on each of them.
        rewardedAd = loadRewardedAd();

        //to check reward videos
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

    }

    /**
     * Starts an asynchronous Google rewarded-ad load and returns rewardedAd as it stands when the
     * load starts. The new ad is stored later by onAdLoaded, which also re-enables the button. On
     * failure the field is cleared and, if the device is online, a StartApp rewarded video is
     * loaded in its place.
     */
    public final RewardedAd loadRewardedAd() {

        AdRequest request = adRequest;
        RewardedAdLoadCallback rewardedAdLoadCallback =
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        moreCoinsButton.setEnabled(true);
                        moreCoinsButton.setText(getString(R.string.moreCoins));

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Null here lets connectivityReceiver retry the Google load once the
                        // network comes back.
                        rewardedAd = null;

                        if (AppHelper.isNetworkConnected(Rewards.this)) {
                            // The listener is set before the StartApp load, so a completed video
                            // pays a flat 10 and then begins a new Google load.
                            startAppAd.setVideoListener(new VideoListener() {
                                @Override
                                public void onVideoCompleted() {

                                    //reward
                                    Page userPage = AppHelper.loadUser(Rewards.this);
                                    // The Page is read fresh from storage here, so the 10 is added
                                    // to the latest saved score.
                                    userPage.prizeScore += 10;

                                    Toast.makeText(App.instance, App.instance.getString(R.string.points_gain) + " 10", Toast.LENGTH_LONG).show();
                                    viewModel.update(userPage);

                                    moreCoinsButton.setEnabled(false);
                                    moreCoinsButton.setText(getText(R.string.loading_ads));
                                    rewardedAd = loadRewardedAd();


                                }
                            });

                            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                                @Override
                                public void onReceiveAd(Ad ad) {

                                    moreCoinsButton.setEnabled(true);
                                    moreCoinsButton.setText(getString(R.string.moreCoins));

                                }

                                @Override
                                public void onFailedToReceiveAd(Ad ad) {

                                    // The button keeps whatever state it had; only the toast is
                                    // shown.
                                    Toast.makeText(Rewards.this, getString(R.string.noAdsfound), Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                };

        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, rewardedAdLoadCallback);
        return rewardedAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered, and the catch keeps
        // onDestroy from failing in that case.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // to check reward videos
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This runs on every connectivity change. Only when the device is online and no Google
            // ad is held does it disable the button and start a new load, so a held ad is never
            // replaced.
            if (AppHelper.isNetworkConnected(Rewards.this) && rewardedAd == null) {
                moreCoinsButton.setEnabled(false);
                moreCoinsButton.setText(getText(R.string.loading_ads));
                rewardedAd = loadRewardedAd();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
