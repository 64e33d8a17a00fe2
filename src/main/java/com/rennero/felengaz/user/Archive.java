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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.d_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v0_2;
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

import f.h_2;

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

public class Archive extends h_2 {

    public ProjectDataViewModel projectsViewModel;
    public BookViewModel booksViewModel;
    public GoalViewModel challengesViewModel;
    public ProjectViewModel archiveViewModel;
    public TodoViewModel todosViewModel;
    public AlarmViewModel tasksViewModel;

    public static final int NO_POSITION = 0;
    public String bookPassword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);

        projectsViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        booksViewModel = new ViewModelProvider(this).get(BookViewModel.class);
        challengesViewModel = new ViewModelProvider(this).get(GoalViewModel.class);
        archiveViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        todosViewModel = new ViewModelProvider(this).get(TodoViewModel.class);
        tasksViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);

        // These casts depend on the ids existing in activity_archive with matching view types. A
        // missing id returns null and fails at the first use in this method.
        projectsList = (RecyclerView) findViewById(R.id.projects_archive);
        booksList = (RecyclerView) findViewById(R.id.books_archive);
        challengesList = (RecyclerView) findViewById(R.id.challenge_archive);
        tasksList = (RecyclerView) findViewById(R.id.tasks_archive);
        todosList = (RecyclerView) findViewById(R.id.todo_archive);
        projectsEmptyText = (TextView) findViewById(R.id.ptext);
        booksEmptyText = (TextView) findViewById(R.id.btext);
        challengesEmptyText = (TextView) findViewById(R.id.ctext);
        tasksEmptyText = (TextView) findViewById(R.id.ctext1);
        todosEmptyText = (TextView) findViewById(R.id.ctext11);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        I(toolbar);
        // requireNonNull throws a NullPointerException right away if G() returns null, instead of
        // failing later at the call on the next line.
        Objects.requireNonNull(G()).n(true);
        G().m(true);
        setTitle(getString(R.string.archive));
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager cannot be
        // attached to more than one RecyclerView at once.
        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        projectsAdapter = new ProjectAdapter(this, false);
        projectsList.setLayoutManager(layoutManager);
        // This tells the RecyclerView that adapter content changes do not alter the list view's
        // own size.
        projectsList.setHasFixedSize(true);
        projectsList.setAdapter(projectsAdapter);
        // The observer is bound to this activity's lifecycle, so updates stop arriving once the
        // activity is destroyed.
        projectsViewModel.repository.dao.getArchivedProjects().observe(this, new Observer<List<Project>>() {
            @Override
            public void onChanged(List<Project> projects) {
                if (projects.size() < 1){
                    projectsEmptyText.setVisibility(View.GONE);
                }
                projectsAdapter.setProjects(projects, c0.a_2.b(App.instance, R.color.backgroundcolor));
            }
        });

        projectsAdapter.listener = new ProjectAdapter.ProjectClickListener() {
            @Override
            public void onProjectClick(Project project, int color) {
                Intent i = new Intent(Archive.this, Tasks_Books_of_Project.class);
                // The receiving activity looks up these extras by their literal key strings, so
                // the names must match exactly.
                i.putExtra("project_id", project.id);
                i.putExtra("project_name", project.name);
                i.putExtra("unitId", project.unitId);
                i.putExtra("project_color", color);
                startActivity(i);
            }

            @Override
            public void onProjectIconClick(final Project project, final View v) {
                v0_2 popup = new v0_2(Archive.this, v);
                popup.e = new ProjectMenuListener(Archive.this, project);
                popup.a(R.menu.popup_menu_projects);
                MenuBuilder menu = popup.b;
                // All archive popups inflate the same menu resource and change items by index, so
                // reordering items in popup_menu_projects changes which entry is hidden or renamed
                // here. Item 0 is hidden for projects and item 2 becomes the remove-from-archive
                // action.
                menu.getItem(0).setVisible(false);
                menu.getItem(2).setTitle(getString(R.string.remov_from_archive));
                popup.b();
            }
        };

        @SuppressLint("WrongConstant")
        LinearLayoutManager layoutManagerBooks = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        booksAdapter = new BookListAdapter(this);
        booksList.setLayoutManager(layoutManagerBooks);
        booksList.setHasFixedSize(true);
        booksList.setAdapter(booksAdapter);

        booksViewModel.repository.dao.getArchivedBooks().observe(this, new Observer<List<Book>>() {
            @Override
            public void onChanged(List<Book> books) {
                if (books.size() < 1){
                    booksEmptyText.setVisibility(View.GONE);
                }
                booksAdapter.books = books;
                // allBooks gets its own copy of the list, so later changes to books leave it
                // untouched.
                booksAdapter.allBooks = new ArrayList<>(books);
                booksAdapter.notifyDataSetChanged();
            }
        });

        booksAdapter.listener = new BookListAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(final Book book, View v) {
                v0_2 popup = new v0_2(Archive.this, v);
                popup.e = new BookMenuListener(Archive.this, book);
                popup.a(R.menu.popup_menu_projects);
                MenuBuilder menu = popup.b;
                // For books, item 0 is kept and retitled rather than hidden as it is for projects
                // and challenges.
                menu.getItem(0).setTitle(getString(R.string.show_book_above));
                menu.getItem(2).setTitle(getString(R.string.remov_from_archive));
                popup.b();
            }

            @Override
            public void onItemClick(final Book book, int color) {
                // A book path is tried in order: as a web URL (needs a network connection), then
                // as a local file path, then as a file named after the book in the FelEnGaz folder
                // of external storage. If none works, a toast is shown. For example, a book named
                // "notes.pdf" with a missing local path is looked for at <external
                // storage>/FelEnGaz/notes.pdf.
                if (URLUtil.isValidUrl(book.path)) {
                    if (!AppHelper.isNetworkConnected(Archive.this)) {
                        Toast.makeText(Archive.this, getString(R.string.checkConnection), Toast.LENGTH_LONG).show();
                    }else {
                        startActivity(createBookIntent(Archive.this, book, book.path, true, ViewPdf.class));
                    }
                } else {
                    //Open book from its local path
                    File file = new File(book.path);
                    if (file.exists()) {
                        startActivity(createBookIntent(Archive.this, book, file.getPath(), false, ViewPdf.class));
                    } else {
                        //Open from saved file
                        String path = Environment.getExternalStorageDirectory().toString();
                        File df = new File(path + "/FelEnGaz", book.name);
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
        challengesViewModel.repository.dao.getArchivedGoals().observe(this, new Observer<List<Goal>>() {
            @Override
            public void onChanged(List<Goal> goals) {
                if (goals.size() < 1) {
                    challengesEmptyText.setVisibility(View.GONE);
                }
                challengesAdapter.goals = goals;
                challengesAdapter.allGoals = new ArrayList<>(goals);
                challengesAdapter.notifyDataSetChanged();
            }
        });
        challengesAdapter.listener = new GoalsAdapter.GoalClickListener() {
            @Override
            public void onGoalClick(Goal goal) {
                Intent intent = new Intent(Archive.this, ChallengesAnalytics.class);
                // These keys use a com.example prefix rather than the app package, and the
                // receiver has to use the same literal strings.
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_ID", goal.id);
                intent.putExtra("com.example.felengaz.EXTRA_GOAL_TITLE", goal.title);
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

        // Archived tasks are Goal rows too and come from the same goal DAO as challenges, but they
        // use a different adapter and click handling.
        challengesViewModel.repository.dao.getArchivedTasks().observe(this, new Observer<List<Goal>>() {
            @Override
            public void onChanged(List<Goal> goals) {
                if (goals.size() < 1) {
                    tasksEmptyText.setVisibility(View.GONE);
                }
                tasksAdapter.goals = goals;
                tasksAdapter.allGoals = new ArrayList<>(goals);
                tasksAdapter.notifyDataSetChanged();
            }
        });

        tasksAdapter.listener = new GoalListAdapter.OnGoalClickListener() {
            @Override
            public void onItemClick(Goal goal) {

                // Only a goal whose end date is now or later opens the log-hours dialog. An end
                // date equal to the current millisecond still counts, and tapping a goal whose end
                // date has passed does nothing.
                if (goal.endDate.getTime() >= new Date().getTime()){
                    final Dialog d = new Dialog(Archive.this);
                    d.setContentView(R.layout.add_edit_tags);
                    final TextInputLayout title = (TextInputLayout) d.findViewById(R.id.add_project_title);
                    final TextView color = (TextView) d.findViewById(R.id.tagColor);
                    final TextInputLayout hours = (TextInputLayout) d.findViewById(R.id.units);
                    final CheckBox check = (CheckBox) d.findViewById(R.id.includeToProject);
                    // The dialog reuses the tag add/edit layout, so its title and colour fields
                    // are hidden and only the hours field and the include-in-project checkbox stay
                    // visible.
                    title.setVisibility(View.GONE);
                    color.setVisibility(View.GONE);
                    hours.setVisibility(View.VISIBLE);
                    check.setVisibility(View.VISIBLE);
                    Button save = (Button) d.findViewById(R.id.feedback_send);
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
        todosViewModel.repository.dao.getArchivedTodos().observe(this, new Observer<List<Todo>>() {
            @Override
            public void onChanged(List<Todo> todos) {
                if (todos.size() < 1){
                    todosEmptyText.setVisibility(View.GONE);
                }
                todosAdapter.todos = todos;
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
                v0_2 popupMenu = new v0_2(Archive.this, v);
                popupMenu.e = new TodoMenuListener(Archive.this, todo);
                popupMenu.a(R.menu.popup_menu_projects);
                popupMenu.b.getItem(2).setTitle(getString(R.string.remov_from_archive));
                popupMenu.b();
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.project_menu, menu);
        menu.findItem(R.id.add_bo).setVisible(false);
        menu.findItem(R.id.add_cha).setVisible(false);
        menu.findItem(R.id.add_pro).setVisible(false);
        menu.findItem(R.id.add_multi_bo).setVisible(false);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The keyboard shows a Done action instead of Search, but filtering still runs on every
        // text change.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.m_2() {
            @Override
            public boolean a(String userInput) {
                // The same input goes to all five adapters' filters, so every archived section
                // narrows by the same text at once.
                projectsAdapter.filter.filter(userInput);
                booksAdapter.filter.filter(userInput);
                challengesAdapter.filter.filter(userInput);
                tasksAdapter.filter.filter(userInput);
                todosAdapter.filter.filter(userInput);
                // Both query callbacks return false, so the SearchView keeps its default handling.
                return false;
            }

            @Override
            public boolean b(String query) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    //When clicked on back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but control still passes to super and its result is
        // returned.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    public RecyclerView projectsList, booksList, challengesList, tasksList, todosList;
    public ProjectAdapter projectsAdapter;
    public BookListAdapter booksAdapter;
    public GoalsAdapter challengesAdapter;
    public GoalListAdapter tasksAdapter;
    public TodoAdapter todosAdapter;
    public TextView projectsEmptyText, booksEmptyText, challengesEmptyText, tasksEmptyText, todosEmptyText;

    /**
     * This is shared by the challenge and task lists so both show the same archive popup for a
     * goal.
     */
    public static void showChallengeMenu(Archive archive, final Goal goal, View v) {
        v0_2 popup = new v0_2(archive, v);
        popup.e = new ChallengeMenuListener(archive, goal);
        popup.a(R.menu.popup_menu_projects);
        MenuBuilder menu = popup.b;
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setTitle(archive.getString(R.string.remov_from_archive));
        popup.b();
    }

    /**
     * Builds the viewer intent from the book's fields. isUrl tells the viewer whether path is
     * remote. bookPassword is sent as it is, so it is null until something assigns it.
     */
    public static Intent createBookIntent(Archive archive, Book book, String path, boolean isUrl, Class<?> className) {
        Intent intent = new Intent(archive, className);
        intent.putExtra("book_name", book.name);
        intent.putExtra("pdf_path", path);
        intent.putExtra("book_pages", book.pages);
        intent.putExtra("book_pages_done", book.pagesDone);
        intent.putExtra("book_description", book.description);
        intent.putExtra("book_archive", book.archived);
        intent.putExtra("isFromUrl", isUrl);
        intent.putExtra("bookPass", archive.bookPassword);
        return intent;
    }

    /**
     * Prompts for a password in a dialog with a full-width EditText. Confirming passes the typed
     * input, the book and df to FileConfirmClickListener, and Cancel goes to
     * EmptyDialogClickListener.
     */
    public static void askBookPassword(Archive archive, final Book book, final File df){
        final EditText input = new EditText(archive);
        input.setHint(archive.getString(R.string.protected_file));
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        d_2.a_2 builder = new d_2.a_2(archive);
        builder.a.d = archive.getString(R.string.enter_pass);
        AlertController.b_2 params = builder.a;
        params.f = archive.getString(R.string.enter_pass);
        params.r = input;
        builder.d(R.string.Yes, new FileConfirmClickListener(archive, input, book, df));
        builder.b(R.string.Cancel, new EmptyDialogClickListener(archive));
        d_2 alertDialog = builder.a();
        alertDialog.show();
    }
}
