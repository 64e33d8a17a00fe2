/*
 * Drives the home screen of a countdown timer that MyService actually runs: the fragment sends
 * start, pause, stop, save and cancelSave actions to the service and follows its "Counter"
 * broadcasts to redraw the clock and buttons. Timer state is shared with the service through the
 * "prefs" SharedPreferences, using keys such as timeIsStart, fromservice, showAlert, millisInput1
 * and the saved spinner positions and ids, which onCreate and onResume read back. onResume builds
 * the duration, project and task spinners and observes today's tracked total and the project list.
 * onPause removes those observers and the receiver so the next onResume does not stack them. When
 * no service is running and no time-out alert is pending, onStart, onStop, onPause and onDestroy
 * reset the timer and unlock the spinners.
 */
package com.rennero.felengaz.ui.home;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.notiService.MyService;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import ads.HomeAdListener;

import com.google.android.gms.ads.MobileAds;

import model.DateTime;
import model.Goal;
import model.Project;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.MinuteOption;

import viewmodel.GoalViewModel;
import viewmodel.PlanViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;

public class HomeFragment extends Fragment {

    public TextView doneMinutesText, percentGoalText;
    public ProgressBar targetProgressBar, progressBar;
    public Spinner addTimeSpinner;
    public ProjectDataViewModel timeViewModel;
    public ProjectViewModel projectViewModel;
    public GoalViewModel taskViewModel;
    public PlanViewModel planViewModel;
    public Spinner taskSpinner, projectSpinner;
    public TextView countdownText, todayDateText;
    public Button startPauseButton, resetButton;
    /**
     * timerRunning mirrors whether the service is counting. pausePressed marks a pause partway
     * through a run. timeOut comes from the service broadcast and, with under one second left,
     * hides the start button.
     */
    public boolean timerRunning, timeOut, pausePressed;
    /**
     * millisLeft is the remaining time on the clock. startTimeMillis is the full length of the
     * current run, used by resetTimer and to decide whether the reset button shows.
     * savedMillisLeft is the remaining time read back from prefs. inputMillis is the length last
     * picked in the duration spinner.
     */
    public long millisLeft, startTimeMillis, savedMillisLeft, inputMillis;
    /**
     * fromService is true when the timer state came from prefs written during a service run or
     * from the latest broadcast; it makes resetTimer keep startTimeMillis instead of taking
     * inputMillis. showOnlyPlan makes the project spinner try today's planned projects before all
     * projects.
     */
    public boolean fromService, showOnlyPlan;
    public SharedPreferences prefs, settingsPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Daily goal in minutes, kept as the string from the "signature" setting and parsed with
     * Integer.parseInt wherever it is used, so it must hold a whole number.
     */
    public String goalMinutes;
    /**
     * Rebuilt on every showTimeOutDialog call; the counter receiver also dismisses timeOutDialog
     * when the service sends hideAlert.
     */
    public androidx.appcompat.app.AlertDialog.Builder timeOutDialogBuilder;
    public androidx.appcompat.app.AlertDialog timeOutDialog;
    // Controls whether UI changes are safe while the fragment is in the foreground.
    public static boolean foregroundActive;
    public Banner startAppBanner;
    // The "Counter" receiver registered in onResume, unregistered in onPause.
    public BroadcastReceiver counterReceiver;
    public AdView adView;
    /**
     * Kept so onPause can detach the observers that onResume attached to these two queries.
     */
    private LiveData<?> daySumData, planData;
    /**
     * Divides by 1000, 60 and 60, so the result is in hours: 1,500,000 ms (25 minutes) gives about
     * 0.4167.
     */
    public float minutesFromMillis(long millis) {
        return millis / 1000L / 60f / 60f;
    }

    /**
     * Registered in onCreateView only when there is no active subscription, and unregistered in
     * onDestroy.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If network comes back, load the ad
            if (AppHelper.isNetworkConnected(context)){
                loadAd();
            }

        }
    };

    /**
     * Locks the screen to portrait, starts both ad SDKs only without an active subscription, reads
     * the settings and, when a service run left state behind, restores the timer fields from prefs
     * before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!AppHelper.hasActiveSubscription(requireContext())) {
                StartAppSDK.init(getActivity(), "YOUR_STARTAPP_APP_ID", false);

                MobileAds.initialize(requireContext(),new OnInitializationCompleteListener(){
                    @Override
                    public void onInitializationComplete(InitializationStatus adLoadResult) {

                    }
                });
            }

        settingsPrefs=PreferenceManager.getDefaultSharedPreferences(requireContext());
        goalMinutes= settingsPrefs.getString("signature","30");
        showOnlyPlan=settingsPrefs.getBoolean("showOnlyPlan",false);

        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        fromService = prefs.getBoolean("fromservice", false);

        // The defaults 0 and 1000 apply only when the keys were never written; savedMillisLeft
        // later seeds the countdown in the duration spinner listener.
        if (fromService) {
            startTimeMillis = prefs.getLong("startTimeInMillis", 0);
            savedMillisLeft = prefs.getLong("millisLeft", 1000);
            pausePressed=prefs.getBoolean("pause_press",false);
            timerRunning = prefs.getBoolean("timerRunning", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Each view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment itself.
        timeViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        taskViewModel=new ViewModelProvider(this).get(GoalViewModel.class);
        planViewModel=new ViewModelProvider(this).get(PlanViewModel.class);

        // Get all our UI views
        doneMinutesText = root.findViewById(R.id.done_minutes);
        percentGoalText = root.findViewById(R.id.percent_goal_day);
        targetProgressBar = root.findViewById(R.id.target_minutes_progress);
        addTimeSpinner = root.findViewById(R.id.add_time);
        taskSpinner = root.findViewById(R.id.add_task_of_project);
        projectSpinner = root.findViewById(R.id.add_project_to_time);
        countdownText = root.findViewById(R.id.text_view_countdown);
        startPauseButton = root.findViewById(R.id.button_start_pause);
        resetButton = root.findViewById(R.id.button_reset);
        progressBar = root.findViewById(R.id.progress_bar);
        todayDateText = root.findViewById(R.id.today_date);
        startAppBanner=root.findViewById(R.id.startAppBanner);
        adView=root.findViewById(R.id.adView);

        // The connectivity receiver is registered only in this branch, which is why onDestroy
        // wraps its unregister call in a try.
        if (! AppHelper.hasActiveSubscription(requireContext())) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connectivityReceiver, filter);

        } else {
            adView.setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * Leaves the timer alone while the service runs or a time-out alert waits, so a run can go on
     * without this screen; otherwise it resets the display and clears fromservice so the next
     * launch does not restore stale state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        foregroundActive = false;

        if (!isServiceRunning(MyService.class) && !prefs.getBoolean("showAlert", false)) {
            resetTimer();
            stopTimerUi();
            prefsEditor.putBoolean("fromservice", false).apply();
        }

        if (adView!=null) adView.destroy();
        // Unregistering a receiver that was never registered, as happens for subscribers, throws
        // IllegalArgumentException; the catch absorbs it.
        try {
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the same reset rule as onDestroy, then pauses the banner and detaches everything
     * that onResume attached.
     */
    @Override
    public void onPause() {
        super.onPause();
        foregroundActive = false;

        if (!isServiceRunning(MyService.class) && !prefs.getBoolean("showAlert", false)) {
            resetTimer();
            stopTimerUi();
            prefsEditor.putBoolean("fromservice", false).apply();
        }

        if (adView!=null) adView.pause();
        // Pairs with the registration in onResume, which creates a fresh receiver on every call.
        getActivity().unregisterReceiver(counterReceiver);
        // onResume attaches new observers each time, so removing them here keeps each update from
        // being delivered several times over.
        if (daySumData != null) daySumData.removeObservers(getViewLifecycleOwner());
        if (planData != null) planData.removeObservers(getViewLifecycleOwner());
        timeViewModel.allProjects.removeObservers(getViewLifecycleOwner());
    }

    /**
     * Called only from connectivityReceiver once a network is available; builds a default request
     * with no extras.
     */
    public void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        adView.setAdListener(new HomeAdListener(this));
    }


    /**
     * Rebuilds nearly the whole screen on each resume: rereads settings and service state,
     * registers the counter receiver, starts the LiveData queries, fills the three spinners and
     * wires the buttons. The four local lists are new on each call and are shared with the
     * observers and listeners created here, which edit them in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<Project> projectItems = new ArrayList<>();
        List<Project> planProjects = new ArrayList<>();
        List<Goal> taskSpinnerItems = new ArrayList<>();
        List<Goal> trackedTasks = new ArrayList<>();

        // Reload settings
        goalMinutes= settingsPrefs.getString("signature","30");
        showOnlyPlan=settingsPrefs.getBoolean("showOnlyPlan",false);

        fromService = prefs.getBoolean("fromservice", false);
        if (fromService) {
            startTimeMillis = prefs.getLong("startTimeInMillis", 0);
            savedMillisLeft = prefs.getLong("millisLeft", 1000);
            pausePressed=prefs.getBoolean("pause_press",false);
            timerRunning = prefs.getBoolean("timerRunning", false);
        }

        IntentFilter intent= new IntentFilter();

        // Adding incoming intent
        intent.addAction("Counter");

        // Receives countdown updates from the service
        counterReceiver =new BroadcastReceiver(){

            @Override
            public void onReceive(Context arg0, Intent arg1){
                // Each broadcast carries the whole state, and missing extras default to 0 or
                // false, so a broadcast without "pause" marks the timer as running.
                millisLeft = arg1.getLongExtra("TimeRemaining", 0);
                boolean isPause = arg1.getBooleanExtra("pause",false);
                boolean isReset = arg1.getBooleanExtra("reset",false);
                boolean hideAlert = arg1.getBooleanExtra("hideAlert",false);
                boolean showAlert = arg1.getBooleanExtra("showAlert",false);
                timeOut=arg1.getBooleanExtra("time_out",false);
                fromService = arg1.getBooleanExtra("fromservice", false);

                updateCountdown(millisLeft);
                if (isPause){
                    timerRunning = false;
                    pausePressed=true;
                    updateButtons();
                } else {
                    timerRunning = true;
                    pausePressed=false;
                    updateButtons();
                }

                // A reset is ignored while a time-out alert is pending, so the dialog can still
                // save the finished run.
                if (isReset && !prefs.getBoolean("showAlert", false)){
                    resetTimer();
                    stopTimerUi();
                }

                // The dialog is shown only while the fragment is in the foreground; otherwise
                // onStart shows it later from the showAlert pref.
                if (showAlert && foregroundActive) {
                    showTimeOutDialog();
                }

                if (hideAlert && foregroundActive && getActivity() != null){
                    timeOutDialog.dismiss();
                }

            }

        };
        // From API 33 the flag marks the receiver as not exported, so only broadcasts from within
        // the app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(counterReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(counterReceiver, intent);
        }

        // Placeholder entry shown as the spinner title
        projectItems.add(new Project(App.instance.getString(R.string.select_project), "qwq", new Date(), false, -1,-1));

        // Today's range runs from 00:00:00 to 23:59:59 in the device's time zone; the deprecated
        // Date setters keep the current date and move only the time of day.
        Date startDay = new Date();
        startDay.setHours(0);
        startDay.setMinutes(0);
        startDay.setSeconds(0);

        Date endDay = new Date();
        endDay.setHours(23);
        endDay.setMinutes(59);
        endDay.setSeconds(59);

        // Today's tracked time against the daily goal
        daySumData = timeViewModel.repository.dao.getProjectsWithProjectsDateTimeSumForDateRange(startDay, endDay);
        daySumData.observe(getViewLifecycleOwner(),
                new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        // The sum is multiplied by 60 for display: a total of 0.5 with goal "30"
                        // shows "30/30", fills the bar to 30 of 30 and prints 100.00%. Adding 0.1
                        // before the int cast keeps a value such as 29.999 from showing as 29. A
                        // null sum shows zero progress.
                        Float minutes = (Float) o;
                        if (null != minutes) {
                            doneMinutesText.setText(((int) (minutes * 60 + 0.1)) + "/" + Integer.parseInt(goalMinutes));
                            targetProgressBar.setMax(Integer.parseInt(goalMinutes));
                            targetProgressBar.setProgress((int) (minutes * 60));
                            percentGoalText.setText(("") + String.format("%.2f",
                                    minutes * 60 / Integer.parseInt(goalMinutes) * 100) + "%");
                        } else {
                            doneMinutesText.setText("0/" + goalMinutes);
                            targetProgressBar.setMax(Integer.parseInt(goalMinutes));
                            targetProgressBar.setProgress(0);
                            percentGoalText.setText("0%");
                        }
                    }
        });

        // The FULL style gives the long localized date including the weekday.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        todayDateText.setText(dateFormat.format(new Date()));

        // The plan query gets today's range plus the three calendar numbers; if it returns no
        // projects, the observer falls back to the full project list.
        if (showOnlyPlan) {
            long now = new Date().getTime();
            Date startNow = new Date(now);
            startNow.setHours(0);
            startNow.setMinutes(0);
            startNow.setSeconds(0);
            Date endNow = new Date(new Date().getTime());
            endNow.setHours(23);
            endNow.setMinutes(59);
            endNow.setSeconds(59);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. DAY_OF_MONTH runs
            // from 1 to 31, DAY_OF_YEAR (the yearly repeat) from 1 to 366.
            planData = planViewModel.repository.planDao.getPlanProjectsForDay(startNow,endNow,calendar.get(Calendar.DAY_OF_WEEK),
                    calendar.get(Calendar.DAY_OF_YEAR),
                    calendar.get(Calendar.DAY_OF_MONTH));
            planData.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    List<Project> projects = (List<Project>) o;
                    if (projects!=null && projects.size()>0) {

                        // Items added by an earlier emission are removed first so a repeated
                        // emission does not list them twice; planProjects records what was added.
                        if (planProjects.size() >0){
                            for (Project p:planProjects){
                                projectItems.remove(p);
                            }
                        }

                        projectItems.addAll(projects);
                        planProjects.addAll(projects);
                    } else {
                        // Any earlier observer on allProjects is dropped before the fallback is
                        // attached, so only one observer feeds the full list in.
                        timeViewModel.allProjects.removeObservers(getViewLifecycleOwner());
                        timeViewModel.allProjects.observe(getViewLifecycleOwner(), new ListUpdateObserver(new ProjectSpinnerItems(projectItems, planProjects)));
                    }
                }
            });
        } else {
            timeViewModel.allProjects.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    List<Project> projects = (List<Project>) o;
                    // A null or empty emission leaves the spinner items as they were.
                    if (projects != null && projects.size() > 0) {
                        if (planProjects.size() > 0) {
                            for (Project p : planProjects) {
                                projectItems.remove(p);
                            }
                        }
                        projectItems.addAll(projects);
                        planProjects.addAll(projects);
                    }
                }
            });
        }

        // If timer is already running disable user fields
        if (prefs.getBoolean("timeIsStart",false)) {
            addTimeSpinner.setEnabled(false);
            taskSpinner.setEnabled(false);
            projectSpinner.setEnabled(false);
            startPauseButton.setEnabled(true);
        }else{
            // With no run in progress, start stays disabled until the project listener sees a real
            // project chosen.
            startPauseButton.setEnabled(false);
        }

        // Adding minute options
        ArrayList<MinuteOption> minutesItems = new ArrayList<>();

        // Twelve fixed durations from 5 to 60 minutes in steps of 5; the listener below reads the
        // minutes field, not the label.
        minutesItems.add(new MinuteOption(5,
                ("5") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(10,
                ("10") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(15,
                ("15") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(20,
                ("20") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(25,
                ("25") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(30,
                ("30") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(35,
                ("35") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(40,
                ("40") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(45,
                ("45") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(50,
                ("50") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(55,
                ("55") + " " + App.instance.getString(R.string.minutes)));
        minutesItems.add(new MinuteOption(60,
                ("60") + " " + App.instance.getString(R.string.minutes)));

        // Allows the minute options to be added to the add_time Spinner element
        ArrayAdapter<MinuteOption> minuteSpinnerArrayAdapter =
                new ArrayAdapter<MinuteOption>(requireContext(), android.R.layout.simple_spinner_item,
                        minutesItems);
        minuteSpinnerArrayAdapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        addTimeSpinner.setAdapter(minuteSpinnerArrayAdapter);

        // OnItemSelectedListener for addTimeSpinner, when it is selected it will get the value in milliseconds and set
        // it into millisLeft
        addTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // During a run the saved position is forced back, so the duration cannot change
                // mid-run.
                if (prefs.getBoolean("timeIsStart",false)) {
                    parent.setSelection(prefs.getInt("timePosition", 0));
                    MinuteOption selectedItem = (MinuteOption) parent.getSelectedItem();
                    // Minutes become milliseconds: 25 gives 25 × 60000 = 1,500,000.
                    long millisInput = Long.parseLong(String.valueOf(selectedItem.minutes)) * 60000;
                    prefsEditor.putLong("millisInput1", millisInput).apply();
                    // With state from the service, the countdown starts from the saved remaining
                    // time, and resetTimer keeps that value as startTimeMillis because fromService
                    // is true; otherwise the start and the remaining time both become the chosen
                    // length.
                    if (fromService) {
                        startTimeMillis = savedMillisLeft;
                        inputMillis = millisInput;
                        resetTimer();
                        // The bar's maximum is in seconds to match updateCountdown, which sets
                        // progress to whole seconds left: 1,500,000 ms gives a maximum of 1500.
                        progressBar.setMax((int) (prefs.getLong("millisInput1", 0) / 1000));
                        updateCountdown(savedMillisLeft);
                    } else {
                        startTimeMillis = millisInput;
                        inputMillis = millisInput;
                        resetTimer();
                        progressBar.setMax((int) (prefs.getLong("millisInput1", 0) / 1000));
                        updateCountdown(millisLeft);
                    }
                }else {
                    MinuteOption selectedItem = (MinuteOption) parent.getSelectedItem();
                    long millisInput = Long.parseLong(String.valueOf(selectedItem.minutes)) * 60000;
                    prefsEditor.putLong("millisInput1",millisInput).apply();
                    // Length and position are stored so a running timer and the time-out dialog
                    // can read them back later.
                    prefsEditor.putInt("timePosition", position).apply();

                    if (fromService) {
                        startTimeMillis = savedMillisLeft;
                        inputMillis = millisInput;
                        resetTimer();
                        // Here the bar's maximum comes from the saved remaining time instead of
                        // the chosen length.
                        progressBar.setMax((int) (savedMillisLeft / 1000));
                        updateCountdown(savedMillisLeft);
                    } else {
                        startTimeMillis = millisInput;
                        inputMillis = millisInput;
                        resetTimer();
                        progressBar.setMax((int) (millisInput / 1000));
                        updateCountdown(millisLeft);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }

        });

        // Attach the adapter to the spinner.
        ArrayAdapter<Project> spinnerArrayAdapter = new ArrayAdapter<Project>(requireContext(),
                android.R.layout.simple_spinner_item, projectItems );
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter wraps projectItems, the same list that the project observers above edit.
        projectSpinner.setAdapter(spinnerArrayAdapter);

        // The listener shares the task lists with its observers, so choosing a project refills the
        // task spinner's items.
        projectSpinner.setOnItemSelectedListener(new ProjectSpinnerListener(this, projectItems, taskSpinnerItems, trackedTasks));

        // Adding task item
        taskSpinnerItems.add(new Goal(App.instance.getString(R.string.select_task),  0, new Date(), new Date(), 1.0f, "ghg", false, 0f, false));

        // Attach the adapter to the spinner.
        ArrayAdapter<Goal> tasksArrayAdapter = new ArrayAdapter<Goal>(requireContext(),
                android.R.layout.simple_spinner_item, taskSpinnerItems );

        tasksArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        taskSpinner.setAdapter(tasksArrayAdapter);

        taskSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // During a run the saved task position is forced back.
                if (prefs.getBoolean("timeIsStart",false)) {
                    parent.setSelection(prefs.getInt("taskPosition", 0));
                } else {
                    Goal selectedItem = (Goal) parent.getSelectedItem();

                    // The placeholder has an id below 1; choosing it stores only the position and
                    // leaves the earlier taskID_from_spinner value in prefs.
                    if (selectedItem.id < 1) {
                        prefsEditor.putInt("taskPosition", position).apply();
                    } else {
                        prefsEditor.putInt("taskPosition", position).apply();
                        prefsEditor.putInt("taskID_from_spinner", selectedItem.id).apply();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Draws the current millisLeft before the first broadcast arrives.
        updateCountdown(millisLeft);

        startPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sends the action; the local flags flip at once so the button label
                // changes without waiting for the next broadcast.
                if (timerRunning){
                    Intent intent = new Intent(requireContext(), MyService.class);
                    intent.setAction("test.action.pause");
                    // If we are on a modern SDK we have to use this method to start a service
                    if (Build.VERSION.SDK_INT >= 26) {
                        getActivity().startForegroundService(intent);
                    } else {
                        getActivity().startService(intent);
                    }
                    timerRunning = false;
                    pausePressed=true;
                    updateButtons();
                } else {
                    Intent intent = new Intent(requireContext(), MyService.class);
                    intent.setAction("test.action.start");
                    // The remaining time is sent, not the full length, so a start after a pause
                    // passes only the time still left.
                    intent.putExtra("Time_long", millisLeft);
                    intent.putExtra("project_id", prefs.getInt("projectID_from_spinner",0));
                    intent.putExtra("task_id", prefs.getInt("taskID_from_spinner",0));
                    if (Build.VERSION.SDK_INT >= 26) {
                        getActivity().startForegroundService(intent);
                    } else {
                        getActivity().startService(intent);
                    }
                    addTimeSpinner.setEnabled(false);
                    taskSpinner.setEnabled(false);
                    projectSpinner.setEnabled(false);

                    // timeIsStart has no apply of its own; the apply on the next line commits both
                    // values from the shared editor.
                    prefsEditor.putBoolean("timeIsStart", true);
                    prefsEditor.putBoolean("everyThingSaved", false).apply();

                    timerRunning = true;
                    pausePressed=false;
                    updateButtons();

                }
            }
        });

        // Reset asks the service to stop, then resets the display and unlocks the spinners without
        // waiting for a reply.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(requireContext(), MyService.class);
                intent.setAction("test.action.stop");
                if (Build.VERSION.SDK_INT >= 26) {
                    getActivity().startForegroundService(intent);
                } else {
                    getActivity().startService(intent);
                }
                resetTimer();
                stopTimerUi();
            }
        });
        if (adView!=null) adView.resume();

    }

    /**
     * Runs before onResume: a pending time-out alert is shown at once; otherwise, if the service
     * is gone, leftover running state is cleared.
     */
    @Override
    public void onStart() {
        super.onStart();

        foregroundActive = true;

        if (prefs.getBoolean("showAlert", false)) {
            showTimeOutDialog();
        } else if (!isServiceRunning(MyService.class)) {
            resetTimer();
            stopTimerUi();
            prefsEditor.putBoolean("fromservice", false).apply();
        }

    }

    /**
     * Same reset rule as onPause, so leaving the screen without a live service or pending alert
     * returns the timer to its start.
     */
    @Override
    public void onStop() {
        super.onStop();
        foregroundActive = false;

        if (!isServiceRunning(MyService.class) && !prefs.getBoolean("showAlert", false)) {
            resetTimer();
            stopTimerUi();
            prefsEditor.putBoolean("fromservice", false).apply();
        }

    }

    /**
     * Scans the running services for a matching class name and gives false when none matches.
     * Since API 26 getRunningServices lists only the caller's own services, which still covers
     * MyService.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears timeIsStart and unlocks the three spinners; it leaves the counters alone, so callers
     * pair it with resetTimer.
     */
    public final void stopTimerUi(){
        prefsEditor.putBoolean("timeIsStart", false).apply();
        addTimeSpinner.setEnabled(true);
        taskSpinner.setEnabled(true);
        projectSpinner.setEnabled(true);
    }

    /**
     * Returns to the start of the current run. Without service state the start becomes the last
     * chosen length: with inputMillis 1,500,000, millisLeft becomes 1,500,000 and the clock shows
     * 25:00. With fromService set, startTimeMillis keeps its last value. Both buttons are then
     * redrawn with timerRunning and pausePressed false.
     */
    public final void resetTimer(){
        if (!fromService) {
            startTimeMillis = inputMillis;
        }
        timerRunning = false;
        millisLeft = startTimeMillis;
        updateCountdown(millisLeft);
        pausePressed=false;
        updateButtons();

    }

    /**
     * Builds a save-or-discard dialog for a finished run that cannot be dismissed by back or
     * outside taps; does nothing when the fragment has no activity. The dialog is stored in
     * timeOutDialog so the counter receiver can dismiss it on hideAlert.
     */
    public final void showTimeOutDialog(){

        if (getActivity() != null) {
            timeOutDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            timeOutDialogBuilder.setTitle(App.instance.getString(R.string.time_out));
            timeOutDialogBuilder.setMessage(App.instance.getString(R.string.want_save));
            timeOutDialogBuilder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Cancel notification
                    NotificationManager manager = (NotificationManager)requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    final int NOTIFICATION_ID = -1;
                    manager.cancel(NOTIFICATION_ID);

                    // Clearing fromService makes the resetTimer calls below take inputMillis as
                    // the new start.
                    fromService = false;

                    // When everyThingSaved is true the dialog only resets and closes; the start
                    // button sets it to false on each start.
                    if (prefs.getBoolean("everyThingSaved", false)){

                        resetTimer();
                        stopTimerUi();
                        timeOutDialog.dismiss();

                    } else {

                        // With no service left the fragment stores the run itself; otherwise it
                        // asks the service to save.
                        if (!isServiceRunning(MyService.class)) {

                            if (prefs.getInt("projectID_from_spinner",0)>0){

                                // The stored amount is the full chosen length from millisInput1
                                // converted to hours, not the time counted: 1,500,000 ms is stored
                                // as about 0.4167.
                                projectViewModel.insert(new DateTime(new Date(),minutesFromMillis(prefs.getLong("millisInput1", 0)), prefs.getInt("projectID_from_spinner",0)));
                            }

                            if (prefs.getInt("taskID_from_spinner", 0)>0) {

                                taskViewModel.addTime(prefs.getInt("taskID_from_spinner",0), minutesFromMillis(prefs.getLong("millisInput1", 0)));

                            }
                            if (taskSpinner.getSelectedItemId() < 1) {
                                prefsEditor.putInt("taskID_from_spinner", 0).apply();
                            }

                            resetTimer();
                            stopTimerUi();
                        } else {
                            Intent intent = new Intent(App.instance, MyService.class);
                            intent.setAction("test.action.save");
                            if (Build.VERSION.SDK_INT >= 26) {
                                App.instance.startForegroundService(intent);
                            } else {
                                App.instance.startService(intent);
                            }
                        }

                        if (taskSpinner.getSelectedItemId() < 1) {
                            prefsEditor.putInt("taskID_from_spinner", 0).apply();
                        }
                        // showAlert is committed by the apply on the next line.
                        prefsEditor.putBoolean("showAlert", false);
                        prefsEditor.putBoolean("fromservice", false).apply();

                        AppHelper helper = new AppHelper();
                        // Reward time uses the same full-length value in hours.
                        helper.addRewardMinutes(minutesFromMillis(prefs.getLong("millisInput1", 0)));
                    }

                    timeOutDialog.dismiss();
                }
            });

            // Discards the run: resets locally and, only while the service still runs, tells it to
            // cancel its pending save.
            timeOutDialogBuilder.setNegativeButton(R.string.Cancel,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Cancel notification
                    NotificationManager manager = (NotificationManager)requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    final int NOTIFICATION_ID = -1;
                    manager.cancel(NOTIFICATION_ID);

                    fromService = false;
                    resetTimer();
                    stopTimerUi();
                    if (isServiceRunning(MyService.class)) {
                        Intent intent = new Intent(App.instance, MyService.class);
                        intent.setAction("test.action.cancelSave");
                        if (Build.VERSION.SDK_INT >= 26) {
                            App.instance.startForegroundService(intent);
                        } else {
                            App.instance.startService(intent);
                        }
                    }
                    if (taskSpinner.getSelectedItemId() < 1) {
                        // The task id is cleared only when no task is selected, and is committed
                        // by the apply() below.
                        prefsEditor.putInt("taskID_from_spinner", 0);
                    }
                    prefsEditor.putBoolean("showAlert", false).apply();

                    timeOutDialog.dismiss();
                }
            });
            timeOutDialog=timeOutDialogBuilder.create();
            timeOutDialog.setCancelable(false);
            timeOutDialog.show();
        }
    }

    /**
     * Splits the time into whole hours, minutes and seconds: 3,725,000 ms is 3725 s, giving 1
     * hour, 125 / 60 = 2 minutes and 5 seconds, shown as "1:02:05"; 90,000 ms has no hours and
     * shows "01:30". A null argument would throw on unboxing.
     */
    public final void updateCountdown(Long timeLeft){
        int hours = ((int) (timeLeft / 1000)) / 3600;
        int minutes = ((int) (timeLeft / 1000 % 3600)) / 60;
        int seconds = ((int) (timeLeft / 1000)) % 60;
        String timeLeftFormatted;
        if (hours > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d", minutes, seconds);
        }
        // Progress is in whole seconds, matching the seconds-based maximums set in the duration
        // spinner listener.
        progressBar.setProgress((int) (timeLeft / 1000));
        countdownText.setText(timeLeftFormatted);
    }

    /**
     * While running, the label reads pause and reset is hidden. When stopped, start hides once
     * under one second is left after a time-out, and reset shows only after a pause partway
     * through: with startTimeMillis 1,500,000 and millisLeft 900,000 after a pause, reset is
     * visible.
     */
    public final void updateButtons(){
        if (timerRunning) {
            resetButton.setVisibility(View.INVISIBLE);
            startPauseButton.setText(App.instance.getString(R.string.pause));
        } else {
            startPauseButton.setText(App.instance.getString(R.string.start));

            if (millisLeft < 1000 && timeOut){
                startPauseButton.setVisibility(View.INVISIBLE);
            } else {
                startPauseButton.setVisibility(View.VISIBLE);
            }

            if (millisLeft < startTimeMillis && pausePressed) {
                resetButton.setVisibility(View.VISIBLE);
            } else {
                resetButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The project spinner's items and the projects that the last list query added to them. */
    public static class ProjectSpinnerItems {
        public final List<Project> displayedItems, cachedItems;

        public ProjectSpinnerItems(List<Project> displayedItems, List<Project> cachedItems) {
            this.displayedItems = displayedItems;
            this.cachedItems = cachedItems;
        }
    }
}
