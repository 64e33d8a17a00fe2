/*
 * Robolectric tests of the app shell: the splash screen hands off to MainActivity, whose bottom
 * navigation shows one tab fragment at a time; a rating dialog appears on certain launches; and
 * reminder alarms are scheduled and fired. Each test builds real activities and drains the main
 * looper before it asserts, because fragment transactions and posted work run only when the looper
 * idles. Application state, including shared preferences and the shadow AlarmManager, lasts for
 * the whole test method, so repeated launch() calls inside one test see what earlier launches left
 * behind.
 */
package com.rennero.felengaz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rennero.felengaz.alarm.NotifyMessing;
import com.rennero.felengaz.splashscreen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Drives a new MainActivity through create, start and resume, then idles the main looper so
     * work posted during startup has run before the caller asserts.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashOpensMainWithDashboardAndNavigationSwitchesTabs() {
        // setup() runs the splash through its lifecycle. The test takes the Intent the splash
        // started instead of building its own, so MainActivity starts exactly as the splash asked.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The controller is kept so that this same activity can be recreated later, as on a
        // configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after start the dashboard tab is the visible one, not home.
        assertFalse(activity.dashboardFragment.isHidden());
        assertTrue(activity.homeFragment.isHidden());

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // ids[i] and tabs[i] pair each navigation item with the fragment it must reveal. Dashboard
        // comes last, so the loop ends on the tab the activity started with.
        int[] ids = {R.id.navigation_home, R.id.navigation_plans, R.id.navigation_analysis,
                R.id.navigation_user, R.id.navigation_dashboard};
        Fragment[] tabs = {activity.homeFragment, activity.plansFragment, activity.analysisFragment,
                activity.userInfoFragment, activity.dashboardFragment};
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment tab : tabs) {
                // For each selection exactly one fragment is visible, the one paired with ids[i];
                // every other tab must be hidden.
                assertEquals(tab == tabs[i], !tab.isHidden());
            }
            // currentFragment must be the very instance that was just revealed, not an equal copy.
            assertSame(tabs[i], activity.currentFragment);
        }

        // turning the screen rebuilds the tabs once, with only the dashboard shown
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : activity.fragmentManager.getFragments()) {
            if (!tab.isHidden()) shown.add(tab);
        }
        // The fragment count equals the five tabs, so recreation did not leave the restored
        // fragments next to a newly added set, which would give ten.
        assertEquals(tabs.length, activity.fragmentManager.getFragments().size());
        assertEquals(List.of(activity.dashboardFragment), shown);
    }

    @Test
    public void rateDialogOnEveryFifthLaunchUntilNeverAsk() {
        // Launches one to four must show no dialog. ShadowDialog.reset() forgets the previous
        // latest dialog, so an earlier dialog cannot satisfy or spoil the check.
        for (int launch = 1; launch <= 4; launch++) {
            ShadowDialog.reset();
            launch();
            assertNull("launch " + launch, ShadowDialog.getLatestDialog());
        }
        // The fifth launch is the first one that shows the dialog.
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.checkBoxneverask)).setChecked(true);
        ((Button) dialog.findViewById(R.id.buttondismiss)).performClick();
        // The dialog closes after it is dismissed with never-ask checked. The following launches
        // six to ten include launch 10, where a fifth-launch rhythm would show the dialog again,
        // and all of them must stay silent.
        assertFalse(dialog.isShowing());

        for (int launch = 6; launch <= 10; launch++) {
            ShadowDialog.reset();
            launch();
            assertNull("launch " + launch, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void aDailyReminderSetDaysAgoIsArmedForItsNextTime() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("addAlarm", true).commit();
        // The reminder is now plus one hour, moved three days back. The stored time is therefore
        // in the past, but its time of day is still ahead today: at 10:00 it stores 11:00 three
        // days ago.
        Calendar reminder = Calendar.getInstance();
        reminder.add(Calendar.HOUR_OF_DAY, 1);
        reminder.add(Calendar.DAY_OF_MONTH, -3);
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putLong("alarmTimeSetting", reminder.getTimeInMillis()).commit();
        launch();
        // Adding the three days back gives today at that time, one hour from now. An alarm must be
        // scheduled for exactly that millisecond.
        reminder.add(Calendar.DAY_OF_MONTH, 3);
        assertTrue(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .anyMatch(alarm -> alarm.getTriggerAtMs() == reminder.getTimeInMillis()));
    }

    @Test
    public void startArmsMissedDayAlarmWhichNotifiesAndRearms() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // before is taken ahead of launch, so the 23-hour lower bound holds however long startup
        // takes.
        long before = System.currentTimeMillis();
        launch();
        AlarmManager.AlarmClockInfo next = alarms.getNextAlarmClock();
        assertNotNull(next);
        // 23 * 3600_000L ms is 23 hours. The next alarm clock must lie at least that far after the
        // launch began.
        assertTrue(next.getTriggerTime() >= before + 23 * 3600_000L);

        // The alarm clock's show PendingIntent carries the broadcast intent, and the test delivers
        // that intent to NotifyMessing by hand.
        Intent fired = shadowOf(next.getShowIntent()).getSavedIntent();
        assertEquals(NotifyMessing.class.getName(), fired.getComponent().getClassName());
        // fire it two days later
        fired.putExtra("lastActiveTime", before - 2 * 24 * 3600_000L - 60_000L);
        // Drops the alarms left by the launch from the shadow's list before the receiver runs.
        shadowOf(alarms).getScheduledAlarms().clear();
        // Robolectric's media player needs to know the sound it plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse("android.resource://"
                + context.getPackageName() + "/" + R.raw.consequence)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        new NotifyMessing().onReceive(context, fired);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, and its title is the twoDayLeft string, matching the
        // gap set above.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(context.getString(R.string.twoDayLeft),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
        // The receiver arms the alarm again: the next alarm clock is once more at least 23 hours
        // after the current time.
        assertTrue(alarms.getNextAlarmClock().getTriggerTime() >= System.currentTimeMillis() + 23 * 3600_000L);
    }
}
