/*
 * Shows goal statistics from the view model's DAO and fills an ad slot beneath them. onCreate
 * prepares remote config and Firestore. onCreateView binds the counters to LiveData and calls
 * loadAds, which, unless a subscription is active, either queries Firestore for big ads (handled
 * by AdsQueryListener and AdRotator) or falls back to StartApp and Mobile Ads. The fallback
 * registers a connectivity receiver that requests a native ad, and onDestroy destroys that ad and
 * unregisters the receiver. Remote config flags steer every branch.
 */
package analysis.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Arrays;

import app.analytics.AnalyticsAdListener;
import java.util.Locale;
import java.util.concurrent.Executor;



import viewmodel.GoalViewModel;

public class GoalAnalyticsFragment extends Fragment {

    public FirebaseRemoteConfig remoteConfig;
    public GoalViewModel viewModel;
    /**
     * Released in onDestroy when it is non-null.
     */
    public NativeAd adHelper;
    public FirebaseFirestore firestore;
    public TextView tasksAllText, tasksDoneText, bestChallengeText, tasksDoneHoursText, tasksTotalHoursText;
    /**
     * Can stay null until onCreateView runs, which is why hideAdPlaceholder and AdRotator check
     * it.
     */
    public FrameLayout adPlaceholder;
    public static final int NO_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(GoalViewModel.class);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        firestore = FirebaseFirestore.getInstance();
        FirebaseRemoteConfigSettings.Builder remoteConfigSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        remoteConfigSettingsBuilder.setMinimumFetchIntervalInSeconds(1000L);
        FirebaseRemoteConfigSettings remoteConfigSettings = remoteConfigSettingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        // The returned task is not awaited, so loadAds, called from onCreateView, reads whatever
        // values are active at that moment, which may be earlier or default values.
        remoteConfig.fetchAndActivate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_analytics, container, false);


        tasksAllText = view.findViewById(R.id.tasks_all);
        tasksDoneText = view.findViewById(R.id.tasks_done);
        tasksTotalHoursText = view.findViewById(R.id.tasks_total_hours);
        tasksDoneHoursText = view.findViewById(R.id.tasks_done_hours);
        bestChallengeText = view.findViewById(R.id.bestChallenge);
        adPlaceholder = view.findViewById(R.id.fl_adplaceholder);


        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are bound again with each new view.
        viewModel.repository.dao.getCompletedProjectCount().observe(getViewLifecycleOwner(), tasksAll -> tasksAllText.setText(String.valueOf(tasksAll)));
        viewModel.repository.dao.getTasksDoneCount().observe(getViewLifecycleOwner(), tasksDone -> tasksDoneText.setText(String.valueOf(tasksDone)));
        // Null, as from an aggregate over no rows, is shown as 0 instead of "null".
        viewModel.repository.dao.getAverageHours().observe(getViewLifecycleOwner(), totalHours -> tasksTotalHoursText.setText(String.valueOf(totalHours != null ? totalHours : 0)));
        viewModel.repository.dao.getTotalHours().observe(getViewLifecycleOwner(), doneHours -> tasksDoneHoursText.setText(String.valueOf(doneHours != null ? doneHours : 0)));
        // A null best challenge leaves the field empty.
        viewModel.repository.dao.getBestChallenge().observe(getViewLifecycleOwner(), bestChallenge -> bestChallengeText.setText(bestChallenge != null ? bestChallenge : ""));

        // Runs after adPlaceholder is found, because the ad callbacks write into it.
        loadAds();
        return view;
    }

    /** The big ads in adPlaceholder, also shown by ProjectAnalysisFragment. */
    public void loadAds() {
        // Auto ADs
        if (!AppHelper.hasActiveSubscription(requireContext())) {
            String languageName = AppHelper.getLanguageName();
            // Big ads need both flags. Otherwise the slot is cleared and the fallback path runs.
            if (remoteConfig.getBoolean("show_my_big_ads") && remoteConfig.getBoolean("show_challenge_analysis_ads")) {
                // The collection path contains the language name, so each language keeps its own
                // ad list, ordered by ascending priority.
                Query adsQuery = firestore.collection("admin")
                        .document("bigAds")
                        .collection(languageName)
                        .document("manyAds")
                        .collection("allAds")
                        .whereEqualTo("showAds", Boolean.TRUE)
                        .orderBy("priority", Query.Direction.ASCENDING);

                if (remoteConfig.getBoolean("show_fixed_ad")) {
                    // The comparison value is the flag itself, which is true inside this branch,
                    // so only documents with isFixed true remain.
                    adsQuery = adsQuery.whereEqualTo("isFixed", remoteConfig.getBoolean("show_fixed_ad"));
                }
                if (remoteConfig.getBoolean("show_country")) {
                    // The filter uses the lowercase display name of the default locale's country,
                    // for example "united states" for Locale.US in English.
                    adsQuery = adsQuery.whereArrayContains("country", Locale.getDefault().getDisplayCountry().toLowerCase());
                }
                Task<QuerySnapshot> adsTask = adsQuery.get();
                // Listeners run on the main thread executor
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                // Both listeners are attached to the same task, so exactly one of them runs when
                // the query completes.
                adsTask.addOnSuccessListener(mainExecutor, new AdsQueryListener(this));
                adsTask.addOnFailureListener(mainExecutor, new FailureListener(this));
            } else {
                hideAdPlaceholder();
                // hideAdPlaceholder first removes the old views, then loadFallbackAds makes the
                // slot visible again if the fragment is still added.
                loadFallbackAds();
            }
        }
    }

    public final void hideAdPlaceholder() {
        if (adPlaceholder != null) {
            adPlaceholder.removeAllViews();
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Expects adPlaceholder to be set, since it is used without a null check. It is called from
     * the remote-config else branch and from AdsQueryListener on an empty result. Once the
     * fragment was left, it does nothing.
     */
    public final void loadFallbackAds() {
        // Also guards the async path from AdsQueryListener, which can complete after the fragment
        // has been removed.
        if (!isAdded())
            return;
        adPlaceholder.setVisibility(View.VISIBLE);
        if (!AppHelper.hasActiveSubscription(getActivity())) {
            StartAppSDK.init(requireContext(), "000000000", false);
            // The completion callback is empty, so nothing waits for initialization.
            MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {

                }
            });
            final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Native ads load only from this receiver, so nothing loads unless this registration
            // happened.
            getActivity().registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /** ====================== ADs ============================== */

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Each matching connectivity broadcast starts another native ad request. The
            // subscription is checked again in case it changed after registration.
            if (AppHelper.isNetworkConnected(mContext) && !AppHelper.hasActiveSubscription(mContext)) {
                GoalAnalyticsFragment.this.loadNativeCard();
            }
        }
    };

    // Load native ADs
    private void loadNativeCard() {
        // requireActivity throws if the fragment is detached when a broadcast arrives.
        androidx.fragment.app.FragmentActivity activityNativeAd = requireActivity();
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        AnalyticsAdListener adListener = new AnalyticsAdListener(this);
        AdLoader adLoader = new AdLoader.Builder(activityNativeAd, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(nativeAdLoadedListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .withAdListener(adListener)
                .build();
        // The request configuration is set globally before the load, so it applies to this
        // request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the native ad resources held in adHelper.
        if (adHelper != null) adHelper.destroy();
        // unregisterReceiver throws when the receiver was never registered, as when
        // loadFallbackAds did not run, and getActivity can be null here, so both cases are caught
        // and logged.
        try {
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle overrides only delegate to Fragment and add no behavior.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
