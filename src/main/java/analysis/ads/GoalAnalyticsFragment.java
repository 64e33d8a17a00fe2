package analysis.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.p_2;
import androidx.lifecycle.j0_2;

import com.google.android.gms.ads.internal.client.q1_2;
import com.google.android.gms.ads.internal.client.r1_2;
import com.google.android.gms.internal.ads.k9_2;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Locale;
import java.util.concurrent.Executor;

import app.ads2.k0_2;
import app.ads2.m0_2;
import app.ads2.t0_2;

import app.ads3.bh;
import app.ads3.ci;
import app.ads3.hn;
import app.ads3.rf_2;
import app.ads3.uq;
import app.ads3.xf_2;
import app.ads3.yq;

import viewmodel.GoalViewModel;

public class GoalAnalyticsFragment extends p_2 {

    public com.google.firebase.remoteconfig.a_2 remoteConfig;
    public GoalViewModel viewModel;
    public y4.b_2 adHelper;
    public FirebaseFirestore firestore;
    public TextView tasksAllText, tasksDoneText, bestChallengeText, tasksDoneHoursText, tasksTotalHoursText;
    public FrameLayout adPlaceholder;
    public static final int NO_FLAGS = 0;

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);

        viewModel = new j0_2(this).a(GoalViewModel.class);

        remoteConfig = com.google.firebase.remoteconfig.a_2.d();
        firestore = FirebaseFirestore.b();
        ab.f_2.b_2 remoteConfigSettingsBuilder = new ab.f_2.b_2();
        remoteConfigSettingsBuilder.b(1000L);
        ab.f_2 remoteConfigSettings = remoteConfigSettingsBuilder.a();
        k6.l_2.c(remoteConfig.b, new e9.n_2(remoteConfig, remoteConfigSettings));
        remoteConfig.a();
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_analytics, container, false);


        tasksAllText = view.findViewById(R.id.tasks_all);
        tasksDoneText = view.findViewById(R.id.tasks_done);
        tasksTotalHoursText = view.findViewById(R.id.tasks_total_hours);
        tasksDoneHoursText = view.findViewById(R.id.tasks_done_hours);
        bestChallengeText = view.findViewById(R.id.bestChallenge);
        adPlaceholder = view.findViewById(R.id.fl_adplaceholder);


        viewModel.repository.dao.getTasksAllCount().d(B(), tasksAll -> tasksAllText.setText(String.valueOf(tasksAll)));
        viewModel.repository.dao.getTasksDoneCount().d(B(), tasksDone -> tasksDoneText.setText(String.valueOf(tasksDone)));
        viewModel.repository.dao.getTotalHours().d(B(), totalHours -> tasksTotalHoursText.setText(String.valueOf(totalHours)));
        viewModel.repository.dao.getDoneHours().d(B(), doneHours -> tasksDoneHoursText.setText(String.valueOf(doneHours)));
        viewModel.repository.dao.getBestChallenge().d(B(), bestChallenge -> bestChallengeText.setText(bestChallenge != null ? bestChallenge : ""));

        // Auto ADs
        if (!AppHelper.hasActiveSubscription(g0())) {
            // Subscribers skip this whole block, so no ad query, fallback ads or connectivity
            // receiver is set up for them.
            String languageName = AppHelper.getLanguageName();
            // Both flags must be on for the Firestore ad list. If either is off, the placeholder
            // is cleared and the fallback path runs instead.
            if (remoteConfig.c("show_my_big_ads") && remoteConfig.c("show_challenge_analysis_ads")) {
                // The language name sits between the fixed path strings, so each language reads
                // its own ad list. Only entries with showAds true are asked for, ordered by
                // ascending priority.
                com.google.firebase.firestore.g_2 adsQuery = firestore.a("admin")
                        .k("bigAds")
                        .a(languageName)
                        .k("manyAds")
                        .a("allAds")
                        .j("showAds", Boolean.TRUE)
                        .b("priority", com.google.firebase.firestore.g_2.a_2.ASCENDING);

                if (remoteConfig.c("show_fixed_ad")) {
                    adsQuery.j("isFixed", remoteConfig.c("show_fixed_ad"));
                }
                if (remoteConfig.c("show_country")) {
                    adsQuery.i("country", Locale.getDefault().getDisplayCountry().toLowerCase());
                }
                k6.i_2<com.google.firebase.firestore.i_2> adsTask = adsQuery.a();
                // Listeners run on the main thread executor
                Executor mainExecutor = k6.k_2.a;
                // A result goes to AdsQueryListener, which starts rotation or falls back. A
                // failure goes to FailureListener, which hides the placeholder.
                adsTask.e(mainExecutor, new AdsQueryListener(this));
                adsTask.c(mainExecutor, new FailureListener(this));
            } else {
                // Clearing first drops any earlier views. loadFallbackAds then makes the emptied
                // placeholder visible again.
                hideAdPlaceholder();
                loadFallbackAds();
            }
        }
        return view;
    }

    /**
     * Does nothing when adPlaceholder is null, so callers need no check of their own.
     */
    public final void hideAdPlaceholder() {
        if (adPlaceholder != null) {
            adPlaceholder.removeAllViews();
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Expects adPlaceholder to be set, since it is used without a null check. It is called from
     * the remote-config else branch and from AdsQueryListener on an empty result.
     */
    public final void loadFallbackAds() {
        adPlaceholder.setVisibility(View.VISIBLE);
        // Subscription is checked again because AdsQueryListener calls this directly, outside the
        // check made when the view is built.
        if (!AppHelper.hasActiveSubscription(i())) {
            StartAppSDK.init(g0(), "000000000", false);
            e.j_2.b(g0(), new p4.c_2() {
                @Override
                public void a(p4.b_2 status) {

                }
            });
            // Nothing loads here directly. Each connectivity broadcast that arrives while online
            // loads a native card through the receiver.
            final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            i().registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /** ====================== ADs ============================== */

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Both conditions are read at broadcast time, so a subscription bought after
            // registration stops further loads.
            if (AppHelper.isNetworkConnected(mContext) && !AppHelper.hasActiveSubscription(mContext)) {
                GoalAnalyticsFragment.this.loadNativeCard();
            }
        }
    };

    // Load native ADs
    private void loadNativeCard() {
        androidx.fragment.app.r_2 activityNativeAd = e0();
        com.google.android.gms.common.internal.g_2.i(activityNativeAd, "context cannot be null");
        r4.d_2 clientFactory = r4.e_2.f.b;
        k9_2 adapterCreator = new k9_2();
        com.google.android.gms.ads.internal.client.u_2 builder = (com.google.android.gms.ads.internal.client.u_2) new com.google.android.gms.ads.internal.client.d_2(clientFactory,
                activityNativeAd, "ca-app-pub-0000000000000000/0000000000", adapterCreator).d(activityNativeAd, false);

        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        // Each builder call has its own try, so a RemoteException in one step is logged and the
        // remaining setup still runs.
        try {
            builder.s1(new hn(nativeAdLoadedListener));
        } catch (RemoteException e) {
            yq.h("Failed to add google native ad listener", e);
        }

        l4.m_2.a_2 videoOptionsBuilder = new l4.m_2.a_2();
        videoOptionsBuilder.a = true;
        l4.m_2 videoOptions = new l4.m_2(videoOptionsBuilder);
        try {
            builder.b2(new ci(4, false, -1, false, 1, new k0_2(videoOptions), false, 0));
        } catch (RemoteException e) {
            yq.h("Failed to specify native ad options", e);
        }

        NativeAdListener adListener = new NativeAdListener(this);
        try {
            builder.Y0(new m0_2(adListener));
        } catch (RemoteException e) {
            yq.h("Failed to set AdListener.", e);
        }

        l4.c_2 adLoader;
        try {
            // Both branches assign adLoader, so the load steps below always have a loader to use.
            adLoader = new l4.c_2(activityNativeAd, builder.c(), t0_2.a);
        } catch (RemoteException e) {
            yq.e("Failed to build AdLoader.", e);
            // Fall back to a loader that does nothing
            r1_2 emptyLoader = new r1_2();
            adLoader = new l4.c_2(activityNativeAd, new q1_2(emptyLoader), t0_2.a);
        }

        r4.p_2 adRequestBuilder = new r4.p_2();
        adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        r4.q_2 adRequest = new r4.q_2(adRequestBuilder);

        xf_2.c(adLoader.b);
        // When both checks pass, the load runs through uq.b and returns early, skipping the direct
        // call below.
        if ((Boolean) bh.c.i()) {
            rf_2 flag = xf_2.I7;
            if ((Boolean) r4.f_2.d.c.a(flag)) {
                uq.b.execute(new s4.i_2(adLoader, adRequest));
                return;
            }
        }
        // Direct load on the calling thread. A failure here is only logged, and no ad is shown.
        try {
            adLoader.c.Q0(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            yq.e("Failed to load ad.", e);
        }
    }

    @Override
    public void O() {
        super.O();
        if (adHelper != null) adHelper.a();
        // unregisterReceiver throws when the receiver was never registered, as for subscribers or
        // when loadFallbackAds never ran. The catch absorbs that.
        try {
            i().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void Y() {
        super.Y();
    }
}
