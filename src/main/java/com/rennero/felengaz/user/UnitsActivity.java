/*
 * Manages the list of units on a screen reused from the tag layout. UnitViewModel's LiveData
 * refills the adapter's two lists. The floating button and the row menu open a dialog that inserts
 * or renames a unit through UnitRepository tasks, and the toolbar search narrows the rows through
 * the adapter's filter. Writes go straight to the repository's DAO, and the list refreshes only
 * because the observed LiveData emits again afterwards. The inner listener gives the adapter a
 * reference to this activity.
 */
package com.rennero.felengaz.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.UnitAdapter;
import model.Unit;
import repository.UnitRepository;
import viewmodel.UnitViewModel;

/**
 * Lists the units. New and edited units go through the tag dialog with only its name field, the
 * row menu edits or deletes, and the menu search filters the list.
 */
public class UnitsActivity extends AppCompatActivity {

    public UnitViewModel unitViewModel;
    public RecyclerView unitsRecycler;
    public UnitAdapter unitAdapter;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // Fetched before the observer and the dialog need it; the ViewModel survives configuration
        // changes, so the data outlives a rotation.
        unitViewModel = new ViewModelProvider(this).get(UnitViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.units_title));
        emptyView = findViewById(R.id.noThing);

        unitsRecycler = findViewById(R.id.recycler_tags);
        unitsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        unitAdapter = new UnitAdapter();
        // Set before setAdapter so rows bound right away already have a listener.
        unitAdapter.listener = new UnitsActivityClickListener();
        unitsRecycler.setAdapter(unitAdapter);

        unitViewModel.units.observe(this, new Observer<List<Unit>>() {
            @Override
            public void onChanged(List<Unit> units) {
                // Both are separate copies, so changing one never alters the other or the list
                // held by the LiveData.
                unitAdapter.filteredUnits = new ArrayList<>(units);
                unitAdapter.allUnits = new ArrayList<>(units);
                // A new emission resets filteredUnits to the full list, so earlier search text no
                // longer applies until the query changes again.
                unitAdapter.notifyDataSetChanged();
                // The empty view follows the full list, not the filtered one.
                emptyView.setVisibility(units.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        findViewById(R.id.fabAddTodo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null unit with editMode false means the dialog inserts a new unit.
                showUnitDialog(UnitsActivity.this, null, false);
            }
        });
    }

    /** In edit mode unit is the row to rename; otherwise a new unit is inserted. */
    public static void showUnitDialog(final UnitsActivity activity, final Unit unit, final boolean editMode) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.add_edit_tags);
        final TextInputLayout unitName = dialog.findViewById(R.id.add_project_title);
        // Units have no colour, so the tag dialog's colour field is hidden.
        dialog.findViewById(R.id.tagColor).setVisibility(View.GONE);
        // Pre-fills the current name; in edit mode unit must not be null.
        if (editMode) unitName.getEditText().setText(unit.name);

        dialog.findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so a name of only spaces counts as empty.
                String name = unitName.getEditText().getText().toString().trim();
                if (name.isEmpty()) {
                    // The return keeps the dialog open with the error shown until a non-empty name
                    // is saved or the user cancels.
                    unitName.setError(activity.getString(R.string.add_tag_name));
                    return;
                }
                UnitRepository repository = activity.unitViewModel.repository;
                if (editMode) {
                    // The existing object is renamed in place and then handed to the update task.
                    unit.name = name;
                    // The write is started and the dialog closes at once; the list refreshes
                    // through the observer in onCreate.
                    new UnitRepository.ProfileUpdateTask(repository.dao, null).execute(unit);
                } else {
                    new UnitRepository.ProfileInsertTask(repository.dao, null).execute(new Unit(name));
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.feedback_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.project_menu, menu);
        // project_menu is shared with other screens, so its add actions are hidden here and the
        // search item is kept.
        menu.findItem(R.id.add_bo).setVisible(false);
        menu.findItem(R.id.add_cha).setVisible(false);
        menu.findItem(R.id.add_multi_bo).setVisible(false);
        menu.findItem(R.id.add_pro).setVisible(false);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit adds nothing, since filtering already follows each change of text; false
                // lets the SearchView do its default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, including an empty string when the text is cleared.
                unitAdapter.filter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /** The adapter's listener: its popup menu works on this activity. */
    public class UnitsActivityClickListener implements UnitAdapter.UnitClickListener {
        public UnitsActivity activity = UnitsActivity.this;
    }
}
