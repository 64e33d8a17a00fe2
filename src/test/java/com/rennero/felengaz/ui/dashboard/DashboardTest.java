/*
 * Drives the dashboard under Robolectric, with a new DashboardFragment added to a plain
 * AppCompatActivity before each test. Tests tap its menu items, take the activity each tap starts
 * for a result, fill and save that form through form(), and hand the result back to the host. Room
 * writes and LiveData results arrive from other threads, so checks go through settle, assertSoon
 * and value, which pump the AsyncTask executor and the main looper until values appear. The nested
 * Documents provider serves cache files as picked PDFs for the import test. After each test the
 * database singleton is closed and Lifecycle's shared view model factory is reset.
 */
package com.rennero.felengaz.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Challange;
import com.rennero.felengaz.database.DB_Main;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import adapters.BookListAdapter;
import adapters.GoalsAdapter;
import adapters.ProjectAdapter;
import adapters.ProjectsAdapter;
import app.books.ChallengesFragment;
import model.Book;
import model.DateTime;
import model.Goal;
import model.GoalProject;
import model.Page;
import model.Project;
import repository.ProjectRepository;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.UserViewModel;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** The dashboard's jobs, driven through its tabs and the forms it opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppCompatActivity host;
    private DashboardFragment dash;

    @Before
    public void openDashboard() throws Exception {
        // Drops any database left open by an earlier test, and the cached factory, before the
        // fragment is built. Its view models then start on this test's Application.
        closeDatabase();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        host = controller.setup().get();
        dash = new DashboardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dash).commitNow();
        settle();
    }

    @After
    public void closeDatabase() throws Exception {
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
        // Lifecycle keeps the first Application it sees in its view model factory, and view
        // models made with it would open that test's database.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Lets the queued writes, the LiveData queries and the main looper run out. */
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            // An empty AsyncTask is run and waited on with get(). AsyncTask's default executor is
            // serial, so get() returns only after tasks queued before it have run; the main looper
            // then delivers what they posted. Thirty rounds allow chains of write, query and
            // callback to finish.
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

    /** Waits a few seconds at most for actual to give expected, then asserts it. */
    static void assertSoon(Object expected, Callable<Object> actual) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Tries up to 100 rounds, each followed by a full settle, and counts a
            // RuntimeException as not ready. The final call sits outside the try, so a timeout
            // fails with the real value or exception.
            try {
                if (expected.equals(actual.call())) break;
            } catch (RuntimeException notYet) {
                // e.g. a row that is not laid out yet
            }
            settle();
        }
        assertEquals(expected, actual.call());
    }

    static <T> T value(LiveData<T> live) throws Exception {
        List<T> box = new ArrayList<>();
        Observer<T> observer = box::add;
        // observeForever needs no lifecycle owner and gets the current value if one is set, then
        // later ones. The loop stops at the first delivery, and the last value received is
        // returned. If nothing arrives within 100 settles, box.get(-1) throws.
        live.observeForever(observer);
        for (int i = 0; i < 100 && box.isEmpty(); i++) settle();
        live.removeObserver(observer);
        return box.get(box.size() - 1);
    }

    /**
     * Writes into the EditText wrapped by the TextInputLayout with the given id.
     */
    static void type(Activity form, int layout, String text) {
        ((TextInputLayout) form.findViewById(layout)).getEditText().setText(text);
    }

    /**
     * Like Consumer but allowed to throw, so fill lambdas can call assertSoon and other helpers
     * that throw checked exceptions.
     */
    interface Fill {
        void accept(Activity form) throws Exception;
    }

    /** Opens the form that was started for a result, fills it, saves it and hands its result back. */
    private Activity form(Fill fill) throws Exception {
        // Takes the next pending start-for-result off the host, so each call handles one tap.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no form opened", started);
        // The form class is looked up from the intent's component, so one helper serves the
        // project, book and challenge forms.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity form = Robolectric.buildActivity(type, started.intent).setup().get();
        settle();
        fill.accept(form);
        shadowOf(form).clickMenuItem(R.id.save_note);
        // Only a finishing form hands back its result. When validation keeps the form open,
        // nothing is delivered and the caller inspects the returned form instead.
        if (form.isFinishing()) {
            shadowOf(host).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        }
        settle();
        return form;
    }

    private void tapMenu(int id) {
        // Calls the fragment's handler directly with an item that carries only the id, bypassing
        // the toolbar.
        dash.onOptionsItemSelected(new RoboMenuItem(id));
    }

    private List<Project> projects() throws Exception {
        // Reads active projects from the DAO rather than from an adapter, so the checks see what
        // was actually stored.
        return value(dash.projectsViewModel.repository.dao.getActiveProjects());
    }

    @Test
    public void projectsAreListedUnderTheirTagThenEditedAndArchived() throws Exception {
        // Thesis gets the first tag and Guitar is left untouched, so Guitar shows in the main list
        // and Thesis only on the Work card.
        tapMenu(R.id.add_pro);
        form(f -> {
            type(f, R.id.add_project_title, "Thesis");
            ((Spinner) f.findViewById(R.id.tag_spinner)).setSelection(1); // the first tag, "Work"
        });
        tapMenu(R.id.add_pro);
        form(f -> type(f, R.id.add_project_title, "Guitar"));

        app.books.ProjectsFragment tab = dash.projectsFragment;
        assertSoon(List.of("Guitar"), () -> names(tab.mainProjectsAdapter.filteredProjects));
        assertSoon(List.of("Work: [Thesis]"), this::tagCards);
        List<String> misfilled = watchCards();

        tapMenu(R.id.add_pro);
        form(f -> {
            type(f, R.id.add_project_title, "Essay");
            ((Spinner) f.findViewById(R.id.tag_spinner)).setSelection(2); // "Studying"
        });
        assertSoon(List.of("Work: [Thesis]", "Studying: [Essay]"), this::tagCards);
        // projects().get(0) is Thesis, the first stored row. Moving it to Studying leaves no
        // visible Work card and puts both projects on one card.
        new app.books.ProjectMenuListener(tab, projects().get(0)).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        form(f -> ((Spinner) f.findViewById(R.id.tag_spinner)).setSelection(2));
        assertSoon(List.of("Studying: [Thesis, Essay]"), this::tagCards);
        // No watched card showed one tag's name while bound to another during these rebinds.
        assertEquals(List.of(), misfilled);

        Project guitar = tab.mainProjectsAdapter.filteredProjects.get(0);
        new app.books.ProjectMenuListener(tab, guitar).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        form(f -> type(f, R.id.add_project_title, "Bass"));
        // Renaming keeps the stored order, so Bass stands where Guitar was.
        assertEquals(List.of("Thesis", "Bass", "Essay"), names(projects()));

        // projects().get(1) is Bass, and archiving removes it from the active list.
        new app.books.ProjectMenuListener(tab, projects().get(1)).onMenuItemClick(new RoboMenuItem(R.id.archive_project));
        settle();
        assertEquals(List.of("Thesis", "Essay"), names(projects()));
    }

    /** Records each tag name that a card shows while bound to another tag. */
    private List<String> watchCards() {
        List<String> misfilled = new ArrayList<>();
        RecyclerView list = dash.projectsFragment.getView().findViewById(R.id.recyclerView);
        // Only cards on screen right now get a listener, so cards created later are not watched.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder card = list.getChildViewHolder(list.getChildAt(i));
            onText(((ProjectsAdapter.ProjectTagViewHolder) card).tagName, text -> {
                int at = card.getLayoutPosition(); // -1 while the card is recycled
                // The card's new text is compared with the name of the entry at its position in
                // projectsAdapter's filtered list.
                String bound = at < 0 ? null : dash.projectsFragment.projectsAdapter.filteredProjects.get(at).name;
                if (bound != null && !bound.equals(text)) misfilled.add(text + " on " + bound);
            });
        }
        return misfilled;
    }

    /** Hands each text the view is given from now on to then. */
    public static void onText(TextView view, Consumer<String> then) {
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                then.accept(s.toString());
            }
        });
    }

    /** The Projects tab's visible tag cards, each with the projects it shows. */
    private List<String> tagCards() {
        RecyclerView list = dash.projectsFragment.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out with large bounds makes the RecyclerView create holders for the
        // rows within them. A row without a holder returns null, and reading its tagCard then
        // throws, which assertSoon treats as not ready.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ProjectsAdapter.ProjectTagViewHolder card = (ProjectsAdapter.ProjectTagViewHolder) list.findViewHolderForAdapterPosition(i);
            if (card.tagCard.getVisibility() == View.VISIBLE) {
                cards.add(card.tagName.getText() + ": " + names(((ProjectAdapter) card.tagRecycler.getAdapter()).filteredProjects));
            }
        }
        return cards;
    }

    private Project project(String name) throws Exception {
        Project project = new Project(name, "", new Date(), false, null, null);
        // Inserts through the repository's InsertTask without a form. get() waits for the row id,
        // a Long that is unboxed and narrowed to int, and the id is written back so tests can link
        // to the project.
        project.id = (int) (long) new ProjectRepository.InsertTask(dash.projectsViewModel.repository.dao, null).execute(project).get();
        return project;
    }

    private void setPrize(int prize) throws Exception {
        // Reads the current user row, changes only prizeScore and writes it back. It then waits
        // until the dashboard mirrors the value into its prefs, so the next add check sees it.
        Page user = value(new UserViewModel(app).getUser());
        user.prizeScore = prize;
        new UserViewModel(app).update(user);
        assertSoon(prize, () -> dash.prefs.getInt("userPrize", -1)); // the dashboard keeps it there
    }

    @Test
    public void eleventhProjectNeedsAndCostsTenPrize() throws Exception {
        // Ten projects are stored directly, and the count the dashboard keeps in prefs must reach
        // 10 before the prize check.
        for (int i = 0; i < 10; i++) project("p" + i);
        assertSoon(10, () -> dash.prefs.getInt("getTotalProjectsCount", 0));
        setPrize(0);
        tapMenu(R.id.add_pro);
        // With a prize of 0, the eleventh project opens no form and a dialog is shown instead.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        setPrize(20);
        tapMenu(R.id.add_pro);
        form(f -> type(f, R.id.add_project_title, "p10"));
        assertEquals(11, projects().size());
        // 20 - 10 = 10: saving the eleventh project took ten from the prize.
        assertEquals(10, value(new UserViewModel(app).getUser()).prizeScore);
    }

    @Test
    public void emptyTitleIsRefusedByTheForm() throws Exception {
        tapMenu(R.id.add_pro);
        // An empty fill saves with a blank title. The form stays open with the not_null error, and
        // nothing is stored.
        Activity form = form(f -> { });
        assertFalse(form.isFinishing());
        assertEquals(app.getString(R.string.not_null), String.valueOf(((TextInputLayout) form.findViewById(R.id.add_project_title)).getError()));
        assertTrue(projects().isEmpty());
    }

    /** Serves the files of a folder as picked documents. */
    public static class Documents extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. pdf() points it at the
         * cache directory before any query.
         */
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query answers one row for the file named by the URI's last segment. With no
            // projection it returns the display name and size, and any unknown column is null.
            File file = new File(folder, uri.getLastPathSegment());
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case OpenableColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                    case OpenableColumns.SIZE: row[i] = file.length(); break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE: row[i] = "application/pdf"; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the named file read-only; a missing file throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        /**
         * The provider only serves reads, so these write calls change nothing.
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

    private Uri pdf(String name) throws Exception {
        Documents.folder = app.getCacheDir();
        try (FileWriter out = new FileWriter(new File(Documents.folder, name))) {
            // A minimal PDF whose page tree lists one page, which is why imported files are
            // expected to show 1 page.
            out.write("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n");
        }
        // The authority matches the one registered by setupContentProvider in the import test.
        return Uri.parse("content://dash.documents/" + name);
    }

    @Test
    public void booksAreAddedAndPdfsImported() throws Exception {
        tapMenu(R.id.add_bo);
        form(f -> {
            type(f, R.id.add_project_title, "Notes");
            type(f, R.id.book_link, "https://example.org/notes.pdf");
            type(f, R.id.book_pages, "200");
            type(f, R.id.book_pages_done, "50");
        });
        dash.viewPager.setCurrentItem(1);
        settle();
        RecyclerView list = dash.booksFragment.getView().findViewById(R.id.recyclerView);
        // 50 done of 200 pages gives 50 / 200 = 25%. String.format uses the default locale, as the
        // expected row text must.
        assertSoon("50/200 " + String.format("%.2f", 25f) + "%", () -> {
            BookListAdapter.BookViewHolder row = (BookListAdapter.BookViewHolder) list.findViewHolderForAdapterPosition(0);
            return row.donePagesView.getText() + " " + row.percentView.getText();
        });

        Robolectric.setupContentProvider(Documents.class, "dash.documents");
        tapMenu(R.id.add_multi_bo); // recent Android grants read storage and refuses write
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // The first permission comes back denied and the second granted. The picker still opens
        // and is cancelled, so nothing is imported from it.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // With both permissions granted up front, the second tap goes straight to the document
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapMenu(R.id.add_multi_bo);
        picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Intent picked = new Intent();
        // The two picked files come back as ClipData items, the way a multi-select picker returns
        // them.
        ClipData clip = ClipData.newRawUri("", pdf("a.pdf"));
        clip.addItem(new ClipData.Item(pdf("b.pdf")));
        picked.setClipData(clip);
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        settle();

        assertSoon(List.of("Notes 200", "a.pdf 1", "b.pdf 1"), () -> {
            List<String> books = new ArrayList<>();
            for (Book book : dash.booksFragment.adapter.filteredBooks) books.add(book.title + " " + book.pages);
            return books;
        });
        // The imported file is copied into the app's files directory under its display name.
        assertTrue(new File(app.getFilesDir(), "b.pdf").isFile());
    }

    @Test
    public void challengeIsLinkedToTwoProjectsThenItsLinksEdited() throws Exception {
        project("Thesis");
        project("Guitar");
        dash.viewPager.setCurrentItem(2);
        settle();
        tapMenu(R.id.add_cha);
        form(f -> {
            Add_Challange form = (Add_Challange) f;
            type(form, R.id.add_goal_title, "Practice");
            type(form, R.id.goal_hours, "600");
            // The dates are set on the form's fields directly and the date fields get placeholder
            // text, so no date picker is needed.
            form.startDate = new Date(System.currentTimeMillis() - 3600_000);
            form.endDate = new Date(System.currentTimeMillis() + 86400_000);
            type(form, R.id.start_date, "today");
            type(form, R.id.end_date, "tomorrow");
            // The chooser lists the form's project items, so both stored projects must load first.
            assertSoon(2, () -> form.projectItems.size());
            form.findViewById(R.id.choose_project).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            RecyclerView rows = chooser.findViewById(R.id.recyclerview33);
            assertSoon(true, () -> rows.findViewHolderForAdapterPosition(1) != null);
            // Tapping both rows and then OK leaves one chip per chosen project.
            for (int i = 0; i < 2; i++) rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            chooser.findViewById(R.id.ok).performClick();
            assertEquals(2, form.projectGroup.getChildCount());
            // A lone dot in the hours field is refused and the form stays open. 600 is restored so
            // form()'s own save succeeds.
            type(form, R.id.goal_hours, ".");
            shadowOf(form).clickMenuItem(R.id.save_note);
            assertFalse(form.isFinishing());
            type(form, R.id.goal_hours, "600");
        });
        ChallengesFragment tab = dash.challengesFragment;
        assertSoon("Practice", () -> tab.goalsAdapter.filteredGoals.get(0).name);
        Goal goal = tab.goalsAdapter.filteredGoals.get(0);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertSoon("0/600 shown", () -> { // running, nothing logged yet
            GoalsAdapter.GoalViewHolder row = (GoalsAdapter.GoalViewHolder) list.findViewHolderForAdapterPosition(0);
            return row.doneCountView.getText() + (row.countdownView.getVisibility() == View.VISIBLE ? " shown" : " hidden");
        });
        assertEquals(List.of("Thesis", "Guitar"), names(value(tab.goalViewModel.repository.dao.getLinkedProjects(goal.id))));

        // Clicking the goal starts ChallengesAnalytics, whose title must be the challenge's name.
        tab.goalsAdapter.listener.onGoalClick(goal);
        Intent analytics = shadowOf(host).getNextStartedActivity();
        assertEquals("Practice", Robolectric.buildActivity(ChallengesAnalytics.class, analytics).setup().get().getTitle());

        new app.books.ChallengeMenuListener(tab, goal).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        form(f -> {
            ChipGroup chips = ((Add_Challange) f).projectGroup;
            // Once both chips appear, closing the first one, Thesis, unlinks it on save and leaves
            // Guitar.
            assertSoon(2, chips::getChildCount);
            ((Chip) chips.getChildAt(0)).performCloseIconClick();
        });
        assertEquals(List.of("Guitar"), names(value(tab.goalViewModel.repository.dao.getLinkedProjects(goal.id))));
    }

    @Test
    public void aChallengeRowSearchedOntoAnotherShowsOnlyItsOwnTotal() throws Exception {
        Project reading = project("Reading");
        Project writing = project("Writing");
        for (Project linked : List.of(reading, writing)) {
            // The windows run from the epoch to tomorrow, so both goals are running. The targets
            // are 600 for Reading month and 300 for Writing month, each linked to its own project.
            Goal goal = new Goal(linked.name + " month", 10, new Date(0), new Date(System.currentTimeMillis() + 86400_000), linked == reading ? 600 : 300, "", false, 0, false);
            new ChallengesViewModel(app).insert(new GoalProject((int) (long) new GoalViewModel(app).insert(goal).get(), linked.id));
        }
        dash.viewPager.setCurrentItem(2);
        RecyclerView list = dash.challengesFragment.getView().findViewById(R.id.recyclerView);
        assertSoon(2, list::getChildCount);
        // Searching for writ narrows the list to Writing month, so the first row's holder is
        // rebound to it.
        Toolbar toolbar = dash.getView().findViewById(R.id.non_sliding_view1);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("writ", false);
        settle();
        Set<String> shown = new HashSet<>(); // the first row, which showed Reading month before the search
        onText(((GoalsAdapter.GoalViewHolder) list.getChildViewHolder(list.getChildAt(0))).doneCountView, shown::add);
        // One hour goes to Reading and half an hour to Writing. The row must only ever show
        // Writing's 0.5 h as 30 of 300, never a value built from Reading's hour.
        new ProjectViewModel(app).insert(new DateTime(new Date(), 1, reading.id));
        new ProjectViewModel(app).insert(new DateTime(new Date(), 0.5f, writing.id));
        settle();
        assertEquals(Set.of("30/300"), shown);
    }

    @Test
    public void searchNarrowsTheVisibleTab() throws Exception {
        project("Thesis");
        project("Guitar");
        // The projects tab is the visible one here, so the query filters its main list.
        settle();
        Toolbar toolbar = dash.getView().findViewById(R.id.non_sliding_view1);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("gui", false);
        assertSoon(List.of("Guitar"), () -> names(dash.projectsFragment.mainProjectsAdapter.filteredProjects));
    }

    static List<String> names(List<Project> projects) {
        // Maps projects to their names in list order, for comparing with List.of.
        List<String> names = new ArrayList<>();
        for (Project p : projects) names.add(p.name);
        return names;
    }
}
