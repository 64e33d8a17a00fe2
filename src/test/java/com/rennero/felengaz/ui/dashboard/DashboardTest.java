package com.rennero.felengaz.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;
import com.rennero.felengaz.database.DB_Main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import model.Project;

/** The dashboard's jobs, driven through its tabs and the forms it opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private AppCompatActivity host;
    private DashboardFragment dash;

    @Before
    public void openDashboard() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        host = controller.setup().get();
        dash = new DashboardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dash).commitNow();
        settle();
    }

    @After
    public void closeDatabase() {
        if (DB_Main.instance != null) {
            DB_Main.instance.close();
            DB_Main.instance = null;
        }
    }

    /** Lets the queued writes, the LiveData queries and the main looper run out. */
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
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

    static <T> T value(LiveData<T> live) throws Exception {
        List<T> box = new ArrayList<>();
        Observer<T> observer = box::add;
        live.observeForever(observer);
        settle();
        live.removeObserver(observer);
        return box.get(box.size() - 1);
    }

    static void type(Activity form, int layout, String text) {
        ((TextInputLayout) form.findViewById(layout)).getEditText().setText(text);
    }

    /** Opens the form that was started for a result, fills it, saves it and hands its result back. */
    private Activity form(Consumer<Activity> fill) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no form opened", started);
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity form = Robolectric.buildActivity(type, started.intent).setup().get();
        settle();
        fill.accept(form);
        shadowOf(form).clickMenuItem(R.id.save_note);
        if (form.isFinishing()) {
            shadowOf(host).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        }
        settle();
        return form;
    }

    private void tapMenu(int id) {
        dash.onOptionsItemSelected(new RoboMenuItem(id));
    }

    private List<Project> projects() throws Exception {
        return value(dash.projectsViewModel.repository.dao.getActiveProjects());
    }

    @Test
    public void projectsAreListedUnderTheirTagThenEditedAndArchived() throws Exception {
        tapMenu(R.id.add_pro);
        form(f -> {
            type(f, R.id.add_project_title, "Thesis");
            ((Spinner) f.findViewById(R.id.tag_spinner)).setSelection(1); // the first tag, "Work"
        });
        tapMenu(R.id.add_pro);
        form(f -> type(f, R.id.add_project_title, "Guitar"));

        app.books.ProjectsFragment tab = dash.projectsFragment;
        assertEquals(List.of("Guitar"), names(tab.mainProjectsAdapter.filteredProjects));
        assertEquals("Work", tab.projectsAdapter.filteredProjects.get(0).name);
        assertEquals(List.of("Thesis"), names(tab.projectsAdapter.tagAdapters.get(0).filteredProjects));

        Project guitar = tab.mainProjectsAdapter.filteredProjects.get(0);
        new app.books.ProjectMenuListener(tab, guitar).onMenuItemClick(new RoboMenuItem(R.id.edit_project));
        form(f -> type(f, R.id.add_project_title, "Bass"));
        assertEquals(List.of("Thesis", "Bass"), names(projects()));

        new app.books.ProjectMenuListener(tab, projects().get(1)).onMenuItemClick(new RoboMenuItem(R.id.archive_project));
        settle();
        assertEquals(List.of("Thesis"), names(projects()));
    }

    static List<String> names(List<Project> projects) {
        List<String> names = new ArrayList<>();
        for (Project p : projects) names.add(p.name);
        return names;
    }
}
