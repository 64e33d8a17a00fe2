/*
 * Shows one challenge's logged time per project between its start and end dates, read from the
 * goal DAO as LiveData and handed to ChallengesListObserver, and picks an ad path for users
 * without a subscription. Remote Config flags decide between house ads queried from Firestore,
 * whose result goes to AdsSuccessListener or LoadFailureListener on the main thread, and the
 * fallback in showStartAppAds. That fallback registers a connectivity receiver that loads a native
 * ad and a banner whenever a broadcast arrives while online. The public fields are state shared
 * with those listener classes, and onDestroy releases the ads and the receiver.
 */
package com.rennero.felengaz.projectfragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Date;
import java.util.Locale;

import adapters.ProgressAdapter;
import app.books.AdsSuccessListener;
import app.books.BannerAdCallback;
import app.books.ChallengesListObserver;
import app.books.EmptyAdListener;
import app.books.LoadFailureListener;
import app.books.NativeAdLoadedListener;
import viewmodel.GoalViewModel;

/**
 * One challenge's analytics: the time each linked project logged between the challenge's start
 * and end dates, against its target. Without a subscription it shows house ads from Firestore,
 * else native and banner ads.
 */
public class ChallengesAnalytics extends AppCompatActivity {

    public FirebaseRemoteConfig remoteConfig;
    public FrameLayout adPlaceholder;
    public NativeAd adController;
    public AdView adView;
    public Banner startAppBanner;
    public ProgressAdapter analyticsAdapter;
    /**
     * Target hours from the launching intent; 0 when the extra is absent.
     */
    public float goalHours;
    public View percentProjectsCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges_analytics);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing id gives -1, which the hours query receives unchanged.
        int goalId = intent.getIntExtra("com.example.felengaz.EXTRA_GOAL_ID", -1);
        setTitle(intent.getStringExtra("com.example.felengaz.EXTRA_GOAL_TITLE"));
        goalHours = intent.getFloatExtra("com.example.felengaz.EXTRA_GOAL_HOURS", 0);
        // Dates travel as Serializable extras and are cast back to Date; a missing extra gives
        // null, passed as is to the query.
        Date startDate = (Date) intent.getSerializableExtra("com.example.felengaz.EXTRA_GOAL_START_DATE");
        Date endDate = (Date) intent.getSerializableExtra("com.example.felengaz.EXTRA_GOAL_END_DATE");

        percentProjectsCard = findViewById(R.id.percentProjectsCard);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adView = findViewById(R.id.adView);
        startAppBanner = findViewById(R.id.startAppBanner);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        analyticsAdapter = new ProgressAdapter(this);
        recyclerView.setAdapter(analyticsAdapter);

        GoalViewModel goalViewModel = new ViewModelProvider(this).get(GoalViewModel.class);
        // The LiveData is observed with this activity as owner, so ChallengesListObserver runs
        // again whenever the queried rows change while the screen is active, and stops when it is
        // destroyed.
        goalViewModel.repository.dao.getProjectHoursBetween(goalId, startDate, endDate)
                .observe(this, new ChallengesListObserver(this));

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values may be reused for up to 1000 seconds before a fetch goes to the server
        // again.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1000).build());
        // fetchAndActivate is asynchronous and not awaited, so the flags read below are whatever
        // values are active at this moment.
        remoteConfig.fetchAndActivate();

        // Subscribers get no ads, so nothing below runs for them.
        if (!AppHelper.hasActiveSubscription(this)) {
            // House ads need both the global flag and this screen's flag; if either is false the
            // user gets the ad networks instead.
            if (remoteConfig.getBoolean("show_my_big_ads") && remoteConfig.getBoolean("show_challenge_analysis_ads")) {
                // Keeps only documents with showAds true, lowest priority first, under the
                // collection named after the current language.
                Query query = FirebaseFirestore.getInstance().collection("admin").document("bigAds")
                        .collection(AppHelper.getLanguageName()).document("manyAds").collection("allAds")
                        .whereEqualTo("showAds", true)
                        .orderBy("priority", Query.Direction.ASCENDING);
                if (remoteConfig.getBoolean("show_fixed_ad")) {
                    // Each optional filter narrows the same query, so with both flags on an ad
                    // must be fixed and also list the device's country.
                    query = query.whereEqualTo("isFixed", true);
                }
                if (remoteConfig.getBoolean("show_country")) {
                    // The country is matched by its display name in the default locale,
                    // lowercased, so only stored values in that exact form match.
                    query = query.whereArrayContains("country", Locale.getDefault().getDisplayCountry().toLowerCase());
                }
                // Both listeners are run on the main thread so they can change views.
                query.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AdsSuccessListener(this))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, new LoadFailureListener(this));
            } else {
                hideAdPlaceholder();
                showStartAppAds();
            }
        }
    }

    /**
     * Clears and collapses the house-ad slot; a null placeholder is ignored.
     */
    public void hideAdPlaceholder() {
        if (adPlaceholder != null) {
            adPlaceholder.removeAllViews();
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the ad networks: each connectivity broadcast while online loads a native ad
     * into the placeholder and a banner.
     */
    public void showStartAppAds() {
        // Made visible again because the caller may have just collapsed it with hideAdPlaceholder.
        adPlaceholder.setVisibility(View.VISIBLE);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        MobileAds.initialize(this, status -> {
        });
        // From here on every connectivity broadcast reaches the receiver, so ads may be requested
        // several times while the activity lives.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked on each broadcast: an offline broadcast loads nothing, and a subscription
            // bought meanwhile stops further loads.
            if (AppHelper.isNetworkConnected(context) && !AppHelper.hasActiveSubscription(context)) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                new AdLoader.Builder(ChallengesAnalytics.this, "YOUR_AD_UNIT_ID")
                        .forNativeAd(new NativeAdLoadedListener(ChallengesAnalytics.this))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                        .withAdListener(new EmptyAdListener(ChallengesAnalytics.this))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
                // Uses the outer activity rather than the broadcast's context, because
                // loadBannerAd works on that activity's adView.
                loadBannerAd(ChallengesAnalytics.this);
            }
        }
    };

    /**
     * Each call sends a new request on the same AdView and attaches a fresh BannerAdCallback for
     * the given activity.
     */
    public static void loadBannerAd(ChallengesAnalytics activity) {
        activity.adView.loadAd(new AdRequest.Builder().build());
        activity.adView.setAdListener(new BannerAdCallback(activity));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen and returns to the one that launched it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no native ad was ever stored.
        if (adController != null) {
            adController.destroy();
        }
        // adView is destroyed without a null check, so this relies on the layout providing that
        // view.
        adView.destroy();
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which the catch below absorbs.
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // registered only on the fallback path
        }
    }
}
