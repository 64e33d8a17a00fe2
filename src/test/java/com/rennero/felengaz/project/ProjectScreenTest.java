/*
 * UI tests of Tasks_Books_of_Project, covering its tasks, books and analytics tabs, and of
 * ChallengesAnalytics, over the real Room database. Helpers create rows through repositories and
 * view models, open the screen with a project's id and name, and call settle() after every action:
 * writes queue on AsyncTask's serial executor, Room runs queries on a background thread, and the
 * results reach the views through the main looper. Documents is a content provider that serves
 * files from the cache folder to the multi-book import under the project.documents authority.
 * After each test the singleton database is closed and cleared, so each test starts on a new
 * instance.
 */
package com.rennero.felengaz.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.rennero.felengaz.R;
import com.rennero.felengaz.ViewPdf;
import com.rennero.felengaz.add_all.Add_Challange;
import com.rennero.felengaz.add_all.Add_Edit_Project;
import com.rennero.felengaz.database.DB_Main;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;
import com.rennero.felengaz.ui.dashboard.DashboardTest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapters.GoalListAdapter;
import app.analytics.BookMenuListener;
import app.analytics.ProjectBooksFragment;

import model.Book;
import model.DateTime;
import model.Goal;
import model.GoalProject;
import model.Project;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;

import repository.ProjectRepository;
import util.DateTextFormatter;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.UserViewModel;

@RunWith(RobolectricTestRunner.class)
public class ProjectScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** Lets the queued writes, Room's queries and the main looper run. */
    private static void settle() throws Exception {
        // 40 rounds, each of which drains the serial executor, idles the main looper and sleeps 5
        // ms, about 200 ms or more in all. The count is fixed instead of waiting on a condition
        // because one action can set off several chains of write, query and redraw.
        for (int i = 0; i < 40; i++) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }
            }.execute().get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static <T> T value(androidx.lifecycle.LiveData<T> live) throws Exception {
        // Returns the last value delivered while settle() ran, or null if none came; it does not
        // fail on a missing value.
        final Object[] box = {null};
        androidx.lifecycle.Observer<T> observer = v -> box[0] = v;
        live.observeForever(observer);
        settle();
        live.removeObserver(observer);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /**
     * Inserts a project with both trailing references null and stores its new row id on the
     * object.
     */
    private Project project(String name) throws Exception {
        Project project = new Project(name, "", new Date(), false, null, null);
        project.id = (int) (long) new ProjectRepository.InsertTask(new ProjectDataViewModel(app).repository.dao, null).execute(project).get();
        return project;
    }

    /**
     * hoursDone is in hours and the target in minutes, as the rows show: minutes 120 with
     * hoursDone 0.5 displays "30/120". The goal ends one day from now and is linked to the project
     * through GoalProject.
     */
    private Goal goal(Project project, String name, float minutes, float hoursDone, boolean fromProject) throws Exception {
        Goal goal = new Goal(name, 10, new Date(0), new Date(System.currentTimeMillis() + 86400000L), minutes, "", fromProject, hoursDone, false);
        goal.id = (int) (long) new GoalViewModel(app).insert(goal).get();
        new ChallengesViewModel(app).insert(new GoalProject(goal.id, project.id));
        return goal;
    }

    /**
     * The screen reads project_id and project_name from its intent. settle() lets the tabs'
     * queries fill the views before the caller asserts.
     */
    private Tasks_Books_of_Project open(Project project) throws Exception {
        Intent intent = new Intent(app, Tasks_Books_of_Project.class)
                .putExtra("project_id", project.id).putExtra("project_name", project.name);
        Tasks_Books_of_Project activity = Robolectric.buildActivity(Tasks_Books_of_Project.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Serves the files of the cache folder as picked documents. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each uri maps to the cache file named by its last path segment, and the cursor
            // always has exactly one row.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment());
            // With no projection, the columns are the display name and the size.
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < row.length; i++) {
                // SIZE gets the file's length, the MIME-type column gets application/pdf, and any
                // other column gets the file name.
                row[i] = columns[i].equals(OpenableColumns.SIZE) ? (Object) file.length()
                        : columns[i].equals(DocumentsContract.Document.COLUMN_MIME_TYPE) ? "application/pdf" : file.getName();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // A read-only descriptor onto the same cache file that query() describes.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        /**
         * insert, delete and update change nothing, because the tests only read picked documents.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a small PDF into the cache folder and returns a content uri under project.documents.
     * The uri resolves only after Documents is registered for that authority.
     */
    private Uri pdf(String name) throws Exception {
        try (FileWriter out = new FileWriter(new File(app.getCacheDir(), name))) {
            out.write("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n");
        }
        return Uri.parse("content://project.documents/" + name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A date in the current month and year on the given day and hour. Minutes and seconds stay
     * those of the current time.
     */
    private static Date day(int dayOfMonth, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTime();
    }

    /** Records each "done/target" that a task row shows for another task than the one in its title. */
    private static List<String> watchRows(RecyclerView list) {
        List<String> misfilled = new ArrayList<>();
        GoalListAdapter adapter = (GoalListAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            GoalListAdapter.GoalViewHolder row = (GoalListAdapter.GoalViewHolder) list.getChildViewHolder(list.getChildAt(i));
            DashboardTest.onText(row.donePagesView, text -> {
                for (Goal task : adapter.allGoals) {
                    if (task.name.contentEquals(row.titleView.getText()) && !text.endsWith("/" + (int) task.hours)) misfilled.add(text + " on " + task.name);
                }
            });
        }
        return misfilled;
    }

    /** The task rows' "done/target" minutes, in list order. */
    private static String doneMinutes(RecyclerView list) throws Exception {
        // measure(0, 0) passes UNSPECIFIED specs. Laying out at 1000x2000 creates holders for the
        // rows, and settle() lets their binds finish.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        settle();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns a holder only for a row that is laid out;
            // the h2000dp qualifier on the test makes room for each row.
            rows.append(' ').append(((GoalListAdapter.GoalViewHolder) list.findViewHolderForAdapterPosition(i)).donePagesView.getText());
        }
        return rows.toString().trim();
    }

    @Test
    @Config(qualifiers = "h2000dp") // every task row laid out
    public void tasksTabCountsTasksAndLogsMinutesOnARunningTask() throws Exception {
        Project project = project("Thesis");
        // Outline has a 60-minute target with 1 hour done, so it is complete; Draft has 120
        // minutes with 0.5 hours done.
        goal(project, "Outline", 60, 1, true);
        goal(project, "Draft", 120, 0.5f, true);
        Tasks_Books_of_Project activity = open(project);
        // Two tasks, one of them done (Outline). The total is 60 + 120 = 180 minutes and the done
        // time is 60 + 30 = 90 minutes.
        assertEquals("2", text(activity, R.id.tasks_all));
        assertEquals("1", text(activity, R.id.tasks_done));
        assertEquals("180", text(activity, R.id.tasks_total_hours));
        assertEquals("90", text(activity, R.id.tasks_done_hours));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("60/60 30/120", doneMinutes(list)); // each task's own minutes done
        // Clicks Draft's row. The dialog logs 30 minutes with include-to-project checked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.units)).getEditText().setText("30");
        ((CheckBox) dialog.findViewById(R.id.includeToProject)).setChecked(true);
        dialog.findViewById(R.id.feedback_send).performClick();
        settle();
        // Done minutes rise from 90 to 120, because Draft now has 60 of 120.
        assertEquals("120", text(activity, R.id.tasks_done_hours));
        ProjectDataViewModel data = new ProjectDataViewModel(app);
        for (Goal goal : value(data.repository.dao.getProjectGoals(project.id))) {
            // Both tasks now have 1.0 hours done: Outline's 1 and Draft's 0.5 + 0.5.
            assertEquals(1f, goal.hoursDone, 0.001f);
        }
        // Because include-to-project was checked, the 30 minutes are also logged on the project as
        // 0.5 hours.
        assertEquals(0.5f, value(data.repository.dao.getHoursInRange(project.id, new Date(0), new Date())), 0.001f);

        shadowOf(activity).clickMenuItem(R.id.add_cha);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // add_cha opens Add_Challange for a result and flags the task as coming from a project.
        // The test then delivers a finished result directly.
        assertEquals(Add_Challange.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isGoalFromProject", false));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE", "Review")
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", 30f)
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE", new Date(0))
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE", new Date(System.currentTimeMillis() + 86400000L)));
        settle();
        // Review is the third task, with a 30-minute target and nothing done.
        assertEquals("3", text(activity, R.id.tasks_all));
        assertEquals("60/60 60/120 0/30", doneMinutes(list)); // the rows rebound after the writes
        Toolbar toolbar = activity.findViewById(R.id.non_sliding_view);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("REV", false);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Watching starts only now, so only the texts shown after the search and its reversal are
        // checked.
        List<String> misfilled = watchRows(list);
        for (int i = 0; i < 2; i++) { // the first row, searched onto Review, then back on its task
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            dialog = ShadowDialog.getLatestDialog();
            ((TextInputLayout) dialog.findViewById(R.id.units)).getEditText().setText("15");
            dialog.findViewById(R.id.feedback_send).performClick();
            settle();
        }
        // No row ever showed another task's target while the rows were rebound.
        assertEquals(List.of(), misfilled);
    }

    @Test
    public void pastFiveTasksAFreeUserPaysTenPrizeAndWithLessIsRefused() throws Exception {
        Project project = project("Big");
        // Five tasks already exist before the paid add.
        for (int i = 0; i < 5; i++) goal(project, "T" + i, 60, 0, true);
        Tasks_Books_of_Project activity = open(project);
        shadowOf(activity).clickMenuItem(R.id.add_cha);
        // A sixth task is added through the returned result, with no hours extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE", "T5")
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE", new Date(0))
                .putExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE", new Date()));
        settle();
        assertEquals("6", text(activity, R.id.tasks_all));
        // The prize score falls from the seeded 15 to 5, so adding past five tasks cost ten.
        assertEquals(5, value(new UserViewModel(app).getUser()).prizeScore);

        shadowOf(activity).clickMenuItem(R.id.add_cha);
        // With only 5 left, add_cha starts nothing and shows a dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void booksAddedToTheProjectAreCountedAndOneIsRemoved() throws Exception {
        // Storage permissions are granted up front, before any book is added.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Project project = project("Course");
        Tasks_Books_of_Project activity = open(project);
        ((ViewPager) activity.findViewById(R.id.view_tabs)).setCurrentItem(1);
        settle();
        for (String link : new String[]{"https://example.org/a.pdf", "https://example.org/b.pdf"}) {
            shadowOf(activity).clickMenuItem(R.id.add_bo);
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Add_Edit_Project.class.getName(), started.getComponent().getClassName());
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent()
                    .putExtra("com.rennero.felengaz.EXTRA_TITLE", link.substring(20))
                    .putExtra("com.rennero.felengaz.EXTRA_BOOK_LINK", link)
                    .putExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 10));
            settle();
        }
        assertEquals("2", text(activity, R.id.books_all));

        // Registers Documents for project.documents so that the uris from pdf() can be queried and
        // opened.
        Robolectric.setupContentProvider(Documents.class, "project.documents");
        shadowOf(activity).clickMenuItem(R.id.add_multi_bo);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Two uris in one ClipData, the form a multi-select ACTION_OPEN_DOCUMENT result takes.
        ClipData clip = ClipData.newRawUri("", pdf("c.pdf"));
        clip.addItem(new ClipData.Item(pdf("d.pdf")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
        assertEquals("4", text(activity, R.id.books_all));
        for (Book book : value(new ProjectDataViewModel(app).repository.dao.getProjectBooks(project.id))) {
            // Books added by link keep their 10 pages, while the imported files are stored with 1
            // page each.
            assertEquals(book.link.startsWith("https") ? 10 : 1, book.pages);
        }

        ProjectBooksFragment books = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProjectBooksFragment) books = (ProjectBooksFragment) fragment;
        }
        RecyclerView list = books.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicking the first row opens ViewPdf with that book's link as pdf_path.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPdf.class.getName(), opened.getComponent().getClassName());
        assertEquals(books.bookAdapter.filteredBooks.get(0).link, opened.getStringExtra("pdf_path"));
        // Calls the row's menu listener directly with the delete item, which takes the count from
        // 4 to 3.
        new BookMenuListener(books, books.bookAdapter.filteredBooks.get(0)).onMenuItemClick(new RoboMenuItem(R.id.delete_project));
        settle();
        assertEquals("3", text(activity, R.id.books_all));
        assertEquals(3, value(new ProjectDataViewModel(app).repository.dao.getProjectBooks(project.id)).size());
    }

    @Test
    public void analyticsGiveDaysWorkedBestDayAndRangeTotal() throws Exception {
        Project project = project("Gym");
        ProjectViewModel log = new ProjectViewModel(app);
        // 1, 2.5 and 0.5 hours on days 2, 3 and 5 of the current month, each at noon.
        log.insert(new DateTime(day(2, 12), 1, project.id));
        log.insert(new DateTime(day(3, 12), 2.5f, project.id));
        log.insert(new DateTime(day(5, 12), 0.5f, project.id));
        Tasks_Books_of_Project activity = open(project);
        ((ViewPager) activity.findViewById(R.id.view_tabs)).setCurrentItem(2);
        settle();
        // Three days were worked. The best day is day 3 with 2.5 hours, which is 150 minutes.
        assertEquals("3", text(activity, R.id.daysNumber));
        assertEquals(DateTextFormatter.formatDate(day(3, 12)), text(activity, R.id.dayBest));
        assertEquals("150 minutes", text(activity, R.id.dayBestMinutes));

        MaterialCalendarView calendar = activity.findViewById(R.id.calenderView);
        CalendarDay today = CalendarDay.today();
        // Selecting days 2 and 5 covers 2 through 5, so the total is (1 + 2.5 + 0.5) hours = 240
        // minutes.
        calendar.findViewWithTag(CalendarDay.from(today.getYear(), today.getMonth(), 2)).performClick();
        calendar.findViewWithTag(CalendarDay.from(today.getYear(), today.getMonth(), 5)).performClick();
        settle();
        assertEquals("240 minutes", text(activity, R.id.daysNumber1));
        // Selecting today before the write means the totals recorded next must come from today
        // alone.
        calendar.findViewWithTag(today).performClick();
        settle();
        Set<String> shown = new HashSet<>(); // every total shown after the write
        DashboardTest.onText(activity.findViewById(R.id.daysNumber1), shown::add);

        // Logs 30 minutes for the selected day through the yes and save controls.
        activity.findViewById(R.id.yesDid).performClick();
        ((TextInputLayout) activity.findViewById(R.id.units)).getEditText().setText("30");
        activity.findViewById(R.id.save).performClick();
        settle();
        // Minutes already logged today, looked up by day of month: day 2 gives 60, day 3 gives
        // 150, day 5 gives 30, and any other day gives 0. On the 3rd the expected text is "180
        // minutes".
        int loggedToday = today.getDay() > 5 ? 0 : new int[]{0, 0, 60, 150, 0, 30}[today.getDay()];
        assertEquals(Set.of(loggedToday + 30 + " minutes"), shown); // today's, never an earlier selection's
        assertEquals(DateTextFormatter.formatDate(day(3, 12)), text(activity, R.id.dayBest));
        // The project's whole range adds up to 1 + 2.5 + 0.5 + 0.5 = 4.5 hours.
        assertEquals(4.5f, value(new ProjectDataViewModel(app).repository.dao.getHoursInRange(project.id, new Date(0), new Date(Long.MAX_VALUE / 2))), 0.001f);
    }

    @Test
    public void challengeAnalyticsShowEachLinkedProjectsProgress() throws Exception {
        Project first = project("Reading");
        Project second = project("Writing");
        // The goal has a 120-minute target and is not marked as coming from a project. It is
        // linked to Reading here and to Writing on the next line.
        Goal goal = goal(first, "Month", 120, 0, false);
        new ChallengesViewModel(app).insert(new GoalProject(goal.id, second.id));
        new ProjectViewModel(app).insert(new DateTime(new Date(), 1, first.id));
        new ProjectViewModel(app).insert(new DateTime(new Date(), 0.5f, second.id));
        // The extras for this screen use the com.example prefix, unlike the com.rennero prefix of
        // the project screen's results.
        Intent intent = new Intent(app, ChallengesAnalytics.class)
                .putExtra("com.example.felengaz.EXTRA_GOAL_ID", goal.id)
                .putExtra("com.example.felengaz.EXTRA_GOAL_TITLE", goal.name)
                .putExtra("com.example.felengaz.EXTRA_GOAL_HOURS", goal.hours)
                .putExtra("com.example.felengaz.EXTRA_GOAL_START_DATE", goal.startDate)
                .putExtra("com.example.felengaz.EXTRA_GOAL_END_DATE", goal.endDate);
        ChallengesAnalytics activity = Robolectric.buildActivity(ChallengesAnalytics.class, intent).setup().get();
        settle();
        // With two linked projects, the card showing per-project percentages is visible.
        assertEquals(View.VISIBLE, activity.percentProjectsCard.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(((TextView) row.findViewById(R.id.textView)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.percent_pagesDone)).getText()).append(';');
        }
        // 1 hour on Reading is 60 of 120 minutes, which is 50%; 0.5 hours on Writing is 30 of 120,
        // which is 25%. Both are formatted with two decimals.
        assertTrue(rows.toString(), rows.toString().contains("Reading " + String.format("%.2f", 50f) + "%"));
        assertTrue(rows.toString(), rows.toString().contains("Writing " + String.format("%.2f", 25f) + "%"));
    }
}
