/*
 * Exercises the analysis tab under Robolectric. Each test seeds the Room database through the
 * DB_Main singleton on a worker thread, shows MainAnalisisFragment in a bare FragmentActivity, and
 * polls the main looper until the project page and goal statistics views show the expected text.
 * The ad tests first write their flags to remote_config.json in the app's files directory and only
 * then show the tab. The @After hook closes the singleton and deletes the database file, so each
 * test starts empty.
 */
package com.rennero.felengaz.ui.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rennero.felengaz.R;
import com.rennero.felengaz.database.DB_Main;
import com.rennero.felengaz.lists.Ads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import analysis.ads.GoalAnalyticsFragment;
import model.DateTime;
import model.Goal;
import model.GoalProject;
import model.Project;

/** The analysis tab as MainAnalisisFragment shows it: the project page and the goal statistics. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTabTest {
    /**
     * Milliseconds in one day, used to place dates this many days before or after the current
     * time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @After
    public void closeDatabase() {
        // Clearing the static field makes the next getInstance open a new database. Closing first
        // releases the file before deleteDatabase removes it, so no rows reach the next test.
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
        RuntimeEnvironment.getApplication().deleteDatabase("system_to_do");
    }

    private static MainAnalisisFragment showTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before it is started, so it is in place when setup
        // creates the views.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        MainAnalisisFragment fragment = new MainAnalisisFragment();
        // commitNow attaches the fragment synchronously, so its child page fragments can be read
        // right after settle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Lets Room's queries run and their LiveData reach the views. */
    private static void settle() {
        // Six rounds of idling the main looper with a 50 ms sleep between them (about 300 ms in
        // all) give background query threads time to post results. The loop does not wait for any
        // particular query.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the text, which Room's LiveData brings from another thread. */
    private static void assertText(String expected, View root, int id) throws InterruptedException {
        TextView view = root.findViewById(id);
        // Polls at most 200 times at 25 ms each, about five seconds, and stops as soon as the text
        // matches. On timeout the assertEquals below reports the last text seen.
        for (int i = 0; i < 200 && !expected.equals(view.getText().toString()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, view.getText().toString());
    }

    private static void store(Runnable writes) throws Exception {
        // getInstance runs on the test thread first, so DB_Main.instance is set before the writes
        // read it. The writes then run on another thread, since Room by default rejects queries on
        // the main thread. get() blocks until they finish and rethrows any failure.
        DB_Main.getInstance(RuntimeEnvironment.getApplication());
        Executors.newSingleThreadExecutor().submit(writes).get();
    }

    @Test
    public void bothPagesShowTheTotalsAndTheBest() throws Exception {
        long now = System.currentTimeMillis();
        store(() -> {
            DB_Main db = DB_Main.instance;
            // The DAO returns the new row id as a long, narrowed to int so goals and logged time
            // can be linked to the project.
            int reading = (int) db.reportQueries().insertProject(new Project("Reading", "", new Date(), false, null, null));
            int sport = (int) db.reportQueries().insertProject(new Project("Sport", "", new Date(), false, null, null));
            Date start = new Date(now - 10 * DAY), end = new Date(now + 10 * DAY);
            // targets in minutes: 90 minutes logged reach 60, 120 don't reach 600, an old goal has none
            int reached = (int) db.projectDao().insertProject(new Goal("Read daily", 10, start, end, 60, "", false, 0, false));
            int missed = (int) db.projectDao().insertProject(new Goal("Run", 10, start, end, 600, "", false, 0, false));
            int old = (int) db.projectDao().insertProject(new Goal("Old", 10, new Date(now - 100 * DAY), new Date(now - 90 * DAY), 30, "", false, 0, false));
            // a project's task is no challenge
            int task = (int) db.projectDao().insertProject(new Goal("Chapter", 10, start, end, 50, "", true, 1, false));
            db.projectGoalDao().insertGoal(new GoalProject(reached, reading));
            db.projectGoalDao().insertGoal(new GoalProject(missed, sport));
            db.projectGoalDao().insertGoal(new GoalProject(old, reading));
            db.projectGoalDao().insertGoal(new GoalProject(task, reading));
            // Logged hours are 1.5 and 2 today, plus 3 on Reading twenty days ago, which falls
            // before the ten-day goal windows.
            db.dateTimeDao().insertDateTime(new DateTime(new Date(now), 1.5f, reading));
            db.dateTimeDao().insertDateTime(new DateTime(new Date(now), 2f, sport));
            db.dateTimeDao().insertDateTime(new DateTime(new Date(now - 20 * DAY), 3f, reading));
        });

        MainAnalisisFragment tab = showTab();
        View projects = tab.projectAnalysisFragment.getView();
        // The expected values trace as follows: total hours 1.5 + 2 + 3 = 6.5, two distinct days
        // logged, and Reading best with 4.5 hours against Sport's 2.
        assertText("6.5", projects, R.id.projects_total_hours);
        assertText("2", projects, R.id.projects_days);
        assertText("Reading", projects, R.id.best_project);

        View goals = tab.goalsStatisticsFragment.getView();
        // Three goals count because the project task is excluded, and only Read daily is done. The
        // target total is 60 + 600 + 30 = 690. The done hours, 1.5 + 2 = 3.5, are the entries
        // inside the goal windows; the old goal's window holds none.
        assertText("3", goals, R.id.tasks_all);
        assertText("1", goals, R.id.tasks_done);
        assertText("690.0", goals, R.id.tasks_total_hours);
        assertText("3.5", goals, R.id.tasks_done_hours);
        assertText("Read daily", goals, R.id.bestChallenge);
    }

    @Test
    public void nothingStoredShowsZerosNotNull() throws Exception {
        MainAnalisisFragment tab = showTab();
        View projects = tab.projectAnalysisFragment.getView();
        // With no rows, the hour fields show float zeros (0.0), the counts show a plain 0, and the
        // best names stay empty rather than null.
        assertText("0.0", projects, R.id.projects_total_hours);
        assertText("0", projects, R.id.projects_days);
        assertText("", projects, R.id.best_project);

        View goals = tab.goalsStatisticsFragment.getView();
        assertText("0", goals, R.id.tasks_all);
        assertText("0", goals, R.id.tasks_done);
        assertText("0.0", goals, R.id.tasks_total_hours);
        assertText("0.0", goals, R.id.tasks_done_hours);
        assertText("", goals, R.id.bestChallenge);
    }

    @Test
    public void houseAdsKeepTheFixedFilter() throws Exception {
        // Stores one house ad document titled Notes app, the title the first check expects to see.
        FirebaseFirestore.getInstance().collection("admin").document("ads").collection("english")
                .document("manyAds").collection("allAds").document("a")
                .set(new Ads("Notes app", new ArrayList<>(List.of("Take notes")), "https://ads/notes",
                        new ArrayList<>(), new ArrayList<>(), true, 1, false, "Open"));
        String flags = "\"show_my_banner_ads\": true, \"show_main_projects_analysis_ads\": true,"
                + " \"time_change_ad\": 600000, \"time_change_text\": 600000";

        // Without show_fixed_ad, the container is visible and its R.id.textView carries the stored
        // ad's title.
        remoteConfig("{" + flags + "}");
        MainAnalisisFragment tab = showTab();
        assertEquals(View.VISIBLE, tab.adsContainer.getVisibility());
        assertText("Notes app", tab.adsContainer, R.id.textView);

        // only fixed ads are asked for, and this one isn't
        remoteConfig("{" + flags + ", \"show_fixed_ad\": true}");
        tab = showTab();
        assertEquals(View.GONE, tab.adsContainer.getVisibility());
    }

    @Test
    public void anEmptyAdAnswerAfterTheTabWasLeftIsDropped() throws Exception {
        // no ad stored, so the banner and the big ads both take their fallback, after the tab is gone
        remoteConfig("{\"show_my_banner_ads\": true, \"show_main_projects_analysis_ads\": true,"
                + " \"show_my_big_ads\": true, \"show_challenge_analysis_ads\": true, \"show_country\": true}");
        // This test has no assertion. It passes when neither fragment throws as the fallback ad
        // answers arrive after it was removed, which the settle below lets happen.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        for (Fragment left : new Fragment[]{new MainAnalisisFragment(), new GoalAnalyticsFragment()}) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
            activity.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        }
        settle();
    }

    private static void remoteConfig(String json) throws Exception {
        // Overwrites the file on each call. Try-with-resources closes it, so the JSON is on disk
        // before the tab is built.
        try (FileWriter out = new FileWriter(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json"))) {
            out.write(json);
        }
    }
}
