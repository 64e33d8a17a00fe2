/*
 * Shows a project's logged time: the user picks a day or a run of days on a calendar, and the
 * summed hours in that range are observed from the project data store and written through
 * HoursObserver, tinted in the project's color. The user can also log a new entry, whose value is
 * divided by 60 and stored with the current time through ProjectViewModel. For users without an
 * active subscription, remote config flags choose between a Firestore query for the app's own ads,
 * handled by AdQueryListener or AnalyticsFailureListener, and showAds, whose connectivity receiver
 * loads a native ad that NativeAdListener puts into adPlaceholder. onCreate must run first so that
 * remoteConfig and firestore exist when onCreateView reads them, and onDestroy releases the native
 * ad and the receiver.
 */
package app.analytics;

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
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import adapters.MonthlyProgressAdapter;
import model.DateTime;
import model.Unit;

import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.UnitsViewModel;

public class AnalyticsFragment extends Fragment {

    /**
     * Project whose hours are shown and logged, read from the project_id extra; 0 when the extra
     * is absent.
     */
    public int projectId;
    /**
     * Accent for texts, icon and calendar selection; blue_600 replaces a missing extra or the
     * background color.
     */
    public int projectColor;
    public MaterialCalendarView calendarView;
    public TextView daysNumberText;
    /**
     * Bounds of the current selection: 00:00:00 of its first day and 23:59:59 of its last day.
     */
    public Date startDate;
    public Date endDate;
    public TextView hoursText;
    public Button yesDidButton;
    public ImageView iconView;
    public TextInputLayout unitsInput;
    public Button saveButton;
    public LinearLayout contentLayout;
    public LinearLayout loadingLayout;
    public FrameLayout adPlaceholder;
    public TextView unitsText;
    public TextView dayBestText;
    public TextView dayBestMinutesText;
    /**
     * Unit set for the project; only values above NO_ID make the count show that unit's name.
     */
    public int unitId;
    /**
     * Any unit id at or below 0 is treated as no unit.
     */
    public static final int NO_ID = 0;
    public UnitsViewModel unitsViewModel;
    public MonthlyProgressAdapter adapter;
    public FirebaseRemoteConfig remoteConfig;

    public ProjectDataViewModel projectsViewModel;

    public float accumulatedHours = 0;
    /**
     * LiveData for the current range, kept so loadAnalytics can detach it before observing a new
     * range.
     */
    public LiveData<Float> hoursInRange;

    public ProjectViewModel logViewModel;

    /**
     * Latest loaded native ad; NativeAdListener replaces it and onDestroy destroys it.
     */
    public NativeAd nativeAd;


    public FirebaseFirestore firestore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both instances must exist before onCreateView, which reads the ad flags and builds the
        // ad query.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        firestore = FirebaseFirestore.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();

        // Remote values are refetched at most once every 1000 seconds.
        configSettings.setMinimumFetchIntervalInSeconds(1000L);
        FirebaseRemoteConfigSettings settings = configSettings.build();
        // Apply the settings to remote config.
        remoteConfig.setConfigSettingsAsync(settings);

        // The fetch is asynchronous, so onCreateView may still read the previously activated or
        // default values.
        remoteConfig.fetchAndActivate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_one_project_analitics, container, false);

        // Passing the fragment scopes these ViewModels to it rather than to the activity.
        projectsViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        unitsViewModel = new ViewModelProvider(this).get(UnitsViewModel.class);
        logViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);

        daysNumberText = (TextView) v.findViewById(R.id.daysNumber);
        unitsText = (TextView) v.findViewById(R.id.daysNumber1);
        dayBestText = (TextView) v.findViewById(R.id.dayBest);
        dayBestMinutesText = (TextView) v.findViewById(R.id.dayBestMinutes);
        TextView allDaysText = (TextView) v.findViewById(R.id.allDays);
        calendarView = (MaterialCalendarView) v.findViewById(R.id.calenderView);
        hoursText = (TextView) v.findViewById(R.id.hoursNumber);
        Button showAllTimes = (Button) v.findViewById(R.id.show_all_times);
        iconView = (ImageView) v.findViewById(R.id.imageView1);
        unitsInput = (TextInputLayout) v.findViewById(R.id.units);
        yesDidButton = (Button) v.findViewById(R.id.yesDid);
        saveButton = (Button) v.findViewById(R.id.save);
        contentLayout = (LinearLayout) v.findViewById(R.id.content);
        adPlaceholder = (FrameLayout) v.findViewById(R.id.fl_adplaceholder);
        loadingLayout = (LinearLayout) v.findViewById(R.id.loadingContent);

        // Hides the content, shows the loading layout and has StatsLoadTask run on the main
        // thread.
        new AnalyticsFragment.LoadingTask().execute();

        // Subscribers skip every ad path, including the connectivity receiver that showAds
        // registers.
        if (!AppHelper.hasActiveSubscription(requireContext())) {
            // The returned name is used as the collection id under admin/bigAds that holds this
            // language's ads.
            String countryCode = AppHelper.getLanguageName();

            // The app's own ads are queried only when both flags are true; otherwise the ad SDK
            // path runs.
            if(remoteConfig.getBoolean("show_my_big_ads")
                    && remoteConfig.getBoolean("show_project_analysis_ads")){

                // Path admin/bigAds/<name>/manyAds/allAds, keeping ads with showAds true, lowest
                // priority first.
                Query query = firestore.collection("admin")
                        .document("bigAds")
                        .collection(countryCode)
                        .document("manyAds")
                        .collection("allAds")
                        .whereEqualTo("showAds", true)
                        .orderBy("priority", Query.Direction.ASCENDING);

                if(remoteConfig.getBoolean("show_fixed_ad")){
                    // Reached only when show_fixed_ad is true, so this filter always keeps ads
                    // whose isFixed is true.
                    query = query.whereEqualTo("isFixed", remoteConfig.getBoolean("show_fixed_ad"));
                }

                if(remoteConfig.getBoolean("show_country")){
                    // Keeps ads whose country array holds the default locale's display country in
                    // lower case, e.g. "France" matches "france".
                    query = query.whereArrayContains("country",Locale.getDefault().getDisplayCountry().toLowerCase());
                }

                Task<QuerySnapshot> queryTask = query.get();
                // Listeners run on the main thread because they change views.
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;

                queryTask.addOnSuccessListener(mainExecutor, new AdQueryListener(this));
                // A failed query clears and hides the placeholder instead of showing ads.
                queryTask.addOnFailureListener(mainExecutor, new AnalyticsFailureListener(this));

            }else {
                // Empties the placeholder; showAds then makes it visible again and starts the ad
                // SDKs.
                hideAdPlaceholder();
                showAds();
            }
        }

        Intent intent = getActivity().getIntent();
        // A missing project_id gives 0 and a missing unitId gives NO_ID.
        projectId = intent.getIntExtra("project_id", 0);
        unitId = intent.getIntExtra("unitId", NO_ID);
        // A missing color extra falls back to the background color, and that color, missing or
        // sent explicitly, is then swapped for blue_600.
        projectColor = intent.getIntExtra("project_color", ContextCompat.getColor(App.instance, R.color.backgroundcolor));
        if (projectColor == ContextCompat.getColor(App.instance, R.color.backgroundcolor)){
            projectColor = ContextCompat.getColor(App.instance, R.color.blue_600);
        }

        daysNumberText.setTextColor(projectColor);
        unitsText.setTextColor(projectColor);
        dayBestText.setTextColor(projectColor);
        dayBestMinutesText.setTextColor(projectColor);
        hoursText.setTextColor(projectColor);
        calendarView.setSelectionColor(projectColor);
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(projectColor));

        // Until a range is picked, the count reads 0 followed by the unit's name, or by the
        // generic unit string when no unit is set.
        if (unitId > NO_ID){

            unitsViewModel.getUnit(unitId).observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    Unit unit = (Unit) o;

                    unitsText.setText("0 " + unit.name);
                }
            });

        }else {
            unitsText.setText("0 " + getString(R.string.unit));
        }

        // Range mode lets the user select a run of days as well as a single day.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE); // set calender mode range

        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerAnalytic);
        // Orientation 1 is vertical, and items are not laid out in reverse.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        mRecyclerView.setHasFixedSize(true);
        adapter = new MonthlyProgressAdapter(requireContext());
        mRecyclerView.setAdapter(adapter);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() { // date listener
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                Calendar picked = Calendar.getInstance();
                // Calendar.set takes a zero-based month, hence getMonth() - 1.
                picked.set(date.getYear(), date.getMonth() - 1, date.getDay());
                startDate = new Date(picked.getTime().getTime());
                // Start and end span the whole picked day, 00:00:00 to 23:59:59.
                startDate.setHours(0);
                startDate.setMinutes(0);
                startDate.setSeconds(0);
                endDate = new Date(picked.getTime().getTime());
                endDate.setHours(23);
                endDate.setMinutes(59);
                endDate.setSeconds(59);
                // Each selection replaces the observed range through loadAnalytics.
                loadAnalytics(AnalyticsFragment.this, projectId, startDate, endDate);

            }

        });

        calendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() { // create listener of the calender for range
            @Override
            public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {

                Calendar picked = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                // The first and last entries of the list bound the range, so the list must hold at
                // least one day.
                picked.set(dates.get(0).getYear(), dates.get(0).getMonth() - 1, dates.get(0).getDay());
                startDate = new Date(picked.getTime().getTime());
                startDate.setHours(0);
                startDate.setMinutes(0);
                startDate.setSeconds(0);
                c2.set(dates.get(dates.size() - 1).getYear(), dates.get(dates.size() - 1).getMonth() - 1, dates.get(dates.size() - 1).getDay());
                endDate = new Date(c2.getTime().getTime());
                endDate.setHours(23);
                endDate.setMinutes(59);
                endDate.setSeconds(59);
                loadAnalytics(AnalyticsFragment.this, projectId, startDate, endDate);
            }

        });

        yesDidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps the yes button for the input field and save button.
                yesDidButton.setVisibility(View.GONE);
                unitsInput.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input shows the not_null error and nothing is saved.
                if (unitsInput.getEditText().getText().toString().trim().isEmpty()){
                    unitsInput.setError(getString(R.string.not_null));
                }else {

                    float hours;
                    try {
                        // A comma is read as a decimal point, so "1,5" parses as 1.5.
                        hours = Float.parseFloat(unitsInput.getEditText().getText().toString().trim().replace(',', '.'));
                    } catch (NumberFormatException e) {
                        // Text that still isn't a number gets the same error and returns before
                        // saving.
                        unitsInput.setError(getString(R.string.not_null));
                        return;
                    }

                    // The entered value is divided by 60 and logged with the current time, so 90
                    // is stored as 1.5.
                    logViewModel
                            .insert(new DateTime(new Date()
                                    , hours/60, projectId));

                    // The form collapses back to the yes button only after the insert call.
                    unitsInput.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    yesDidButton.setVisibility(View.VISIBLE);
                }
            }
        });

        return v;
    }

    /**
     * Each call observes the summed hours for the range in place of the previous selection's.
     * Results go to HoursObserver, which updates unitsText.
     */
    public static void loadAnalytics(AnalyticsFragment owner, int projectId, Date startDate, Date endDate) {
        // Detaching the previous range stops its LiveData from overwriting unitsText after a new
        // selection.
        if (owner.hoursInRange != null) owner.hoursInRange.removeObservers(owner.getViewLifecycleOwner());
        // Reads straight from the DAO behind the fragment's ProjectDataViewModel.
        owner.hoursInRange = owner.projectsViewModel.repository.dao.getHoursInRange(projectId, startDate, endDate);
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        owner.hoursInRange.observe(owner.getViewLifecycleOwner(), new HoursObserver(owner));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (nativeAd != null) {
            // Releases the ad that NativeAdListener stored.
            nativeAd.destroy();
        }

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, as for subscribers or when showAds did not run; the catch absorbs it.
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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

    public final void hideAdPlaceholder() {
        // Null until onCreateView has found the view.
        if (adPlaceholder != null) {

            // Removes any ad view as well as hiding the slot.
            adPlaceholder.removeAllViews();

            adPlaceholder.setVisibility(View.GONE);
        }
    }

    // Loads a native ad once the network is available.
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast received while connected starts a new load; NativeAdListener destroys
            // the previous ad when the new one arrives.
            if (AppHelper.isNetworkConnected(context) && !AppHelper.hasActiveSubscription(context)) {
                // requireActivity throws if the fragment is no longer attached when the broadcast
                // arrives.
                androidx.fragment.app.FragmentActivity activity = requireActivity();
                NativeAdListener nativeAdListener = new NativeAdListener(AnalyticsFragment.this);
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                // Video ads start muted.
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();
                AnalyticsAdListener adListener = new AnalyticsAdListener(AnalyticsFragment.this);
                AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_AD_UNIT_ID")
                        .forNativeAd(nativeAdListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                        .withAdListener(adListener)
                        .build();
                // Test device ids are set before loadAd so this request uses them.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    };

    public final void showAds() {
        // AdQueryListener's empty result may come after the fragment was left.
        if (!isAdded())
            return;

        // Made visible even for subscribers, who return right after.
        adPlaceholder.setVisibility(View.VISIBLE);

        if (AppHelper.hasActiveSubscription(getActivity())) {
            return;
        }

        StartAppSDK.init(requireContext(), "YOUR_STARTAPP_APP_ID", false);


        // The completion callback takes no action, so nothing waits for initialization before the
        // receiver loads an ad.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });


        IntentFilter intent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, which is why onDestroy unregisters it there; each showAds
        // call registers it.
        getActivity().registerReceiver(connectivityReceiver, intent);
    }

    public class LoadingTask extends AsyncTask<Void, Void, Void> {
        /**
         * Exposes the enclosing fragment to holders of this task, such as the StatsLoadTask built
         * in doInBackground.
         */
        public final AnalyticsFragment fragment = AnalyticsFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background step, so the content is hidden at
            // once.
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // The background thread only posts StatsLoadTask, so that task itself runs on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(new StatsLoadTask(this));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
