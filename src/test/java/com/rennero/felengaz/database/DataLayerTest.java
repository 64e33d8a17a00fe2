/*
 * Tests the Room database, its DAOs, repositories and view models against a real SQLite file under
 * Robolectric. Before each test the database is opened, which fills a new one with a user row, one
 * unit per entry of the units array and five tags. Writes go through AsyncTask-based repository
 * tasks and view model methods, and reads come back as LiveData. value() joins the two: it waits
 * until the serial executor has drained, then observes the LiveData until a value is delivered.
 * After each test the singleton is closed and cleared, so the next test gets a new instance.
 */
package com.rennero.felengaz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Date;
import java.util.List;

import model.Alarm;
import model.Book;
import model.BookNotHaveProject;
import model.Chapter;
import model.DateTime;
import model.Goal;
import model.GoalProject;
import model.GoalSummary;
import model.Page;
import model.Plan;
import model.Project;
import model.Tag;
import model.Todo;
import model.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.PlanRepository;
import repository.ProjectRepository;
import repository.TagRepository;
import repository.TodoRepository;
import viewmodel.AlarmViewModel;
import viewmodel.BookDeleteViewModel;
import viewmodel.BookLinkViewModel;
import viewmodel.BookViewModel;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.TodoViewModel;
import viewmodel.UnitsViewModel;
import viewmodel.UserViewModel;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the database, which fills a new one on AsyncTask's serial executor. */
    @Before
    public void openDatabase() {
        // getWritableDatabase forces the open now, so the fill is queued ahead of any write a test
        // makes on the same serial executor.
        DB_Main.getInstance(app).getOpenHelper().getWritableDatabase();
    }

    @After
    public void closeDatabase() {
        // DB_Main.instance is the static singleton. Closing it and setting it to null makes the
        // next getInstance build a new one instead of handing back this instance.
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** Waits for the writes queued on AsyncTask's serial executor, then for the LiveData's value. */
    static <T> T value(LiveData<T> live) throws Exception {
        // An empty task on the serial executor. Its get() returns only after every task queued
        // before it has finished, because that executor runs tasks one at a time in order.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute().get();
        // box[0] holds the value and box[1] records whether any value arrived, so a delivered null
        // is told apart from no delivery.
        final Object[] box = {null, false};
        Observer<T> observer = v -> { box[0] = v; box[1] = true; };
        live.observeForever(observer);
        // Up to 500 rounds of idling the main looper and sleeping 5 ms, about 2.5 s in all,
        // because Room computes LiveData values on a background thread and posts them to the main
        // thread.
        for (int i = 0; i < 500 && !(Boolean) box[1]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The observer is removed so it does not stay attached to the LiveData after this call
        // returns.
        live.removeObserver(observer);
        // Fails with "no value" if nothing arrived within the wait.
        assertTrue("no value", (Boolean) box[1]);
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /**
     * Inserts through the repository's InsertTask and waits with get() for the new row id. The id
     * is a long narrowed to int and stored on the object, so later links and updates refer to that
     * row.
     */
    private Project project(String name, Integer tagId) throws Exception {
        ProjectRepository repository = new ProjectDataViewModel(app).repository;
        Project project = new Project(name, "", new Date(), false, tagId, 1);
        project.id = (int) (long) new ProjectRepository.InsertTask(repository.dao, null).execute(project).get();
        return project;
    }

    @Test
    public void freshDatabaseHoldsUserUnitsAndTags() throws Exception {
        Page user = value(new UserViewModel(app).getUser());
        assertEquals(1, user.id);
        // 15 is the prize score of the seeded user.
        assertEquals(15, user.prizeScore);
        String[] units = app.getResources().getStringArray(com.rennero.felengaz.R.array.units);
        assertEquals(units[0], value(new UnitsViewModel(app).getUnit(1)).name);
        // The units table holds one row per entry of the units string array.
        assertEquals(units.length, value(DB_Main.getInstance(app).profileDao().getAllUnits()).size());
        List<Tag> tags = value(new UnitsViewModel(app).tagsLiveData);
        // Five seeded tags, and the first is named with the work string.
        assertEquals(5, tags.size());
        assertEquals(app.getString(com.rennero.felengaz.R.string.work), tags.get(0).name);
    }

    @Test
    public void version1DatabaseMigratesKeepingItsProjects() throws Exception {
        // Reading the user first makes sure the database was created and filled before the test
        // rewrites it by hand.
        value(new UserViewModel(app).getUser());
        closeDatabase();
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE, opening the same file the singleton just
        // closed.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("system_to_do").getPath(), null, 0);
        db.execSQL("DROP TABLE project");
        db.execSQL("DROP TABLE units");
        // Removing project, units and Room's own master table leaves the file shaped like the old
        // schema, so its content no longer matches the current version.
        db.execSQL("DROP TABLE room_master_table");
        // The old project table has no unit column.
        db.execSQL("CREATE TABLE project (project_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, project_name TEXT, description TEXT, createDate INTEGER, isArchive INTEGER NOT NULL, project_tag_id INTEGER, FOREIGN KEY(project_tag_id) REFERENCES tags(tag_id) ON UPDATE CASCADE ON DELETE SET NULL)");
        db.execSQL("INSERT INTO project VALUES (7, 'Old', 'kept', 0, 0, 2)");
        // Version 1 makes the next open run the migration path from version 1.
        db.setVersion(1);
        db.close();
        // The view model reopens the database through getInstance, which must migrate the file.
        List<Project> projects = value(new ProjectDataViewModel(app).allProjects);
        assertEquals(1, projects.size());
        assertEquals("Old", projects.get(0).name);
        assertEquals(Integer.valueOf(2), projects.get(0).tagId);
        // The migrated row keeps its name and tag 2, and its new unit column is null.
        assertNull(projects.get(0).unitId);
    }

    @Test
    public void projectsAreListedByTagAndArchiveAndCarryTheirTimeAndBooks() throws Exception {
        ProjectDataViewModel projects = new ProjectDataViewModel(app);
        // One project on tag 1 and one with no tag.
        Project tagged = project("Tagged", 1);
        Project loose = project("Loose", null);
        assertEquals("Tagged", value(projects.repository.dao.getProjectsByTag(1)).get(0).name);
        assertEquals("Loose", value(projects.repository.dao.getAllProjects()).get(0).name);
        loose.isArchive = true;
        projects.update(loose);
        // After Loose is archived, allProjects lists only Tagged, and the archived query returns
        // Loose.
        assertEquals(1, value(new ProjectDataViewModel(app).allProjects).size());
        assertEquals("Loose", value(projects.repository.dao.getArchivedProjects()).get(0).name);

        // One time entry of 1.5 for Tagged gives an average of exactly 1.5.
        new ProjectViewModel(app).insert(new DateTime(new Date(), 1.5f, tagged.id));
        assertEquals(1.5f, value(projects.repository.dao.getAverage(tagged.id)), 0.001f);

        BookViewModel books = new BookViewModel(app);
        // insert returns a Future, and get() waits until the book row exists before anything
        // refers to its file name.
        books.insert(new Book("a.pdf", "A", 10, 2, "", false)).get();
        // BookNotHaveProject records a.pdf and Chapter ties b.pdf to Tagged. From then on the
        // books list holds only A, while the project's books hold only B.
        new BookLinkViewModel(app).insert(new BookNotHaveProject("a.pdf"));
        books.insert(new Book("b.pdf", "B", 5, 5, "", false)).get();
        new BookDeleteViewModel(app).insert(new Chapter(tagged.id, "b.pdf")).get();
        assertEquals("A", value(new BookViewModel(app).books).get(0).title);
        assertEquals(1, value(new BookViewModel(app).books).size());
        assertEquals("B", value(projects.repository.dao.getProjectBooks(tagged.id)).get(0).title);
        // B is the one book the project reports as done.
        assertEquals(Integer.valueOf(1), value(projects.repository.dao.getDoneBooksCount(tagged.id)));
        Book a = value(new BookViewModel(app).books).get(0);
        a.pagesDone = 7;
        books.update(a);
        assertEquals(7, value(new BookViewModel(app).books).get(0).pagesDone);
        books.delete(a);
        assertEquals(0, value(new BookViewModel(app).books).size());
        // A is gone from the list, but the total still counts 1, which is B.
        assertEquals(Integer.valueOf(1), value(books.repository.dao.getTotalBooksCount()));

        projects.delete(tagged);
        // Deleting Tagged leaves no non-archived project, since Loose is archived.
        assertEquals(0, value(new ProjectDataViewModel(app).allProjects).size());
    }

    @Test
    public void goalUpdateKeepsTheGoalAndLoggedHoursAddUp() throws Exception {
        Project project = project("P", null);
        GoalViewModel goals = new GoalViewModel(app);
        // The end date lies far in the future, so the goal is active throughout the test.
        Goal goal = new Goal("Read", 0, new Date(0), new Date(Long.MAX_VALUE / 2), 120, "", false, 0, false);
        goal.id = (int) (long) goals.insert(goal).get();
        // GoalProject links the goal to project P, which is what getLinkedProjects reads.
        new ChallengesViewModel(app).insert(new GoalProject(goal.id, project.id));
        assertEquals("P", value(goals.repository.dao.getLinkedProjects(goal.id)).get(0).name);
        goal.name = "Read more";
        goals.update(goal);
        assertEquals("Read more", value(new GoalViewModel(app).allGoals).get(0).name);
        // addTime adds to hoursDone: 0.5 + 0.25 = 0.75.
        goals.addTime(goal.id, 0.5f);
        goals.addTime(goal.id, 0.25f);
        assertEquals(0.75f, value(new GoalViewModel(app).allGoals).get(0).hoursDone, 0.001f);
        goal.isArchive = true;
        goals.update(goal);
        // An archived goal leaves allGoals and appears among the archived goals.
        assertEquals(0, value(new GoalViewModel(app).allGoals).size());
        assertEquals(1, value(goals.repository.dao.getArchivedGoals()).size());
        goals.delete(goal);
        assertEquals(0, value(goals.repository.dao.getArchivedGoals()).size());
    }

    @Test
    public void todosKeepTheirAlarmsAndPlansAreStored() throws Exception {
        AlarmViewModel alarms = new AlarmViewModel(app);
        int alarmId = (int) (long) alarms.insert(new Alarm(new Date(1000), "once")).get();
        TodoViewModel todos = new TodoViewModel(app);
        new TodoRepository.InsertTodoTask(todos.repository.dao).execute(new Todo("Call", "", "", "", 3, false, alarmId));
        GoalSummary summary = value(todos.getGoalSummaries()).get(0);
        assertEquals("Call", summary.todo.title);
        assertEquals("once", summary.alarm.duration);
        Todo todo = value(new TodoViewModel(app).todos).get(0);
        todo.isArchive = true;
        todos.update(todo);
        assertEquals(0, value(new TodoViewModel(app).todos).size());
        assertEquals(1, value(todos.repository.dao.getArchivedTodos()).size());
        alarms.delete(alarmId);
        assertNull(value(todos.repository.dao.getArchivedTodos()).get(0).alarmId);
        todos.delete(todo);
        assertEquals(0, value(todos.repository.dao.getArchivedTodos()).size());

        PlanRepository plans = new PlanRepository(app);
        Project project = project("P", null);
        // The plan refers to the project created just above.
        new PlanRepository.InsertPlanTask(plans.planDao, null).execute(new Plan(30, "", new Date(5000), "", "", "once", project.id));
        assertEquals(Integer.valueOf(1), value(plans.planDao.getAllPlansCount()));
    }

    @Test
    public void tagsAreAddedChangedAndDeletedAndTheUserIsSaved() throws Exception {
        UnitsViewModel tags = new UnitsViewModel(app);
        new TagRepository.InsertTagTask(tags.repository.dao, null).execute(new Tag("Sport", 42));
        // Index 5 is the sixth tag, right after the five seeded ones, because the new tag is
        // listed last.
        Tag sport = value(new UnitsViewModel(app).tagsLiveData).get(5);
        sport.name = "Running";
        new TagRepository.UpdateTagTask(tags.repository.dao, null).execute(sport);
        assertEquals("Running", value(new UnitsViewModel(app).tagsLiveData).get(5).name);
        tags.deleteTag(sport.id);
        // Deleting the tag brings the list back to the five seeded tags.
        assertEquals(5, value(new UnitsViewModel(app).tagsLiveData).size());

        UserViewModel users = new UserViewModel(app);
        Page user = value(users.getUser());
        // The score of 40 is saved through update and read back from a new query.
        user.prizeScore = 40;
        users.update(user);
        assertEquals(40, value(users.getUser()).prizeScore);
    }
}
