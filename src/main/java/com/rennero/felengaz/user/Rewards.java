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
import androidx.lifecycle.v_2;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.internal.ads.ud_2;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import e.j_2;

import f.h_2;

import java.util.Objects;

import l4.d_2;
import l4.i_2;

import model.Page;

import viewmodel.UserViewModel;

import app.ads2.f_2;

import app.ads3.bh;
import app.ads3.bp;
import app.ads3.rf_2;
import app.ads3.uq;
import app.ads3.xf_2;
import app.ads3.yq;

import b5.a_2;
import b5.b_2;

import x1.n_2;

/**
 * Rewards screen: shows the user's points and grants points for a rewarded video. It tries one ad
 * source first and falls back to a StartApp rewarded video only when that load fails.
 */
public class Rewards extends h_2 {

    public TextView pointsView;
    public Button moreCoinsButton;
    public UserViewModel viewModel;
    public StartAppAd startAppAd;
    public a_2 rewardedAd;
    public d_2 adRequest;

    /**
     * Click handler. Without a network connection nothing is shown. Otherwise the loaded
     * rewardedAd is shown if present, then StartApp if ready, else a "no ads" toast.
     */
    public void moreCoins(View view) {
        Page page = AppHelper.loadUser(this);
        if (AppHelper.isNetworkConnected(this)) {
            if (rewardedAd != null) {

                // When c() runs, the button is disabled and a new load starts, so the next tap
                // waits for a new ad.
                rewardedAd.a(new n_2(1) {
                    @Override
                    public void c() {
                        moreCoinsButton.setEnabled(false);
                        moreCoinsButton.setText(getText(R.string.loading_ads));
                        rewardedAd = loadRewardedAd();
                    }
                    @Override
                    public void g(com.google.android.gms.ads.a_2 adError) {

                    }

                    @Override
                    public void i() {

                    }
                });
                rewardedAd.b(this, new i_2() {
                    @Override
                    public void a(@NonNull ud_2 reward) {
                        // Only a reward amount from 1 to 49 is credited as given. Zero, negative
                        // or 50 and above credit a flat 10. For example, 5 gives +5 and 100 gives
                        // +10.
                        if (reward.p() > 0 && reward.p() < 50) {
                            page.points += reward.p();
                            Toast.makeText(App.instance, App.instance.getString(R.string.points_gain) + " " + reward.p(), Toast.LENGTH_LONG).show();
                        } else {
                            page.points += 10;
                            Toast.makeText(App.instance, App.instance.getString(R.string.points_gain) + " 10", Toast.LENGTH_LONG).show();
                        }

                        // The points text is not set here; the observer registered in onCreate
                        // updates pointsView.
                        viewModel.updateUser(page);

                    }
                });

            } else if (startAppAd.isReady()) {
                // StartApp rewards are credited in the VideoListener set in the load-failure path,
                // not here.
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


        // One request is built here and reused for every reload.
        d_2.a_2 adRequestBuilder = new d_2.a_2();
        adRequest = new d_2(adRequestBuilder);

        pointsView = findViewById(R.id.points);
        moreCoinsButton = findViewById(R.id.moreCoins);


        Toolbar toolbar = findViewById(R.id.toolbar);
        I(toolbar);
        Objects.requireNonNull(G()).n(true);
        G().m(true);
        setTitle(getString(R.string.rewards));
        // A null page shows 0. A non-null page is shown and also saved through AppHelper on every
        // change.
        viewModel.getPageLiveData().d(this, new v_2<Page>() {
            @Override
            public void a(Page page) {
                if (page != null) {
                    pointsView.setText("" + page.points);
                    AppHelper.saveUser(Rewards.this, page);
                } else {
                    pointsView.setText("0");

                }
            }
        });

        // Initialised before the StartAppAd below is created and used.
        StartAppSDK.init(Rewards.this, "YOUR_STARTAPP_APP_ID", false);
        startAppAd = new StartAppAd(Rewards.this);

        j_2.b(this, new p4.c_2() {
            @Override
            public void a(p4.b_2 initializationStatus) {

            }
        });

        // The load callbacks re-enable the button; nothing here changes its state.
        rewardedAd = loadRewardedAd();

        //to check reward videos
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy. A connectivity change retries the load
        // while no ad is held.
        registerReceiver(connectivityReceiver, filter);

    }

    /**
     * Returns whatever rewardedAd holds when this method returns. The success callback stores the
     * loaded ad into the field itself, and on the background path that happens after the return.
     */
    public final a_2 loadRewardedAd() {

        d_2 request = adRequest;
        b_2 rewardedAdLoadCallback =
                new b_2() {
                    @Override
                    public void e(a_2 ad) {
                        rewardedAd = ad;
                        moreCoinsButton.setEnabled(true);
                        moreCoinsButton.setText(getString(R.string.moreCoins));

                    }
                    @Override
                    public void d(e_2 loadAdError) {
                        // Cleared so the connectivity receiver retries and moreCoins falls through
                        // to StartApp.
                        rewardedAd = null;

                        if (AppHelper.isNetworkConnected(Rewards.this)) {
                            // Each failure replaces the previous listener. A completed video
                            // credits a flat 10 and starts a new load of the first ad source.
                            startAppAd.setVideoListener(new VideoListener() {
                                @Override
                                public void onVideoCompleted() {

                                    //reward
                                    Page userPage = AppHelper.loadUser(Rewards.this);
                                    userPage.points += 10;

                                    Toast.makeText(App.instance, App.instance.getString(R.string.points_gain) + " 10", Toast.LENGTH_LONG).show();
                                    viewModel.updateUser(userPage);

                                    moreCoinsButton.setEnabled(false);
                                    moreCoinsButton.setText(getText(R.string.loading_ads));
                                    rewardedAd = loadRewardedAd();


                                }
                            });

                            // A successful load only re-enables the button; a failed one only
                            // shows a toast.
                            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                                @Override
                                public void onReceiveAd(Ad ad) {

                                    moreCoinsButton.setEnabled(true);
                                    moreCoinsButton.setText(getString(R.string.moreCoins));

                                }

                                @Override
                                public void onFailedToReceiveAd(Ad ad) {

                                    Toast.makeText(Rewards.this, getString(R.string.noAdsfound), Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                };

        // These checks carry the messages for a null context, unit id, request or callback and for
        // a call off the main UI thread. Callers must stay on the main thread.
        g_2.i(this, "Context cannot be null.");
        g_2.i("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "AdUnitId cannot be null.");
        g_2.i(request, "AdRequest cannot be null.");
        g_2.i(rewardedAdLoadCallback, "LoadCallback cannot be null.");
        g_2.d("#008 Must be called on the main UI thread.");
        xf_2.c(this);
        // load in the background when the ads flags allow it, otherwise on the UI thread
        if ((Boolean) bh.i.i()) {
            rf_2 backgroundLoadingFlag = xf_2.I7;
            if ((Boolean) f_2.d.c.a(backgroundLoadingFlag)) {
                // Returns at once; the load then completes on the executor.
                uq.b.execute(new m4.f_2(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, rewardedAdLoadCallback));
                return rewardedAd;
            }
        }
        yq.b("Loading on UI thread");
        // Otherwise the load is started from the calling thread.
        new bp(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").c(request.a(), rewardedAdLoadCallback);
        return rewardedAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example when onCreate stopped before registering it.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // to check reward videos
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on every connectivity change, including loss of connection. A reload starts
            // only when online and no ad is held.
            if (AppHelper.isNetworkConnected(Rewards.this) && rewardedAd == null) {
                moreCoinsButton.setEnabled(false);
                moreCoinsButton.setText(getText(R.string.loading_ads));
                rewardedAd = loadRewardedAd();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home arrow finishes the screen and still falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
