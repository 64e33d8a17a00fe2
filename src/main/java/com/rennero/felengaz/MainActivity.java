/*
 * Hosts the bottom-navigation screen. Five fragments are added once to a single container, and
 * tapping a tab hides the visible fragment and shows the chosen one; currentFragment always names
 * the visible fragment. onCreate also makes sure alarms exist: it schedules one for each goal
 * summary whose alarm is not yet registered, sets the daily reminder when it is enabled, and
 * re-arms a missed-day broadcast for one day ahead. It counts app opens in the "itissaved"
 * preferences and shows a rating dialog on every numOfDivide-th open until israted is true, which
 * setRatedFlag can write.
 */
package com.rennero.felengaz;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import alarm.AlarmScheduler;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rennero.felengaz.alarm.NotifyMessing;
import com.rennero.felengaz.ui.analysis.MainAnalisisFragment;
import com.rennero.felengaz.ui.dashboard.DashboardFragment;
import com.rennero.felengaz.ui.home.HomeFragment;
import com.rennero.felengaz.ui.planning.MainPlansFragment;
import com.rennero.felengaz.ui.users.UserInformationsFragment;

import com.google.android.material.navigation.NavigationBarView;

import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import listeners.RateNowListener;
import listeners.RatingDismissListener;
import model.GoalSummary;
import viewmodel.TodoViewModel;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it holds the file set by the last onCreate of any instance; it stays null until
     * onCreate has run once.
     */
    public static SharedPreferences prefs;

    /**
     * Copied in onCreate from the addAlarm key of the default preferences; false when that key has
     * never been saved.
     */
    public static boolean alarmEnabled;


    /**
     * Each fragment is created once with the activity and reused. Navigation only hides and shows
     * them, so their views and state survive tab switches.
     */
    public final Fragment homeFragment = new HomeFragment();
    public final Fragment dashboardFragment = new DashboardFragment();
    public final Fragment plansFragment = new MainPlansFragment();
    public final Fragment analysisFragment = new MainAnalisisFragment();
    public final Fragment userInfoFragment = new UserInformationsFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    // set the current fragment to dashboardFragment
    public Fragment currentFragment = dashboardFragment;

    /**
     * Maps the selected menu id to a fragment, and any id that matches none falls back to the
     * dashboard. It then swaps visibility in one transaction. Returning true lets the bar mark the
     * item as selected.
     */
    public final NavigationBarView.OnItemSelectedListener navItemListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment target;
            int id = item.getItemId();
            if (id == R.id.navigation_home) target = homeFragment;
            else if (id == R.id.navigation_plans) target = plansFragment;
            else if (id == R.id.navigation_analysis) target = analysisFragment;
            else if (id == R.id.navigation_user) target = userInfoFragment;
            else target = dashboardFragment;
            // Hiding currentFragment works only while it really is the visible fragment; if it
            // named another one, two fragments could end up shown at once.
            fragmentManager.beginTransaction().hide(currentFragment).show(target).commit();
            currentFragment = target;
            return true;
        }

    };
    /**
     * Writes israted and also sets numOfDivide to 15 in the "itissaved" file, so later opens use a
     * divisor of 15 instead of the default 5 that onCreate reads. Example: with opennumber at 30,
     * 30 % 15 == 0 would prompt, but a true israted blocks the prompt. apply() saves in the
     * background.
     */
    public static void setRatedFlag(MainActivity mainActivity, boolean israted) {

        // saving a value to shared prefs
        SharedPreferences sharedPref = mainActivity.getApplicationContext().getSharedPreferences("itissaved", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("israted", israted);
        editor.putInt("numOfDivide",15);
        editor.apply();
    }

    @Override


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.setOnItemSelectedListener(navItemListener);


        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager restores the old fragments under
        // tags "1" to "5". They are removed first so the new instances held in the fields are the
        // only ones in the container.
        if (savedInstanceState != null) {
            for (String tag : new String[]{"1", "2", "3", "4", "5"}) {
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                if (restored != null) transaction.remove(restored);
            }
        }
        // Each fragment gets its own transaction in the order 5, 4, 3, 2, 1, and each one except
        // the dashboard is hidden in the same transaction that adds it.
        transaction.add(R.id.nav_host_fragment, userInfoFragment, "5");
        transaction.hide(userInfoFragment);
        transaction.commit();


        androidx.fragment.app.FragmentTransaction transaction4 = fragmentManager.beginTransaction();
        transaction4.add(R.id.nav_host_fragment, analysisFragment, "4");
        transaction4.hide(analysisFragment);
        transaction4.commit();



        androidx.fragment.app.FragmentTransaction transaction3 = fragmentManager.beginTransaction();
        transaction3.add(R.id.nav_host_fragment, plansFragment, "3");
        transaction3.hide(plansFragment);
        transaction3.commit();


        androidx.fragment.app.FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.add(R.id.nav_host_fragment, homeFragment, "2");
        transaction2.hide(homeFragment);
        transaction2.commit();


        // Dashboard is the only fragment not passed to hide(), and currentFragment starts as
        // dashboardFragment. Keep these two in step.
        androidx.fragment.app.FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.add(R.id.nav_host_fragment, dashboardFragment, "1");
        transaction1.commit();

        // This "prefs" file is the one the daily-reminder block below reads alarmTimeSetting from.
        prefs=getSharedPreferences("prefs",Context.MODE_PRIVATE);
        prefs.edit();
        alarmEnabled=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("addAlarm",false);

        // The ViewModel is scoped to this activity, and its goal summaries drive the alarm
        // scheduling in the observer below.
        TodoViewModel todoViewModel=new ViewModelProvider(this).get(TodoViewModel.class);


        //make alarms for all active days if they don't exist
        todoViewModel.getGoalSummaries().observe(this, new Observer<List<GoalSummary>>() {
            @Override
            public void onChanged(List<GoalSummary> passDays) {
                if (passDays!= null){
                    for (GoalSummary day:passDays ) {
                        if (day.alarm!=null){
                            // The isAlarmSet check stops repeated LiveData updates from scheduling
                            // the same alarm id again.
                            if (!AlarmScheduler.isAlarmSet(MainActivity.this,day.alarm.id)){
                               AlarmScheduler.scheduleAlarm(MainActivity.this,day.alarm.date,
                                        day.alarm.id,
                                        day.todo.title,
                                        day.todo.notes,
                                        day.todo.todoColor,
                                        day.alarm.duration);
                            }
                        }
                    }


                }
            }
        });
        // The daily reminder is scheduled only when addAlarm is on and AlarmScheduler reports no
        // alarm set under id 0.
        if (alarmEnabled &&
                !AlarmScheduler.isAlarmSet(MainActivity.this,
                        0)) {

            // The time is read from "prefs", not from the default preferences that hold addAlarm.
            // While the time has passed, one day is added. Example: stored 08:00 today and it is
            // now 09:00, so the reminder is set for 08:00 tomorrow.
            Date alarmTime = new Date(prefs.getLong("alarmTimeSetting",0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(alarmTime);
            long nowMillis = new Date().getTime();
            // With no stored time the default 0 is the epoch, so the loop steps forward one day at
            // a time from there, keeping the epoch's local time of day.
            while (nowMillis > calendar.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            AlarmScheduler.scheduleDailyReminder(calendar.getTimeInMillis());
        }

        int numOfTimesOpend;
        int numOfDivide;
        boolean israted;


        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("itissaved", Context.MODE_PRIVATE);

        // With both defaults at 5, the first launch stores 6 and shows nothing; the fifth launch
        // reaches 10, 10 % 5 == 0, and the dialog appears.
        numOfTimesOpend = sharedPref.getInt("opennumber", 5);

        numOfDivide = sharedPref.getInt("numOfDivide",5);
        israted = sharedPref.getBoolean("israted", false);

        // increment the count number using sharedpreferences
        SharedPreferences.Editor editor = sharedPref.edit();
        // Pre-increment, so the value stored and the value tested below are both the new count.
        editor.putInt("opennumber", ++numOfTimesOpend);
        editor.apply();

        // numOfDivide must not be 0 here, because the modulo would throw; the only values this
        // code writes or defaults to are 5 and 15.
        if (!israted && (numOfTimesOpend % numOfDivide == 0)) {

        //open rating Screen
            Dialog dialog=new Dialog(this);

            // Inflated with a null parent, so the root's layout params are not applied; the window
            // size is set explicitly instead.
            View p= this.getLayoutInflater().inflate(R.layout.ask_for_rating,null);
            dialog.setContentView(p);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            Button dismissrate=dialog.findViewById(R.id.buttondismiss);
            CheckBox checkbox=dialog.findViewById(R.id.checkBoxneverask);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);

            // Changes to these attributes (dim amount, centering, blur, dim flag) take effect
            // through setAttributes below.
            WindowManager.LayoutParams layoutParams=dialog.getWindow().getAttributes();
            layoutParams.dimAmount=0.5f;
            layoutParams.gravity= Gravity.CENTER;
            // The blur-behind radius exists only from Android 12 (S), so older versions get the
            // dim alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                layoutParams.setBlurBehindRadius(5);
            }
            // add the dim-behind flag
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // This WRAP_CONTENT size replaces the MATCH_PARENT width set earlier, because the last
            // setLayout call decides.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setAttributes(layoutParams);
            // Both listeners get this activity and the dialog; the dismiss listener also gets the
            // "never ask" checkbox.
            dismissrate.setOnClickListener(new RatingDismissListener(MainActivity.this,dialog,checkbox));
            Button rateit=dialog.findViewById(R.id.buttonratenow);
            rateit.setOnClickListener(new RateNowListener(MainActivity.this,dialog));
            dialog.show();

        }



        //make alarm if user missing a day
        long lastActiveTime = Calendar.getInstance().getTimeInMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Calendar newCalendar=(Calendar) calendar.clone();
        Intent missedDayIntent = new Intent(this, NotifyMessing.class);
        missedDayIntent.putExtra("notificationId", -1000);
        missedDayIntent.putExtra("lastActiveTime", lastActiveTime);
        missedDayIntent.setAction("com.rennero.felengaz.TIMEALARMMISSING");
        // The fixed request code -1000 and fixed action make this PendingIntent match the one from
        // any earlier launch. FLAG_UPDATE_CURRENT refreshes its extras, and the new alarm replaces
        // the old one instead of adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, -1000, missedDayIntent,  PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
        // Reached through App.instance, which is already set because the platform runs
        // Application.onCreate before any activity is created.
        AlarmManager alarmManager = (AlarmManager) App.instance.getSystemService(ALARM_SERVICE);
        // Below API 23 an exact RTC_WAKEUP alarm is used. From API 23 on, setAlarmClock is used,
        // with the same PendingIntent also serving as the alarm's show intent.
        if(Build.VERSION.SDK_INT < 23){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,newCalendar.getTimeInMillis(),pendingIntent);

        }
        else {
            AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(newCalendar.getTimeInMillis(), pendingIntent);
            alarmManager.setAlarmClock(ac, pendingIntent);
        }

	}

    @Override
    public void onStart() {
        super.onStart();
    }
}
