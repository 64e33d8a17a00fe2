/*
 * Builds the user menu screen, where each row opens another activity, a link, the share chooser or
 * a feedback dialog. onCreate sets up Remote Config with a 1000-second minimum fetch interval and
 * starts a fetch. onCreateView then reads the active flags to decide which optional rows are shown
 * and whether to query Firestore for poster ads. The update row and the ad query read from
 * Firestore's admin collection and deliver results on the main thread, the update document to
 * openUrl and the ad query to separate success and failure listeners.
 */
package com.rennero.felengaz.ui.users;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.lists.UpdateApp;
import com.rennero.felengaz.user.Archive;
import com.rennero.felengaz.user.BackUp;
import com.rennero.felengaz.user.CommonQuestions;
import com.rennero.felengaz.user.Rewards;
import com.rennero.felengaz.user.SettingsActivity;
import com.rennero.felengaz.user.TagActivity;
import com.rennero.felengaz.user.UnitsActivity;

import java.util.Locale;
import java.util.concurrent.Executor;


import users.AdsFailureListener;
import users.AdsSuccessListener;
import users.FeedbackCancelListener;
import users.FeedbackSendListener;

/**
 * <br>This fragment for displaying and managing the user information
 */

public class UserInformationsFragment extends Fragment {

    /**
     * Rows of the menu, bound in onCreateView and each given a click handler there.
     */
    public RelativeLayout rewardsLayout;
    public RelativeLayout tagsLayout;
    public RelativeLayout unitsLayout;
    public RelativeLayout archiveLayout;
    public RelativeLayout settingsLayout;
    public RelativeLayout commonQuestionsLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout rateAppLayout;
    public RelativeLayout backUpLayout;
    public RelativeLayout shareAppLayout;

    public static final int ZERO_VALUE = 0;

    public FrameLayout adsContainer;

    /**
     * Rows whose targets or visibility depend on Remote Config, with the update row's link read
     * from Firestore.
     */
    public RelativeLayout videoLinkLayout;
    public RelativeLayout telegramLayout;
    public RelativeLayout updateAppLayout;

    /**
     * Shared by onCreate, which configures and fetches it, and by the visibility checks and click
     * handlers that read its values.
     */
    public FirebaseRemoteConfig remoteConfig;

    public FirebaseFirestore firestore;

    /**
     * Opens url in whatever app handles ACTION_VIEW for it; no exception handling is added, so an
     * ActivityNotFoundException from startActivity reaches the caller.
     */
    public static void openUrl(UserInformationsFragment fragment, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen's host activity to portrait.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Used by the update row click and the ad query.
        firestore = FirebaseFirestore.getInstance();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Within 1000 seconds of the last successful fetch, Remote Config serves cached values
        // instead of contacting the server.
        builder.setMinimumFetchIntervalInSeconds(1000L);
        FirebaseRemoteConfigSettings settings = builder.build();
        // Apply the settings on the remote config executor
        remoteConfig.setConfigSettingsAsync(settings);

        // fetchAndActivate is asynchronous and nothing waits for it, so the getBoolean checks in
        // onCreateView can still see the previously activated or default values; new values take
        // effect on a later view creation.
        remoteConfig.fetchAndActivate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Binding the view
        View view = inflater.inflate(R.layout.fragment_notific, container, false);

        rewardsLayout = view.findViewById(R.id.rewards);
        tagsLayout = view.findViewById(R.id.tags);
        unitsLayout = view.findViewById(R.id.units);
        archiveLayout = view.findViewById(R.id.archive);
        settingsLayout = view.findViewById(R.id.settings);
        commonQuestionsLayout = view.findViewById(R.id.common_questions);
        feedbackLayout = view.findViewById(R.id.feedback);
        rateAppLayout = view.findViewById(R.id.rate_app);
        backUpLayout = view.findViewById(R.id.back_up);
        shareAppLayout = view.findViewById(R.id.share_app);
        RelativeLayout subscriptionLayout = view.findViewById(R.id.subscription);
        adsContainer = view.findViewById(R.id.adsContent);
        updateAppLayout = view.findViewById(R.id.updateApp);
        videoLinkLayout = view.findViewById(R.id.videoLink);
        telegramLayout = view.findViewById(R.id.followTelegram);

        // Subscribers never see the rewards row.
        if (AppHelper.hasActiveSubscription(requireContext())) {
            rewardsLayout.setVisibility(View.GONE);
        }

        /*
         * Go to the rewards page
         */
        rewardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation row launches its screen with an explicit intent from the host
                // activity.
                startActivity(new Intent(getActivity(),
                        Rewards.class));
            }
        });
        /*
         * Go to the tags page
         */
        tagsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        TagActivity.class));
            }
        });
        /*
         * Go the units page
         */
        unitsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        UnitsActivity.class));
            }
        });
        /*
         * Open url for this application in the store
         */
        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store listing URL is fixed in code, unlike the video and Telegram links.
                openUrl(UserInformationsFragment.this,
                        "https://play.google.com/store/apps/details?id=com.rennero.felengaz");
            }
        });
        /*
         * Open feedback dialog funnel
         */
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on every click; the send and cancel listeners receive
                // this fragment and the dialog, and send also gets the text field.
                Dialog dialog = new Dialog(requireContext());
                dialog.setContentView(R.layout.feedback_layout);
                EditText feedbackText = dialog.findViewById(R.id.feedback_edittext);
                CardView sendFeedback = dialog.findViewById(R.id.feedback_send);
                sendFeedback.setOnClickListener(
                        new FeedbackSendListener(UserInformationsFragment.this, dialog, feedbackText)
                );
                CardView cancelFeedback = dialog.findViewById(R.id.feedback_cancel);
                cancelFeedback.setOnClickListener(
                        new FeedbackCancelListener(UserInformationsFragment.this, dialog)
                );
                dialog.show();
            }
        });
        /*
         * Go to the archive page
         */
        archiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        Archive.class));
            }
        });
        /*
         * Go to the back up page
         */
        backUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        BackUp.class));
            }
        });
        /*
         * Go to settings page
         */
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        SettingsActivity.class));
            }
        });
        /*
         * Share this application using the default sharing funnel
         */
        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.app_name);
                // Sends the store link as plain text with the app name as subject; createChooser
                // shows the system picker even if a default share app is set.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.rennero.felengaz");
                intent.putExtra(Intent.EXTRA_SUBJECT, title);

                startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
            }
        });

        /*
         * Go to common questions page
         */
        commonQuestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),
                        CommonQuestions.class));
            }
        });
        // open the video link
        videoLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on click, so a value activated after the view was built is used.
                String videoLink = remoteConfig.getString("video_link");

                openUrl(UserInformationsFragment.this, videoLink);
            }
        });

        // open the telegram account
        if (remoteConfig.getBoolean("show_telegram")) {
            telegramLayout.setVisibility(View.VISIBLE);
        }
        telegramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telegramLink = remoteConfig.getString("telegram_link");

                openUrl(UserInformationsFragment.this, telegramLink);
            }
        });

        // show of download link if there are new updates to the application
        if (remoteConfig.getBoolean("showUpdate")) {
            updateAppLayout.setVisibility(View.VISIBLE);
        }

        updateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentReference updateRef;
                // Fetched on every click rather than cached, so the link reflects the current
                // admin/update document.
                updateRef = firestore.collection("admin").document("update");

                Task<DocumentSnapshot> resultTask = updateRef.get();
                OnSuccessListener updateListener = new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object value) {
                        // toObject returns null when the document does not exist, in which case
                        // nothing is opened.
                        UpdateApp updateApp = ((DocumentSnapshot) value).toObject(UpdateApp.class);

                        if (updateApp != null) {
                            openUrl(UserInformationsFragment.this,
                                    updateApp.getAppLink());
                        }
                    }
                };
                // Delivered on the main thread so startActivity inside openUrl runs on the UI
                // thread; no failure listener is attached, so a failed read does nothing.
                resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateListener);
            }
        });

        // load the posters ads from firebase
        if (remoteConfig.getBoolean("show_banner_more_ads")) {
            // The language name selects the per-language subcollection, giving the path
            // admin/ads/<lang>/manyAds/allAds.
            String lang = AppHelper.getLanguageName();

            Query adsRef;
            // Only ads whose showAds field is true are returned, lowest priority value first;
            // Firestore needs a composite index for each combination of these filters with the
            // ones added below.
            adsRef = firestore.collection("admin")
                    .document("ads").collection(lang).document("manyAds").collection("allAds")
                    .whereEqualTo("showAds", Boolean.TRUE)
                    .orderBy("priority", Query.Direction.ASCENDING);
            // show fixed ad only
            if (remoteConfig.getBoolean("show_fixed_ad")) {
                // Inside this branch the flag is true, so the filter always keeps only ads whose
                // isFixed is true.
                adsRef = adsRef.whereEqualTo("isFixed", remoteConfig.getBoolean("show_fixed_ad"));
            }

            if (remoteConfig.getBoolean("show_country")) {
                // The country's display name in the default locale, lowercased, must appear in the
                // ad's country array; for example, a device set to English and the United States
                // matches the entry united states.
                String country = Locale.getDefault().getDisplayCountry().toLowerCase();
                adsRef = adsRef.whereArrayContains("country", country);
            }

            Task<QuerySnapshot> adsTask = adsRef.get();
            // Results and failures are passed to separate listener objects, each given this
            // fragment, and both run on the main thread.
            AdsSuccessListener successListener = new AdsSuccessListener(UserInformationsFragment.this);
            Task<QuerySnapshot> adsResult = adsTask;
            Executor adsExecutor = TaskExecutors.MAIN_THREAD;
            adsResult.addOnSuccessListener(adsExecutor, successListener);
            adsResult.addOnFailureListener(adsExecutor, new AdsFailureListener(UserInformationsFragment.this));
        }

        return view;
    }
}
