package planning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;
import com.rennero.felengaz.alarm.ServiceLauncher;
import com.rennero.felengaz.database.DB_Main;
import com.rennero.felengaz.ui.dashboard.DashboardTest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapters.PlansAdapter;
import alarm.AlarmScheduler;
import model.Alarm;
import model.DateTime;
import model.Page;
import model.Plan;
import model.Project;
import model.Todo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import repository.PlanRepository;
import repository.ProjectRepository;
import repository.TodoRepository;
import viewmodel.AlarmViewModel;
import viewmodel.PlanViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.TodoViewModel;
import viewmodel.UserViewModel;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's AlarmManager, through which the tests read the alarms the app
     * set and their trigger times.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void openDatabase() throws Exception {
        // Opening the writable database creates it now rather than on the first query made by the
        // code under test.
        DB_Main.getInstance(app).getOpenHelper().getWritableDatabase();
        settle();
    }

    @After
    public void closeDatabase() {
        // Closing and clearing the static instance keeps one test's database from reaching the
        // next test.
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** Lets the queued AsyncTasks and Room's LiveData queries finish and deliver. */
    private static void settle() throws Exception {
        // AsyncTask.execute() runs on the serial executor, so get() on this empty task returns
        // only after tasks queued before it on that executor have run. Idling the main looper then
        // delivers the results and LiveData values they posted, and the short sleep gives other
        // background threads time. Eight rounds, at least 160 ms in all, let work queued by one
        // delivery be drained in a later round.
        for (int i = 0; i < 8; i++) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }
            }.execute().get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static <T> T value(LiveData<T> live) throws Exception {
        // A one-element array lets the lambda store the value; the observer stays attached, and
        // the result is the last value delivered during settle(), or null if none came.
        final Object[] box = {null};
        live.observeForever(v -> box[0] = v);
        settle();
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    private AppCompatActivity host(Fragment fragment) throws Exception {
        // setup() takes the activity through create, start and resume, and commitNow() adds the
        // fragment at once, so its views exist when this returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /** Opens the form the host started, lets the user fill it with fill, and saves it. */
    private AddEventsPlans saveForm(AppCompatActivity host, java.util.function.Consumer<AddEventsPlans> fill) throws Exception {
        // Takes the start the host recorded for the form and builds the form from that same
        // intent, so it sees the extras the fragment sent.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<AddEventsPlans> controller = Robolectric.buildActivity(AddEventsPlans.class, request.intent).setup();
        AddEventsPlans form = controller.get();
        settle();
        fill.accept(form);
        settle();
        // Saving goes through the same menu item id the form's toolbar uses.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.save_note));
        settle();
        // Robolectric does not pass results between activities itself, so only a form that
        // finished hands its result code and intent back to the host; a form that refused its
        // input stays open and the host receives nothing.
        if (form.isFinishing())
            shadowOf(host).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        return form;
    }

    private void choose(PlanningFragment fragment, Calendar day) {
        // CalendarDay.from takes a month from 1 to 12 while Calendar.MONTH counts from 0, so
        // March, Calendar.MONTH 2, is passed as 3.
        CalendarDay calendarDay = CalendarDay.from(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        View cell = fragment.calendarView.findViewWithTag(calendarDay);
        // No cell carries the tag when the day lies outside the shown month. The test then clicks
        // the third child of the calendar's first child, which it uses to move one month forward,
        // and looks again, so only days up to the next month can be chosen.
        if (cell == null) {
            ((ViewGroup) fragment.calendarView.getChildAt(0)).getChildAt(2).performClick();
            cell = fragment.calendarView.findViewWithTag(calendarDay);
        }
        cell.performClick();
    }

    @Test
    public void aWeeklyPlanCostsAFreeUserFiveAndRepeatsOnItsWeekdayOnly() throws Exception {
        Project project = new Project("Reading", "", new Date(), false, null, 1);
        // get() waits for the insert and yields the new row id as a Long, unboxed and narrowed to
        // the int id field.
        project.id = (int) (long) new ProjectRepository.InsertTask(new ProjectDataViewModel(app).repository.dao, null).execute(project).get();
        PlanningFragment fragment = new PlanningFragment();
        AppCompatActivity host = host(fragment);
        // With nothing stored yet, the fragment is expected to show its empty view.
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        fragment.addPlanButton.performClick();
        saveForm(host, form -> {
            // Positions index the spinners' adapters; false selects without animation.
            form.projectSpinner.setSelection(1, false);
            form.repeatSpinner.setSelection(2, false);
            form.minutesLayout.getEditText().setText("30");
        });
        // The saved plan must reach the fragment's adapter with the chosen project and the typed
        // minutes.
        assertEquals(1, fragment.adapter.plans.size());
        assertEquals(project.id, fragment.adapter.plans.get(0).projectId);
        assertEquals(30f, fragment.adapter.plans.get(0).minutes, 0);
        assertEquals(10, value(new UserViewModel(app).getUser()).prizeScore);

        fragment.addPlanButton.performClick();
        AddEventsPlans second = saveForm(host, form -> {
            form.projectSpinner.setSelection(1, false);
            form.minutesLayout.getEditText().setText("10");
        });
        // A second plan for the same project is expected to be refused: the form stays open and
        // shows its project error.
        assertFalse(second.isFinishing());
        assertEquals(View.VISIBLE, second.errorProjectView.getVisibility());

        // a week or more ahead, on a day whose numbers can't be read as the weekday's
        Calendar day = Calendar.getInstance();
        // Stepping whole weeks keeps today's weekday. For example, from the 20th, +7 gives the
        // 27th (too late), +7 gives the 3rd or 4th of next month (too early), and +7 gives the
        // 10th or 11th, which passes; so the day always falls in this or the next month, where
        // choose() can reach it.
        do {
            day.add(Calendar.DAY_OF_MONTH, 7);
        } while (day.get(Calendar.DAY_OF_MONTH) < 9 || day.get(Calendar.DAY_OF_MONTH) > 26);
        choose(fragment, day);
        settle();
        assertEquals(View.VISIBLE, fragment.plansList.getVisibility());
        // The day after a day from 9 to 26 is 10 to 27 of the same month, so no month change is
        // needed and its weekday differs from the plan's.
        day.add(Calendar.DAY_OF_MONTH, 1);
        choose(fragment, day);
        settle();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.plansList.getVisibility());
    }

    /** Lays the plan rows out once their data and progress have arrived, and returns the first. */
    private PlansAdapter.PlanViewHolder firstRow(RecyclerView list) throws Exception {
        // Two rounds because the plans and then each row's progress arrive in separate deliveries,
        // and each layout binds what has arrived so far; measure(0, 0) passes unspecified specs
        // and the 1000 by 1000 layout gives the rows room.
        for (int i = 0; i < 2; i++) {
            settle();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
        }
        return (PlansAdapter.PlanViewHolder) list.getChildViewHolder(list.getChildAt(0));
    }

    @Test
    public void aPlanRowShowsOnlyItsOwnProgressAfterAnotherDayIsChosen() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int[] projectIds = new int[2];
        for (int i = 0; i < 2; i++) {
            Project project = new Project(i == 0 ? "Reading" : "Writing", "", new Date(), false, null, 1);
            projectIds[i] = (int) (long) new ProjectRepository.InsertTask(new ProjectDataViewModel(app).repository.dao, null).execute(project).get();
            // The first project gets a one-off plan of 30 for today and the second one of 60 for
            // tomorrow, so each day is expected to show a single row.
            Plan plan = new Plan(i == 0 ? 30 : 60, "", i == 0 ? new Date() : tomorrow.getTime(), "", "", "once", projectIds[i]);
            new PlanRepository.InsertPlanTask(new PlanViewModel(app).repository.planDao, null).execute(plan).get();
        }
        PlanningFragment fragment = new PlanningFragment();
        host(fragment);
        PlansAdapter.PlanViewHolder row = firstRow(fragment.plansList);
        assertEquals("0/30", row.doneCountView.getText().toString());
        choose(fragment, tomorrow);
        // assertSame requires the RecyclerView to rebind the same holder for tomorrow's plan,
        // which is what would let a progress listener left over from today's plan reach this row.
        assertSame(row, firstRow(fragment.plansList));
        assertEquals("0/60", row.doneCountView.getText().toString());
        List<String> shown = new ArrayList<>(); // what the row, now tomorrow's plan, is given
        DashboardTest.onText(row.doneCountView, shown::add);
        // Logging progress for the first project changes only today's plan's data; every text the
        // reused row receives afterwards must still be out of tomorrow's 60.
        new ProjectViewModel(app).insert(new DateTime(new Date(), 0.5f, projectIds[0]));
        settle();
        assertTrue(shown.toString(), shown.stream().allMatch(text -> text.endsWith("/60")));
    }

    @Test
    public void aTodoAlarmPostsRearmsDailyAndIsCancelledWithTheTodo() throws Exception {
        TodoFragment fragment = new TodoFragment();
        AppCompatActivity host = host(fragment);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, 2);
        // Seconds and milliseconds are zeroed so the alarm's trigger time can be compared exactly.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);

        fragment.addTodoFab.performClick();
        saveForm(host, form -> {
            form.titleLayout.getEditText().setText("Call Sam");
            form.alarmDateTime = time.getTime();
            form.alarmRepeatSpinner.setSelection(1, false);
        });
        Todo todo = fragment.adapter.allTodos.get(0);
        assertEquals("Call Sam", todo.title);
        EditText search = ((TextInputLayout) fragment.getView().findViewById(R.id.search_todo)).getEditText();
        search.setText("milk");
        settle();
        // The filter is expected to match the title regardless of case: a lowercase query finds
        // the capitalised title, and an unrelated one finds nothing.
        assertEquals(0, fragment.adapter.getItemCount());
        search.setText("sam");
        settle();
        assertEquals(1, fragment.adapter.getItemCount());
        assertTrue(AlarmScheduler.isAlarmSet(app, todo.alarmId));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(time.getTimeInMillis(), alarm.getTriggerAtMs());

        // The intent saved in the alarm's PendingIntent is what AlarmManager would broadcast when
        // it fires; it is handed straight to ServiceLauncher.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // the alarm's sound, which Robolectric's media player plays once it knows it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.consequence)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        new ServiceLauncher().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Call Sam", shadowOf(shadowOf(notifications).getNotification(todo.alarmId)).getContentTitle());
        long nextDay = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
        // Firing is expected to re-arm the alarm a day on, counted from the moment of firing, so a
        // minute of tolerance covers the time the test itself takes.
        assertEquals(nextDay, alarms.getNextScheduledAlarm().getTriggerAtMs(), 60_000);

        new ProjectMenuListener(fragment, todo).onMenuItemClick(new RoboMenuItem(R.id.delete_project));
        settle();
        assertFalse(AlarmScheduler.isAlarmSet(app, todo.alarmId));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(value(new TodoViewModel(app).todos).isEmpty());
    }

    @Test
    public void aRebootArmsTheStoredAlarmsAndTheDailyReminderAgain() throws Exception {
        Date at = new Date(System.currentTimeMillis() + 3_600_000);
        int alarmId = (int) (long) new AlarmViewModel(app).insert(new Alarm(at, "weekly")).get();
        new TodoRepository.InsertTodoTask(new TodoViewModel(app).repository.dao).execute(new Todo("Water plants", "", "", "", 0, false, alarmId)).get();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("addAlarm", true).commit();
        long reminder = System.currentTimeMillis() - 3_600_000;
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putLong("alarmTimeSetting", reminder).commit();

        new ServiceLauncher().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertTrue(AlarmScheduler.isAlarmSet(app, alarmId));
        // The daily reminder is expected under alarm id 0.
        assertTrue(AlarmScheduler.isAlarmSet(app, 0));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertTrue(scheduled.stream().anyMatch(a -> a.getTriggerAtMs() == at.getTime()));
        // A reminder time already past is expected to be moved one day on. At 09:00 with a
        // reminder of 08:00, the alarm is due at 08:00 tomorrow, which is the reminder plus
        // 86,400,000 ms; the stored alarm keeps its exact time.
        assertTrue(scheduled.stream().anyMatch(a -> a.getTriggerAtMs() == reminder + AlarmManager.INTERVAL_DAY));
    }
}
