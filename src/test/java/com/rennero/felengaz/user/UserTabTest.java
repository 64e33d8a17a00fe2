/*
 * Exercises the user tab's screens under Robolectric: the tag and unit editors, the settings
 * reminder, backup and restore, the archive, feedback, the update row and rewards. Data reaches
 * the Room database through AsyncTask and comes back through LiveData, so waitFor repeatedly
 * drains the serial AsyncTask queue and the main looper until a condition holds. value builds on
 * waitFor to read one LiveData emission. save and find drive the dialogs the screens open: save
 * fills the title of the newest dialog and presses its send button, and find searches a view tree.
 * closeDatabase drops the static database after each test so the next one opens a fresh database.
 */
package com.rennero.felengaz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennero.felengaz.lists.FeedBack;
import com.rennero.felengaz.lists.UpdateApp;
import com.rennero.felengaz.ui.users.UserInformationsFragment;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.rennero.felengaz.R;
import com.rennero.felengaz.database.DB_Main;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alarm.AlarmScheduler;
import app.listeners.ProjectMenuListener;
import app.listeners.TagMenuListener;
import app.listeners.UnitsMenuListener;
import model.Alarm;
import model.Page;
import model.Project;
import model.Tag;
import model.Todo;
import model.Unit;
import repository.ProjectRepository;
import repository.TodoRepository;
import viewmodel.AlarmViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.TodoViewModel;
import viewmodel.UserViewModel;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @After
    public void closeDatabase() {
        // The null check covers tests that never open the database.
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** Lets queued writes, Room's invalidation and the main looper run until the check holds. */
    static void waitFor(Callable<Boolean> check) throws Exception {
        // At most 400 rounds with a 10 ms sleep each, a few seconds in all, before the wait fails
        // with "timed out".
        for (int i = 0; i < 400; i++) {
            // Waiting on an empty task on AsyncTask's serial executor returns only after every
            // write queued before it has run.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... v) {
                    return null;
                }
            }.execute().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The check runs after the main looper is drained, so LiveData values posted by those
            // writes have already been delivered.
            if (check.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The LiveData's value once it has one. */
    static <T> T value(LiveData<T> live) throws Exception {
        // Slot 0 holds the delivered value and slot 1 a delivered flag, so a LiveData that emits
        // null still ends the wait.
        final Object[] box = {null, false};
        androidx.lifecycle.Observer<T> observer = v -> { box[0] = v; box[1] = true; };
        live.observeForever(observer);
        waitFor(() -> (Boolean) box[1]);
        // Removing the observer stops repeated calls, such as those inside waitFor checks, from
        // piling up observers.
        live.removeObserver(observer);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** Types a name into the open add/edit dialog and presses save. */
    static Dialog save(String name) {
        // Expects the screen to have just opened its add/edit dialog, whose save button carries
        // the id feedback_send.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.add_project_title)).getEditText().setText(name);
        dialog.findViewById(R.id.feedback_send).performClick();
        return dialog;
    }

    /**
     * Depth-first search that returns the first view of the given type, root included, or null
     * when the tree has none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void tagsAreAddedWithAPickedColourEditedSearchedAndDeleted() throws Exception {
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        // The tag list holds five tags before any is added, and filtering by "wor" narrows it to
        // one.
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 5);
        activity.tagAdapter.filter.filter("wor");
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 1);

        activity.findViewById(R.id.fabAddTodo).performClick();
        // A name of only two spaces is refused: the dialog stays open with an error on the title
        // field.
        Dialog dialog = save("  ");
        assertTrue(dialog.isShowing());
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.add_project_title)).getError());
        dialog.findViewById(R.id.tagColor).performClick();
        // The colour picker is a framework fragment shown through getFragmentManager, so its
        // pending transaction is run to make its dialog the latest one.
        activity.getFragmentManager().executePendingTransactions();
        GridLayout swatches = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridLayout.class);
        // Swatch 3 maps to colors[3], which both the button background and the saved tag must
        // carry.
        swatches.getChildAt(3).performClick();
        assertEquals(activity.colors[3], ((ColorDrawable) dialog.findViewById(R.id.tagColor).getBackground()).getColor());
        ((TextInputLayout) dialog.findViewById(R.id.add_project_title)).getEditText().setText("Gym");
        dialog.findViewById(R.id.feedback_send).performClick();
        assertFalse(dialog.isShowing());
        // Six tags after saving means the whole list was reloaded instead of the earlier "wor"
        // result, with the new tag last at index 5.
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 6);
        Tag gym = activity.tagAdapter.filteredTags.get(5);
        assertEquals("Gym", gym.name);
        assertEquals(activity.colors[3], gym.color);

        // The menu listener is built directly with a RoboMenuItem: edit reopens the dialog with
        // the tag, and delete removes it.
        new TagMenuListener(activity, gym).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        save("Sport");
        waitFor(() -> "Sport".equals(activity.tagAdapter.filteredTags.get(5).name));

        new TagMenuListener(activity, activity.tagAdapter.filteredTags.get(5)).onMenuItemClick(new RoboMenuItem(R.id.delete_project));
        waitFor(() -> activity.tagAdapter.filteredTags.size() == 5);
    }

    @Test
    public void unitsAreAddedEditedAndDeletedAndAnEmptyNameIsRefused() throws Exception {
        UnitsActivity activity = Robolectric.buildActivity(UnitsActivity.class).setup().get();
        // Four units exist before the test adds one.
        waitFor(() -> activity.unitAdapter.getItemCount() == 4);

        activity.findViewById(R.id.fabAddTodo).performClick();
        // The same dialog is reused: an empty name keeps it open, and a valid name then closes it.
        assertTrue(save("").isShowing());
        assertFalse(save("Chapters").isShowing());
        waitFor(() -> activity.unitAdapter.getItemCount() == 5);
        Unit chapters = activity.unitAdapter.filteredUnits.get(4);
        assertEquals("Chapters", chapters.name);

        new UnitsMenuListener(activity, chapters).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        save("Verses");
        waitFor(() -> "Verses".equals(activity.unitAdapter.filteredUnits.get(4).name));

        new UnitsMenuListener(activity, activity.unitAdapter.filteredUnits.get(4))
                .onMenuItemClick(new RoboMenuItem(R.id.delete_project));
        waitFor(() -> activity.unitAdapter.getItemCount() == 4);
    }

    @Test
    public void theReminderSwitchSchedulesTheDailyAlarmAtThePickedTimeAndOffCancelsIt() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        SwitchPreferenceCompat reminder = settings.findPreference("addAlarm");
        // Switching on opens a MaterialTimePicker under the tag "tag"; idling shows it before its
        // OK button is pressed.
        reminder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialTimePicker picker = (MaterialTimePicker) activity.getSupportFragmentManager().findFragmentByTag("tag");
        picker.requireDialog().findViewById(R.id.material_timepicker_ok_button).performClick();

        // The expected trigger is today at the picked hour and minute, or the same time tomorrow
        // when that moment has passed; the 1000 ms delta covers the dropped milliseconds.
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.HOUR_OF_DAY, picker.getHour());
        picked.set(Calendar.MINUTE, picker.getMinute());
        picked.set(Calendar.SECOND, 0);
        if (picked.getTimeInMillis() < System.currentTimeMillis()) picked.add(Calendar.DAY_OF_MONTH, 1);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(picked.getTimeInMillis(), shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime, 1000);
        assertTrue(reminder.isChecked());

        reminder.performClick();
        // Switching off must cancel the alarm with id 0 and leave no alarm scheduled.
        assertFalse(AlarmScheduler.isAlarmSet(activity, 0));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        // the process was killed in the background: a new one restores the screen with no statics set
        Bundle state = new Bundle();
        // Saving state and nulling the static preferences mimics a process restart; the rebuilt
        // screen must still read the alarm time summary from the "prefs" file.
        controller.saveInstanceState(state);
        SettingsActivity.preferences = null;
        settings = (PreferenceFragmentCompat) Robolectric.buildActivity(SettingsActivity.class).setup(state).get()
                .getSupportFragmentManager().findFragmentById(R.id.settings);
        assertEquals(activity.getSharedPreferences("prefs", 0).getString("myTimeOfAlarm", null),
                settings.findPreference("alarmTime").getSummary());
    }

    @Test
    public void aBackupIsEncryptedAndItsRestoreBringsBackTheTablesTheAlarmsAndTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the backup screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ProjectRepository projects = new ProjectDataViewModel(app).repository;
        new ProjectRepository.InsertTask(projects.dao, null).execute(new Project("Kept", "", new Date(), false, null, null)).get();
        int alarmId = (int) (long) new AlarmViewModel(app).insert(new Alarm(new Date(System.currentTimeMillis() + 3600000), "daily")).get();
        new TodoRepository.InsertTodoTask(new TodoViewModel(app).repository.dao).execute(new Todo("Call", "", "", "", 3, false, alarmId)).get();

        BackUp activity = Robolectric.buildActivity(BackUp.class).setup().get();
        File file = new File(app.getFilesDir(), "database.txt");
        activity.findViewById(R.id.back_up).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        // The document picker is answered with a file URI in the app's files directory, so the
        // test can read the backup back.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file contains neither the project name in plain text nor valid JSON, which shows the
        // content is encoded.
        assertFalse(saved.contains("Kept"));
        assertThrows(JsonParseException.class, () -> new Gson().fromJson(saved, JsonObject.class));

        // Both changes made after the backup, a new project and 50 more prize points, must be
        // undone by the restore.
        new ProjectRepository.InsertTask(projects.dao, null).execute(new Project("Added", "", new Date(), false, null, null)).get();
        UserViewModel users = new UserViewModel(app);
        Page user = value(users.getUser());
        int prize = user.prizeScore;
        user.prizeScore = prize + 50;
        users.update(user);
        waitFor(() -> value(users.getUser()).prizeScore == prize + 50);

        activity.findViewById(R.id.restore).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The restore finishes asynchronously, and the alarm being scheduled again is the signal
        // that it has run.
        waitFor(() -> AlarmScheduler.isAlarmSet(app, alarmId));
        List<Project> restored = value(new ProjectDataViewModel(app).allProjects);
        assertEquals(1, restored.size());
        assertEquals("Kept", restored.get(0).name);
        // The restored prize is checked both in the prefs copy "userPrize" and in the user row.
        waitFor(() -> app.getSharedPreferences("prefs", 0).getInt("userPrize", -1) == prize);
        assertEquals(prize, value(users.getUser()).prizeScore);
    }

    @Test
    public void anArchivedProjectIsListedInTheArchiveAndItsMenuRestoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProjectDataViewModel projects = new ProjectDataViewModel(app);
        Project project = new Project("Old", "", new Date(), false, null, null);
        project.id = (int) (long) new ProjectRepository.InsertTask(projects.repository.dao, null).execute(project).get();
        project.isArchive = true;
        // Archiving hides the project from allProjects, and the wait confirms this before the
        // archive screen opens.
        projects.update(project);
        waitFor(() -> value(projects.allProjects).isEmpty());

        Archive archive = Robolectric.buildActivity(Archive.class).setup().get();
        waitFor(() -> archive.projectsAdapter.getItemCount() == 1);
        Project listed = archive.projectsAdapter.filteredProjects.get(0);
        // On an archived project, the archive_project item moves it back: the archive list empties
        // and allProjects lists it again.
        new ProjectMenuListener(archive, listed).onMenuItemClick(new RoboMenuItem(R.id.archive_project));
        waitFor(() -> archive.projectsAdapter.getItemCount() == 0);
        assertEquals("Old", value(new ProjectDataViewModel(app).allProjects).get(0).name);
    }

    static UserInformationsFragment userTab(AppCompatActivity host) {
        UserInformationsFragment tab = new UserInformationsFragment();
        // commitNow attaches the tab synchronously, so requireView works right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void feedbackIsStoredWithTheVersionsAndAnEmptyOneIsRefused() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        userTab(host).requireView().findViewById(R.id.feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with no text keeps the dialog open.
        dialog.findViewById(R.id.feedback_send).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.feedback_edittext)).setText("More themes");
        dialog.findViewById(R.id.feedback_send).performClick();
        assertFalse(dialog.isShowing());

        // The feedback is read back from the Firestore "feedback" collection, which must hold
        // exactly one document with the text and Build.VERSION.RELEASE.
        List<com.google.firebase.firestore.DocumentSnapshot> stored =
                FirebaseFirestore.getInstance().collection("feedback").get().getResult().getDocuments();
        assertEquals(1, stored.size());
        FeedBack feedBack = stored.get(0).toObject(FeedBack.class);
        assertEquals("More themes", feedBack.getDescription());
        assertEquals(android.os.Build.VERSION.RELEASE, feedBack.getAndroidVersion());
    }

    @Test
    public void theUpdateRowShowsWhenRemoteConfigSaysSoAndOpensTheStoredLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes remote_config.json with showUpdate true into the files directory, and stores the
        // link under admin/update, before the tab is created.
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "remote_config.json"))) {
            out.write("{\"showUpdate\": true}");
        }
        FirebaseFirestore.getInstance().collection("admin").document("update").set(new UpdateApp("https://store/new"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View update = userTab(host).requireView().findViewById(R.id.updateApp);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        // Idling lets the link lookup finish, so an ACTION_VIEW intent with the stored URL has
        // been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://store/new", opened.getDataString());
    }

    @Test
    public void rewardsShowTheUsersPrizeAndSayWhenNoAdFills() throws Exception {
        Rewards rewards = Robolectric.buildActivity(Rewards.class).setup().get();
        int prize = value(new UserViewModel(RuntimeEnvironment.getApplication()).getUser()).prizeScore;
        waitFor(() -> String.valueOf(prize).equals(rewards.pointsView.getText().toString()));
        // Three seconds of looper time pass before moreCoins, which is expected to show the
        // noAdsfound toast when no ad fills.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        rewards.moreCoins(rewards.moreCoinsButton);
        assertEquals(rewards.getString(R.string.noAdsfound), ShadowToast.getTextOfLatestToast());
    }
}
