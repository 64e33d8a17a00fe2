package com.rennero.felengaz.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.ViewPdf;
import com.rennero.felengaz.project.Tasks_Books_of_Project;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import adapters.BookListAdapter;
import adapters.GoalListAdapter;
import adapters.GoalsAdapter;
import adapters.ProjectAdapter;
import adapters.TodoAdapter;

import app.listeners.BookMenuListener;
import app.listeners.ChallengeMenuListener;
import app.listeners.DismissClickListener;
import app.listeners.EmptyDialogClickListener;
import app.listeners.FileConfirmClickListener;
import app.listeners.LogHoursClickListener;
import app.listeners.ProjectMenuListener;
import app.listeners.TodoMenuListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import alarm.AlarmScheduler;
import model.Alarm;
import repository.AlarmRepository;

import model.Book;
import model.Goal;
import model.Project;
import model.Todo;

import viewmodel.AlarmViewModel;
import viewmodel.BookViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.ProjectViewModel;
import viewmodel.TodoViewModel;

/**
 * Each of the five sections follows one pattern: a RecyclerView with its own layout manager and
 * adapter, a heading TextView, an observer that loads the archived rows, and a click listener.
 */
public class Archive extends AppCompatActivity {

    /**
     * Obtained through ViewModelProvider(this), so these instances belong to this activity and
     * survive configuration changes such as rotation.
     */
    public ProjectDataViewModel projectViewModel;
    public BookViewModel bookViewModel;
    public GoalViewModel goalViewModel;
    public ProjectViewModel dateTimeViewModel;
    public TodoViewModel todoViewModel;
    public AlarmViewModel alarmViewModel;

    public static final int NO_POSITION = 0;
    public String enteredText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);

        projectViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        bookViewModel = new ViewModelProvider(this).get(BookViewModel.class);
        goalViewModel = new ViewModelProvider(this).get(GoalViewModel.class);
        dateTimeViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        todoViewModel = new ViewModelProvider(this).get(TodoViewModel.class);
        alarmViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);

        // The list and heading fields are declared at the bottom of the class; they must be bound
        // here before the adapters and observers below use them.
        projectsList = (RecyclerView) findViewById(R.id.projects_archive);
        booksList = (RecyclerView) findViewById(R.id.books_archive);
        challengesList = (RecyclerView) findViewById(R.id.challenge_archive);
        tasksList = (RecyclerView) findViewById(R.id.tasks_archive);
        todosList = (RecyclerView) findViewById(R.id.todo_archive);
        projectsHeading = findViewById(R.id.ptext);
        booksHeading = findViewById(R.id.btext);
        challengesHeading = findViewById(R.id.ctext);
        tasksHeading = findViewById(R.id.ctext1);
        todosHeading = findViewById(R.id.ctext11);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws a NullPointerException right away if there is no action bar,
        // instead of failing later at the call on the next line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // No null check is needed here, since requireNonNull on the line above would already have
        // thrown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.archive));
        // Each list gets its own LinearLayoutManager because RecyclerView rejects a layout manager
        // that is already attached to another list.
        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        projectsAdapter = new ProjectAdapter(this, false);
        projectsList.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes never resize the list itself, so it can skip a
        // full relayout on updates.
        projectsList.setHasFixedSize(true);
        projectsList.setAdapter(projectsAdapter);
        // Observing with this activity as the lifecycle owner means updates arrive only while it
        // is started, and the observer is removed when it is destroyed.
        projectViewModel.repository.dao.getArchivedProjects().observe(this, new Observer<List<Project>>() {
            @Override
            public void onChanged(List<Project> projects) {
                // An empty archive for this type hides its heading so that no title appears
                // without rows beneath it.
                if (projects.size() < 1){
                    projectsHeading.setVisibility(View.GONE);
                }
                // The adapter receives the background color once, resolved from the application
                // context rather than from this activity.
                projectsAdapter.setProjects(projects, ContextCompat.getColor(App.instance, R.color.backgroundcolor));
            }
        });

        // Tapping a row opens the project's tasks and books screen; the extras carry the id, name,
        // unit and the color the adapter passed back.
        projectsAdapter.listener = new ProjectAdapter.ProjectClickListener() {
            @Override
            public void onProjectClick(Project project, int color) {
                Intent i = new Intent(Archive.this, Tasks_Books_of_Project.class);
                i.putExtra("project_id", project.id);
                i.putExtra("project_name", project.name);
                i.putExtra("unitId", project.unitId);
                i.putExtra("project_color", color);
                startActivity(i);
            }

            @Override
            public void onProjectIconClick(final Project project, final View v) {
                PopupMenu popup = new PopupMenu(Archive.this, v);
                popup.setOnMenuItemClickListener(new ProjectMenuListener(Archive.this, project));
                popup.inflate(R.menu.popup_menu_projects);
                Menu menu = popup.getMenu();
                // Project and challenge menus hide the first item, and every menu in this class
                // renames the third item to the remove-from-archive label; what each item does is
                // up to ProjectMenuListener.
                menu.getItem(0).setVisible(false);
                menu.getItem(2).setTitle(getString(R.string.remov_from_archive));
                popup.show();
            }
        };

        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManagerBooks = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        booksAdapter = new BookListAdapter(this);
        booksList.setLayoutManager(layoutManagerBooks);
        booksList.setHasFixedSize(true);
        booksList.setAdapter(booksAdapter);

        bookViewModel.repository.dao.getArchivedBooks().observe(this, new Observer<List<Book>>() {
            @Override
            public void onChanged(List<Book> books) {
                if (books.size() < 1){
                    booksHeading.setVisibility(View.GONE);
                }
                // filteredBooks holds the delivered list itself, while allBooks is a separate
                // copy, so changes to the shown list leave the full set intact.
                booksAdapter.filteredBooks = books;
                booksAdapter.allBooks = new ArrayList<>(books);
                // The whole list is replaced, so a full data-set refresh is used rather than
                // per-item notifications.
                booksAdapter.notifyDataSetChanged();
            }
        });

        booksAdapter.listener = new BookListAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(final Book book, View v) {
                PopupMenu popup = new PopupMenu(Archive.this, v);
                popup.setOnMenuItemClickListener(new BookMenuListener(Archive.this, book));
                popup.inflate(R.menu.popup_menu_projects);
                Menu menu = popup.getMenu();
                // Books keep the first item visible and retitle it with the show-book-above label.
                menu.getItem(0).setTitle(getString(R.string.show_book_above));
                menu.getItem(2).setTitle(getString(R.string.remov_from_archive));
                popup.show();
            }

            @Override
            public void onItemClick(final Book book, int color) {
                // Tries the sources in order: a valid URL opens remotely but only with a network
                // connection, then the stored link as a local path, then a file named after the
                // book's title in the FelEnGaz folder; if none of these applies, a not-found toast
                // is shown.
                if (URLUtil.isValidUrl(book.link)) {
                    if (!AppHelper.isNetworkConnected(Archive.this)) {
                        Toast.makeText(Archive.this, getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    }else {
                        startActivity(createBookIntent(Archive.this, book, book.link, true, ViewPdf.class));
                    }
                } else {
                    //Open book from its local path
                    File file = new File(book.link);
                    if (file.exists()) {
                        startActivity(createBookIntent(Archive.this, book, file.getPath(), false, ViewPdf.class));
                    } else {
                        //Open from saved file
                        String path = Environment.getExternalStorageDirectory().toString();
                        // For example, with a missing local link and the title "Notes.pdf", this
                        // checks the external storage root plus "/FelEnGaz/Notes.pdf".
                        File df = new File(path + "/FelEnGaz", book.title);
                        if (df.exists()) {
                            startActivity(createBookIntent(Archive.this, book, df.getPath(), false, ViewPdf.class));
                        } else {
                            Toast.makeText(Archive.this, getString(R.string.book_not_exixt), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        };

        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManagerChallenge = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        challengesAdapter = new GoalsAdapter(this);
        challengesList.setLayoutManager(layoutManagerChallenge);
        challengesList.setHasFixedSize(true);
        challengesList.setAdapter(challengesAdapter);
        goalViewModel.repository.dao.getArchivedGoals().observe(this, new Observer<List<Goal>>() {
            @Override
            public void onChanged(List<Goal> goals) {
                if (goals.size() < 1) {
                    challengesHeading.setVisibility(View.GONE);
                }
                // Same split as for books: filteredGoals holds the delivered list and goals holds
                // a copy of it.
                challengesAdapter.filteredGoals = goals;
                challengesAdapter.goals = new ArrayList<>(goals);
                challengesAdapter.notifyDataSetChanged();
            }
        });
        challengesAdapter.listener = new GoalsAdapter.GoalClickListener() {
            @Override
            public void onGoalClick(Goal goal) {
                // The challenge analytics screen must read these exact extra keys, including their
                // "com.example.felengaz." prefix, which differs from the prefix onActivityResult
                // uses.
                Intent intent = new Intent(Archive.this, ChallengesAnalytics.class);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_ID", goal.id);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_TITLE", goal.name);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_HOURS", goal.hours);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_START_DATE", goal.startDate);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_END_DATE", goal.endDate);
                startActivity(intent);
            }

            @Override
            public void onGoalImageClick(Goal goal, View view) {
                showChallengeMenu(Archive.this, goal, view);
            }
        };

        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManagerTasks = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tasksAdapter = new GoalListAdapter(this);
        tasksList.setLayoutManager(layoutManagerTasks);
        tasksList.setHasFixedSize(true);
        tasksList.setAdapter(tasksAdapter);

        goalViewModel.repository.dao.getArchivedTasks().observe(this, new Observer<List<Goal>>() {
            @Override
            public void onChanged(List<Goal> goals) {
                if (goals.size() < 1) {
                    tasksHeading.setVisibility(View.GONE);
                }
                tasksAdapter.filteredGoals = goals;
                tasksAdapter.allGoals = new ArrayList<>(goals);
                tasksAdapter.notifyDataSetChanged();
            }
        });

        tasksAdapter.listener = new GoalListAdapter.OnGoalClickListener() {
            @Override
            public void onItemClick(Goal goal) {

                // Only a task whose end date is now or later opens the log-hours dialog; tapping a
                // task whose end date has passed does nothing.
                if (goal.endDate.getTime() >= new Date().getTime()){
                    // Reuses the tag dialog layout, hiding its title and color fields and showing
                    // the hours field and the include-in-project checkbox.
                    final Dialog d = new Dialog(Archive.this);
                    d.setContentView(R.layout.add_edit_tags);
                    final TextInputLayout title = (TextInputLayout) d.findViewById(R.id.add_project_title);
                    final TextView color = (TextView) d.findViewById(R.id.tagColor);
                    final TextInputLayout hours = (TextInputLayout) d.findViewById(R.id.units);
                    final CheckBox check = (CheckBox) d.findViewById(R.id.includeToProject);
                    title.setVisibility(View.GONE);
                    color.setVisibility(View.GONE);
                    hours.setVisibility(View.VISIBLE);
                    check.setVisibility(View.VISIBLE);
                    Button save = (Button) d.findViewById(R.id.feedback_send);
                    // LogHoursClickListener gets the hours field, the goal, the checkbox and the
                    // dialog, so it can read the input and close the dialog itself.
                    save.setOnClickListener(new LogHoursClickListener(Archive.this, hours, goal, check, d));
                    Button cancel = (Button) d.findViewById(R.id.feedback_cancel);
                    cancel.setOnClickListener(new DismissClickListener(Archive.this, d));
                    d.show();
                }
            }

            @Override
            public void onImageClick(Goal goal, View v) {
                showChallengeMenu(Archive.this, goal, v);
            }
        };

        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManagerTodo = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        todosAdapter = new TodoAdapter(this);
        todosList.setLayoutManager(layoutManagerTodo);
        todosList.setHasFixedSize(true);
        todosList.setAdapter(todosAdapter);
        todoViewModel.repository.dao.getArchivedTodos().observe(this, new Observer<List<Todo>>() {
            @Override
            public void onChanged(List<Todo> todos) {
                if (todos.size() < 1){
                    todosHeading.setVisibility(View.GONE);
                }
                todosAdapter.filteredTodos = todos;
                todosAdapter.allTodos = new ArrayList<>(todos);
                todosAdapter.notifyDataSetChanged();
            }
        });
        todosAdapter.listener = new TodoAdapter.TodoClickListener() {
            @Override
            public void onTodoClick(Todo todo, int position) {
            }

            @Override
            public void onTodoIconClick(final Todo todo, View v) {
                PopupMenu popupMenu = new PopupMenu(Archive.this, v);
                popupMenu.setOnMenuItemClickListener(new TodoMenuListener(Archive.this, todo));
                popupMenu.inflate(R.menu.popup_menu_projects);
                popupMenu.getMenu().getItem(2).setTitle(getString(R.string.remov_from_archive));
                popupMenu.show();
            }
        };
    }

    /**
     * Saves what the edit screens started from the archive send back: 2 a project, or a goal
     * that isn't a project's task; 3 a project's task; 4 a todo with its alarm.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen or one that returned no data leaves the stored items unchanged.
        if (resultCode != RESULT_OK || data == null)
            return;
        // Every extra below is read under this prefix followed by its name.
        String key = "com.rennero.felengaz.";
        if (requestCode == 4) {
            Todo todo = new Todo(data.getStringExtra(key + "EXTRA_TODO_TITLE"), data.getStringExtra(key + "EXTRA_NOTE"),
                    data.getStringExtra(key + "EXTRA_PLAN_TODO_LIST_BOOLEAN"), data.getStringExtra(key + "EXTRA_PLAN_TODO_LIST_TITLES"),
                    data.getIntExtra(key + "EXTRA_TODO_COLOR", 0), data.getBooleanExtra(key + "EXTRA_TODO_ARCHIVE", false), null);
            // The id comes from the extras rather than the constructor; if the extra is missing,
            // the id is 0.
            todo.id = data.getIntExtra(key + "EXTRA_TODO_ID", 0);
            int alarmId = data.getIntExtra(key + "EXTRA_ALARM_ID", 0);
            Date alarmDate = (Date) data.getSerializableExtra(key + "EXTRA_ALARM_DATE");
            if (alarmDate != null) {
                Alarm alarm = new Alarm(alarmDate, data.getStringExtra(key + "EXTRA_ALARM_DURATIONS"));
                alarm.id = alarmId;
                try {
                    // An alarm id of 0 means the alarm is new: get() blocks until the insert
                    // finishes and returns the new row id, narrowed from long to int. A nonzero id
                    // updates the existing row through an async task without waiting.
                    if (alarmId == 0)
                        alarmId = (int) (long) alarmViewModel.insert(alarm).get();
                    else
                        new AlarmRepository.UpdateAlarmTask(alarmViewModel.repository.alarmDao).execute(alarm);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                // Alarms in the past are still saved but not scheduled; for example, a date an
                // hour ago is written to the database and nothing fires.
                if (alarmDate.getTime() >= new Date().getTime())
                    AlarmScheduler.scheduleAlarm(this, alarmDate, alarmId, todo.title, todo.notes, todo.todoColor, alarm.duration);
            }
            if (alarmId != 0)
                todo.alarmId = alarmId;
            todoViewModel.update(todo);
        } else if (data.hasExtra(key + "EXTRA_GOAL_TITLE")) {
            Goal goal = new Goal(data.getStringExtra(key + "EXTRA_GOAL_TITLE"), 10,
                    (Date) data.getSerializableExtra(key + "EXTRA_GOAL_START_DATE"), (Date) data.getSerializableExtra(key + "EXTRA_GOAL_END_DATE"),
                    data.getFloatExtra(key + "EXTRA_GOAL_HOURS", 0), data.getStringExtra(key + "EXTRA_GOAL_DESCRIPTION"), requestCode == 3,
                    data.getFloatExtra(key + "EXTRA_GOAL_HOURS_DONE", 0), data.getBooleanExtra(key + "EXTRA_GOAL_IS_ARCHIVED", false));
            // The id defaults to -1 when the extra is missing.
            goal.id = data.getIntExtra(key + "EXTRA_GOAL_ID", -1);
            goalViewModel.update(goal);
        } else if (requestCode == 2) {
            // Ids below 1 mean no tag or unit and are stored as null; for example, tagId 0 becomes
            // null while tagId 5 stays 5.
            int tagId = data.getIntExtra(key + "EXTRA_TAG_ID", 0), unitId = data.getIntExtra(key + "EXTRA_UNIT_ID", 0);
            Project project = new Project(data.getStringExtra(key + "EXTRA_TITLE"), data.getStringExtra(key + "EXTRA_DESCRIPTION"),
                    (Date) data.getSerializableExtra(key + "EXTRA_CREATE_DATE"), data.getBooleanExtra(key + "EXTRA_ARCHIVE", false),
                    tagId < 1 ? null : tagId, unitId < 1 ? null : unitId);
            // The id defaults to -1 when missing, and the update goes through the project data
            // view model.
            project.id = data.getIntExtra(key + "EXTRA_ID", -1);
            projectViewModel.update(project);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.project_menu, menu);
        // The add actions are hidden because the archive only shows and edits existing items.
        menu.findItem(R.id.add_bo).setVisible(false);
        menu.findItem(R.id.add_cha).setVisible(false);
        menu.findItem(R.id.add_pro).setVisible(false);
        menu.findItem(R.id.add_multi_bo).setVisible(false);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The keyboard shows a Done key; submitting does nothing extra, since onQueryTextSubmit
        // returns false.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String userInput) {
                // Each keystroke filters all five lists with the same text; returning false leaves
                // the default handling to the SearchView.
                projectsAdapter.filter.filter(userInput);
                booksAdapter.bookFilter.filter(userInput);
                challengesAdapter.goalFilter.filter(userInput);
                tasksAdapter.goalFilter.filter(userInput);
                todosAdapter.filter.filter(userInput);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    //When clicked on back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the archive; every item, including that one, is still
        // passed to super.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * All of these fields are assigned in onCreate; the listeners and the search view use them
     * afterwards.
     */
    public RecyclerView projectsList, booksList, challengesList, tasksList, todosList;
    public ProjectAdapter projectsAdapter;
    public BookListAdapter booksAdapter;
    public GoalsAdapter challengesAdapter;
    public GoalListAdapter tasksAdapter;
    public TodoAdapter todosAdapter;
    public TextView projectsHeading, booksHeading, challengesHeading, tasksHeading, todosHeading;

    /**
     * Shared by the challenge list and the task list so both show the same menu: the first item is
     * hidden, the third is relabeled, and ChallengeMenuListener handles the clicks.
     */
    public static void showChallengeMenu(Archive archive, final Goal goal, View v) {
        PopupMenu popup = new PopupMenu(archive, v);
        popup.setOnMenuItemClickListener(new ChallengeMenuListener(archive, goal));
        popup.inflate(R.menu.popup_menu_projects);
        Menu menu = popup.getMenu();
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setTitle(archive.getString(R.string.remov_from_archive));
        popup.show();
    }

    /**
     * Builds the viewer intent from the book's fields. isUrl tells the viewer whether path is
     * remote. enteredText is sent as it is, so it is null until something assigns it.
     */
    public static Intent createBookIntent(Archive archive, Book book, String path, boolean isUrl, Class<?> className) {
        // The viewer reads the book's details from these extras, so the keys must match what it
        // expects.
        Intent intent = new Intent(archive, className);
        intent.putExtra("book_name", book.title);
        intent.putExtra("pdf_path", path);
        intent.putExtra("book_pages", book.pages);
        intent.putExtra("book_pages_done", book.pagesDone);
        intent.putExtra("book_description", book.description);
        intent.putExtra("book_archive", book.archive);
        intent.putExtra("isFromUrl", isUrl);
        // The password extra is whatever enteredText holds when the intent is built, so it has to
        // be set before this call for the viewer to receive it.
        intent.putExtra("bookPass", archive.enteredText);
        return intent;
    }

    /**
     * Shows a dialog with a single text field for the file's password; Yes hands the field, the
     * book and the file to FileConfirmClickListener, which reads the entry itself, while Cancel
     * goes to EmptyDialogClickListener.
     */
    public static void askBookPassword(Archive archive, final Book book, final File df){
        final EditText input = new EditText(archive);
        input.setHint(archive.getString(R.string.protected_file));
        // The field fills the dialog's content area in both directions.
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(archive);
        builder.setTitle(archive.getString(R.string.enter_pass));
        builder.setMessage(archive.getString(R.string.enter_pass));
        builder.setView(input);
        builder.setPositiveButton(R.string.Yes, new FileConfirmClickListener(archive, input, book, df));
        builder.setNegativeButton(R.string.Cancel, new EmptyDialogClickListener(archive));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
