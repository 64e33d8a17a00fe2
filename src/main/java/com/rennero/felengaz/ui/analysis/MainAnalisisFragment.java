/*
 * Shows a two-tab analysis screen, with project analysis and goal statistics in a ViewPager, and
 * for users without an active subscription decides how banner ads are handled. Remote Config flags
 * choose between a Firestore query for ads, whose results go to AdsQuerySuccessListener, and a
 * fallback that hides the ad container and starts the ad SDKs through initAds. initAds registers a
 * connectivity receiver that loads the AdMob banner whenever a broadcast arrives while the network
 * is connected. onPause, onResume and onDestroy pass the lifecycle on to that banner, and
 * onDestroy also unregisters the receiver.
 */
package com.rennero.felengaz.ui.analysis;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import analysis.ads.GoalAnalyticsFragment;
import analysis.ads.ProjectAnalysisFragment;

import com.google.android.gms.ads.MobileAds;

import listeners.AdsQuerySuccessListener;
import listeners.BannerAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;


public class MainAnalisisFragment extends Fragment {

    public ProjectAnalysisFragment projectAnalysisFragment;
    public GoalAnalyticsFragment goalsStatisticsFragment;

    public FrameLayout adsContainer;
    public ViewPager viewPager;
    public TabLayout tabLayout;


    public FirebaseFirestore firestore;
    public FirebaseRemoteConfig remoteConfig;
    public Banner startAppBanner;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is set on the host activity, so portrait stays locked for the whole
        // activity, not only while this fragment is shown.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        firestore = FirebaseFirestore.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_notifications, container, false);

        viewPager = root.findViewById(R.id.view_tabs);
        tabLayout = root.findViewById(R.id.tab_layout);

        adsContainer = root.findViewById(R.id.adsContent);
        startAppBanner = root.findViewById(R.id.startAppBanner);
        adView = root.findViewById(R.id.adView);


        projectAnalysisFragment = new ProjectAnalysisFragment();
        goalsStatisticsFragment = new GoalAnalyticsFragment();


        // Linking before the adapter exists works because setupWithViewPager follows later adapter
        // changes, so the tabs are built when setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);

        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT, so both pages are
        // resumed, not only the visible one.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager(), 0);
        // Each fragment and its title must be added as a pair, because getItem and getPageTitle
        // read the two lists by the same index.
        adapter.fragments.add(projectAnalysisFragment);
        adapter.titles.add(getString(R.string.project_analysis));
        adapter.fragments.add(goalsStatisticsFragment);
        adapter.titles.add(getString(R.string.goals_statics));
        viewPager.setAdapter(adapter);

        // Subscribers skip this whole block, so neither the query nor initAds runs and the
        // container keeps its layout state.
        if (!AppHelper.hasActiveSubscription(requireContext())) {
            // This value becomes a collection segment in the Firestore path, so each language has
            // its own set of ads.
            String countryCode = AppHelper.getLanguageName();

            // Both flags must be true for the query; if either is false the code goes straight to
            // the fallback below.
            if (remoteConfig.getBoolean("show_my_banner_ads") &&
                    remoteConfig.getBoolean("show_main_projects_analysis_ads")) {

                // Reads admin/ads/{countryCode}/manyAds/allAds, keeping only documents with
                // showAds true and sorting by ascending priority, so priority 1 comes before
                // priority 2.
                Query query = firestore.collection("admin")
                        .document("ads")
                        .collection(countryCode)
                        .document("manyAds")
                        .collection("allAds")
                        .whereEqualTo("showAds", true)
                        .orderBy("priority", Query.Direction.ASCENDING);

                if (remoteConfig.getBoolean("show_fixed_ad")) {
                    // The flag has already been checked as true here, so this filter only ever
                    // keeps documents where isFixed is true.
                    query = query.whereEqualTo("isFixed", remoteConfig.getBoolean("show_fixed_ad"));
                }

                if (remoteConfig.getBoolean("show_country")) {
                    // The country is the default locale's display name, lowercased and in the
                    // device language, so a German device in Germany compares against
                    // "deutschland".
                    query = query.whereArrayContains("country", Locale.getDefault().getDisplayCountry().toLowerCase());
                }

                Task<QuerySnapshot> task = query.get();
                // Both callbacks run on the main thread because they change views.
                Executor mainThread = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(mainThread, new AdsQuerySuccessListener(this));
                // If the query fails, the screen falls back to the same path as when the flags are
                // off.
                task.addOnFailureListener(mainThread, error -> {
                    hideAdsContainer();
                    initAds();
                });
            } else {
                hideAdsContainer();
                initAds();
            }
        }


        return root;
    }

    /**
     * Each matching broadcast starts a new banner request, and the subscription is checked again
     * on every one.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppHelper.isNetworkConnected(context)) {
                if (!AppHelper.hasActiveSubscription(requireContext()))
                    loadBannerAd(MainAnalisisFragment.this);
            }
        }
    };

    /**
     * The null check covers calls made before onCreateView has set the container.
     */
    public final void hideAdsContainer() {
        if (adsContainer != null) {
            adsContainer.removeAllViews();
            adsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This is also reached from the query callbacks, after the check in onCreateView, so the
     * subscription is tested again here. A callback that comes after the tab was left does nothing.
     */
    public final void initAds() {
        if (!isAdded())
            return;
        if (!AppHelper.hasActiveSubscription(requireContext())) {

            StartAppSDK.init(requireContext(), "YOUR_STARTAPP_APP_ID", false);
            MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    // The initialization status is not used.
                }
            });
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Each call registers the receiver once more. onDestroy() unregisters it and tolerates the
            // case where it was never registered.
            requireActivity().registerReceiver(connectivityReceiver, filter);
        }
    }


    public static final int INITIAL_FLAG = 0;

    /**
     * fragment.adView must already be bound by onCreateView. Each call builds a default request
     * with no extra targeting.
     */
    public static void loadBannerAd(MainAnalisisFragment fragment) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        fragment.adView.loadAd(adRequest);
        fragment.adView.setAdListener(new BannerAdListener(fragment));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null if the view was never created.
        if (adView != null)
            adView.destroy();


        try {
            // getActivity() can be null at this point; the exception that follows is caught by the
            // same handler.
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the banner from refreshing while the fragment is not in the foreground.
        if (adView != null)
            adView.pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This resumes the banner that onPause paused.
        if (adView != null)
            adView.resume();
    }

    /**
     * Holds two parallel lists, and the page count comes from the fragment list only, so a missing
     * title would make getPageTitle throw for that position.
     */
    public static class TabsPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
