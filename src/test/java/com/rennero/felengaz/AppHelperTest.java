/*
 * Tests run on Robolectric's paused main looper, so posted work happens only when the test idles
 * it; database writes are awaited by draining AsyncTask's serial executor, and DB_Main's static
 * instance is reset after every test. The dialog test presses showLimitDialog's buttons one by one
 * and checks the activity started or the toast shown; the user test saves and reloads a Page, then
 * reads prize_score from the raw row.
 */
package com.rennero.felengaz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.rennero.felengaz.database.DB_Main;
import com.rennero.felengaz.user.Rewards;

import java.time.Duration;

import model.Page;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** AppHelper's free-user rules: the limit dialog, prize for focused minutes, the user kept in prefs. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * DB_Main keeps a static instance; closing and nulling it makes the next test's getInstance
     * open a fresh database for that test's application.
     */
    @After
    public void closeDatabase() {
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /**
     * Each call opens a new dialog, so getLatestDialog is the one just shown; idling then runs
     * whatever the click posted.
     */
    private void press(AppCompatActivity activity, int button) {
        AppHelper.showLimitDialog(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void limitDialogOpensRewardsOrAsksForAnAdAndSaysWhenNoneFills() {
        // setup drives the activity through create, start and resume so it can host a dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        press(activity, DialogInterface.BUTTON_NEGATIVE);
        // getNextStartedActivity returns the intent the shadow recorded for the started activity.
        assertEquals(Rewards.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        press(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(app.getString(R.string.loading_ads), ShadowToast.getTextOfLatestToast());
        // idleFor moves the paused looper's clock on one second and runs what came due; the second
        // toast appears only then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.noAdsfound), ShadowToast.getTextOfLatestToast());

        // A null active network makes the same button reach the connection check instead of
        // loading an ad.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        press(activity, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(app.getString(R.string.checkConnection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSavedUserLoadsBackAndEarnsTwelvePrizeAMinute() throws Exception {
        // Opening the database first makes its tables exist before saveUser and the raw query.
        DB_Main.getInstance(app).getOpenHelper().getWritableDatabase();
        Page user = new Page("Sam", "Cake", 15);
        user.id = 1;
        AppHelper.saveUser(app, user);
        Page loaded = AppHelper.loadUser(app);
        // One joined string checks all four fields in one assertion and shows them together on a
        // mismatch.
        assertEquals("1 Sam Cake 15", loaded.id + " " + loaded.userName + " " + loaded.prizeName + " " + loaded.prizeScore);

        // 2.5 minutes at 12 a minute adds 30 to the saved 15, giving the 45 checked below.
        new AppHelper().addRewardMinutes(2.5f);
        // An empty task run and awaited on the serial executor returns only after any AsyncTask
        // queued before it, so an earlier queued write is done.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... v) {
                return null;
            }
        }.execute().get();
        // The raw query reads the stored column directly, with no DAO or LiveData in between.
        try (Cursor c = DB_Main.instance.getOpenHelper().getReadableDatabase().query("SELECT prize_score FROM Users WHERE user_id = 1")) {
            c.moveToFirst();
            assertEquals(45, c.getInt(0));
        }
    }
}
