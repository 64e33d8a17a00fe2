/*
 * Drives the home tab's focus timer end to end under Robolectric against a real Room database. The
 * setup stores a project and a task linked to it, mirrors the user row into prefs, hosts
 * HomeFragment in a bare activity and picks both spinners. Each test clicks the fragment's buttons
 * and passes the service intents those clicks produce to one MyService through runService. It then
 * moves the main looper's clock forward with runFor and reads results back with SQL through value.
 * idle follows nearly every step because writes run on AsyncTask and their results return through
 * LiveData on the main looper.
 */
package com.rennero.felengaz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.database.DB_Main;
import com.rennero.felengaz.notiService.MyService;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import model.Goal;
import model.GoalProject;
import model.Plan;
import model.Project;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import repository.PlanRepository;
import repository.ProjectRepository;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.PlanViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.UserViewModel;

/** The focus timer as the home tab and MyService run it, on a project's task, 5 minutes long. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AppCompatActivity> screen;
    private HomeFragment home;
    /**
     * Created by runService on the first intent and reused after that, so every start command
     * reaches the same service instance; it stays null until the timer is first started.
     */
    private ServiceController<MyService> service;
    private int projectId, taskId;

    @Before
    public void openTimerOnATask() throws Exception {
        Project project = new Project("Thesis", "", new Date(), false, null, null);
        // InsertTask's future yields the new row id as a Long; the double cast narrows it to the
        // int that the SQL checks bind as an argument.
        projectId = (int) (long) new ProjectRepository.InsertTask(new ProjectDataViewModel(app).repository.dao, null).execute(project).get();
        // The task's window runs from the epoch to half of Long.MAX_VALUE, so the current date
        // always falls inside it.
        Goal task = new Goal("Chapter 1", 0, new Date(0), new Date(Long.MAX_VALUE / 2), 10, "", true, 0, false);
        taskId = (int) (long) new GoalViewModel(app).insert(task).get();
        new ChallengesViewModel(app).insert(new GoalProject(taskId, projectId));
        // As the dashboard does, the user row is kept in prefs.
        new UserViewModel(app).getUser().observeForever(user -> AppHelper.saveUser(app, user));

        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        home = new HomeFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the spinners
        // are touched.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();
        // Position 1 is picked because the plan test reads the first project at adapter position
        // 1, with another entry at position 0; idle after each selection lets the listener's
        // queries and LiveData updates land first.
        home.projectSpinner.setSelection(1);
        idle();
        home.taskSpinner.setSelection(1);
        idle();
    }

    @After
    public void closeDatabase() {
        // DB_Main keeps its database in a static field that outlives the test's application;
        // closing and nulling it makes the next test's getInstance build a fresh one.
        DB_Main.instance.close();
        DB_Main.instance = null;
    }

    /** Waits for queued database writes and LiveData, then runs the main looper. */
    private void idle() throws Exception {
        // Three rounds let a chain settle: a write finishes, LiveData posts to the main looper,
        // and an observer there may queue another write.
        for (int i = 0; i < 3; i++) {
            // execute() uses AsyncTask's serial executor, so this empty task's get() returns only
            // after every task queued before it has finished.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }
            }.execute().get();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Hands the intents that the app sent to MyService to one running service. */
    private void runService() throws Exception {
        idle();
        Intent intent;
        // Robolectric records startService calls instead of running them; this loop drains that
        // record in order.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(MyService.class).create();
                // Listing the service as running in the ActivityManager shadow is what app code
                // sees when it checks for MyService; some tests empty this list to make the
                // service look gone.
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, MyService.class);
                shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        idle();
    }

    /**
     * Reads one float from the first result row after pending writes finish, and returns -1 when
     * nothing matches, so a missing row fails checks that expect a real value.
     */
    private float value(int column, String sql, Object... args) throws Exception {
        idle();
        try (Cursor c = DB_Main.getInstance(app).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getFloat(column) : -1;
        }
    }

    private void runFor(Duration time) throws Exception {
        // idleFor moves the looper's clock forward and runs every callback due in that span, such
        // as countdown ticks, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        idle();
    }

    @Test
    public void fiveMinutesRunOutAndAreSaved() throws Exception {
        assertEquals("05:00", home.countdownText.getText().toString());
        home.startPauseButton.performClick();
        runService();
        runFor(Duration.ofMinutes(5).plusSeconds(1));
        assertTrue(home.timeOutDialog.isShowing());
        home.timeOutDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runService();

        assertEquals(1, value(0, "SELECT count(*) FROM Date_Time WHERE project_id=?", projectId), 0);
        // Five minutes stored as hours is 5/60, about 0.0833; the 1e-4 delta absorbs float
        // rounding.
        assertEquals(5 / 60f, value(0, "SELECT project_hours FROM Date_Time WHERE project_id=?", projectId), 1e-4);
        assertEquals(5 / 60f, value(0, "SELECT hours_done FROM goal WHERE goal_id=?", taskId), 1e-4);
        // The prize score stays 15 when a run is discarded, as notSavingLogsNothing shows, so
        // saving is expected to add exactly 1.
        assertEquals(16, value(0, "SELECT prize_score FROM Users"), 0);
        assertEquals("5/30", home.doneMinutesText.getText().toString());
    }

    @Test
    public void pauseKeepsTheTimeLeftAndResetClearsIt() throws Exception {
        long started = System.currentTimeMillis();
        home.startPauseButton.performClick();
        runService();
        runFor(Duration.ofMinutes(2));
        home.startPauseButton.performClick();
        runService();
        // The extra minute while paused must not move the countdown: 5:00 minus the 2 running
        // minutes leaves 03:00, stored as 180000 ms.
        runFor(Duration.ofMinutes(1));
        assertEquals("03:00", home.countdownText.getText().toString());
        assertEquals(180000, app.getSharedPreferences("prefs", 0).getLong("millisLeft", 0));
        // endTime is expected to stay at the first start plus 300000 ms after the pause; the 10000
        // ms delta covers the real time the clicks and idle rounds take.
        assertEquals(started + 300000, app.getSharedPreferences("prefs", 0).getLong("endTime", 0), 10000);
        assertEquals(View.VISIBLE, home.resetButton.getVisibility());

        // Reset is expected to restore 05:00, re-enable the add-time spinner and clear
        // timeIsStart, which is read with a default of true so a missing key would fail.
        home.resetButton.performClick();
        runService();
        assertEquals("05:00", home.countdownText.getText().toString());
        assertTrue(home.addTimeSpinner.isEnabled());
        assertFalse(home.prefs.getBoolean("timeIsStart", true));
    }

    @Test
    public void notSavingLogsNothing() throws Exception {
        home.startPauseButton.performClick();
        runService();
        runFor(Duration.ofMinutes(5).plusSeconds(1));
        home.timeOutDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runService();
        // Discarding must write no Date_Time row and leave hours_done at 0 and the prize score at
        // 15.
        assertEquals(0, value(0, "SELECT count(*) FROM date_time"), 0);
        assertEquals(0, value(0, "SELECT hours_done FROM goal"), 0);
        assertEquals(15, value(0, "SELECT prize_score FROM Users"), 0);
    }

    @Test
    public void cancellingWithTheServiceGoneLeavesNoAlertForTheNextStart() throws Exception {
        home.startPauseButton.performClick();
        runService();
        runFor(Duration.ofMinutes(5).plusSeconds(1));
        // Emptying the running-services list makes the app see MyService as stopped before the
        // dialog is answered.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
        home.timeOutDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The dialog must stay closed after the host is stopped and started again, so the next
        // start finds no pending alert from the cancelled run.
        screen.pause().stop().start().resume();
        idle();
        assertFalse(home.timeOutDialog.isShowing());
    }

    @Test
    public void withTheServiceGoneTheScreenLogsTheRunItself() throws Exception {
        home.startPauseButton.performClick();
        runService();
        runFor(Duration.ofMinutes(5).plusSeconds(1));
        // With the service reported gone, the positive button is expected to log the run from the
        // screen itself: the same hours and prize as the service path, and no service start.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
        home.timeOutDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5 / 60f, value(0, "SELECT project_hours FROM date_time WHERE project_id=?", projectId), 1e-4);
        assertEquals(5 / 60f, value(0, "SELECT hours_done FROM goal WHERE goal_id=?", taskId), 1e-4);
        assertEquals(16, value(0, "SELECT prize_score FROM Users"), 0);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theAlarmsNotificationSavesWhenTheAppIsGone() throws Exception {
        home.startPauseButton.performClick();
        runService();
        // Once the activity is finished, only MyService and the alarm it scheduled remain to end
        // the run.
        home.getActivity().finish();
        runFor(Duration.ofMinutes(5).plusSeconds(1));
        // Gives ShadowMediaPlayer a 1000 ms media length with no preparation delay, so a sound
        // played when the alarm fires can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The system fires the alarm that MyService set for the end.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        idle();
        // The prompt is looked up under notification id -1, and its first action is the one this
        // test expects to save the run.
        Notification prompt = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(-1);
        prompt.actions[0].actionIntent.send();
        idle();
        assertEquals(5 / 60f, value(0, "SELECT project_hours FROM date_time WHERE project_id=?", projectId), 1e-4);
        assertEquals(5 / 60f, value(0, "SELECT hours_done FROM goal WHERE goal_id=?", taskId), 1e-4);
        assertTrue(home.prefs.getBoolean("everyThingSaved", false));
    }

    @Test
    public void showOnlyPlanOffersTodaysPlannedProjectsElseAll() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showOnlyPlan", true).commit();
        screen.pause().resume();
        idle();
        // With no plan for today, the spinner still offers every project, with Thesis at position
        // 1.
        assertEquals("Thesis", home.projectSpinner.getAdapter().getItem(1).toString());

        Project gym = new Project("Gym", "", new Date(), false, null, null);
        int gymId = (int) (long) new ProjectRepository.InsertTask(new ProjectDataViewModel(app).repository.dao, null).execute(gym).get();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // The plan's day field holds today's day of the year as a string, with a start date last
        // year, so it applies today.
        String everyYearToday = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        Plan plan = new Plan(30, "", lastYear.getTime(), "", "", everyYearToday, gymId);
        new PlanRepository.InsertPlanTask(new PlanViewModel(app).repository.planDao, null).execute(plan).get();
        screen.pause().resume();
        idle();
        // A count of two means position 0 plus Gym alone: once a project is planned for today,
        // Thesis is no longer offered.
        assertEquals(2, home.projectSpinner.getAdapter().getCount());
        assertEquals("Gym", home.projectSpinner.getAdapter().getItem(1).toString());
    }
}
