/*
 * One screen serves four modes chosen from the intent. It edits a book when isBook or isEditBook
 * is set, and a project otherwise. It counts as an edit when isEditBook is set or EXTRA_ID is
 * present, and the mode hides the other kind's fields and picks the title. onCreate prefills the
 * fields from the extras and fills the tag and unit spinners from LiveData. A picked PDF fills a
 * book's link and pages, and saving validates, packs the result intent, shows the interstitial and
 * finishes.
 */
package com.rennero.felengaz.add_all;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.database.DB_Main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.Tag;
import model.Unit;
import viewmodel.UnitsViewModel;

/**
 * Adds or edits a project (title, description, tag, unit, archived) or, with isBook or
 * isEditBook, a book (title, description, link or picked PDF, pages, pages done, archived). The
 * values go back to the caller under the com.rennero.felengaz.EXTRA_* keys.
 */
public class Add_Edit_Project extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to recognise the PDF picker's reply.
     */
    public static final int PICK_PDF = 7;
    public TextInputLayout titleLayout, descriptionLayout, linkLayout, pagesLayout, pagesDoneLayout;
    public Spinner tagSpinner, unitSpinner;
    public CheckBox archiveCheck;
    /**
     * Set once in onCreate and read on save to choose which fields are checked and returned.
     */
    public boolean isBook;
    // Index 0 of both spinners is "none", stored as id 0.
    public List<Integer> tagIds = new ArrayList<>();
    /**
     * Parallel to the unit spinner's entries: position i holds the id of entry i, so the selected
     * position is read back as an id.
     */
    public List<Integer> unitIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_project);
        Intent intent = getIntent();
        // Editing a book implies both book mode and edit mode; a project is an edit only when it
        // carries EXTRA_ID.
        boolean isEditBook = intent.getBooleanExtra("isEditBook", false);
        isBook = isEditBook || intent.getBooleanExtra("isBook", false);
        boolean isEdit = isEditBook || intent.hasExtra("com.rennero.felengaz.EXTRA_ID");

        titleLayout = findViewById(R.id.add_project_title);
        descriptionLayout = findViewById(R.id.add_project_description);
        linkLayout = findViewById(R.id.book_link);
        pagesLayout = findViewById(R.id.book_pages);
        pagesDoneLayout = findViewById(R.id.book_pages_done);
        tagSpinner = findViewById(R.id.tag_spinner);
        unitSpinner = findViewById(R.id.unit_spinner);
        archiveCheck = findViewById(R.id.archive_check);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_close_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (isBook) {
            setTitle(getString(isEdit ? R.string.edit_book : R.string.add_book));
            findViewById(R.id.project_fields).setVisibility(View.GONE);
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE asks for a PDF that can be opened as a
            // stream, which the copy and the page count need.
            findViewById(R.id.pick_pdf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    pick.addCategory(Intent.CATEGORY_OPENABLE);
                    pick.setType("application/pdf");
                    startActivityForResult(pick, PICK_PDF);
                }
            });
        } else {
            setTitle(getString(isEdit ? R.string.edit_project : R.string.add_project));
            findViewById(R.id.book_fields).setVisibility(View.GONE);
        }

        titleLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_TITLE"));
        descriptionLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION"));
        archiveCheck.setChecked(intent.getBooleanExtra("com.rennero.felengaz.EXTRA_ARCHIVE", false));
        // Only an edited book gets its link and page counts; a missing count extra shows as 0.
        if (isEditBook) {
            linkLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_BOOK_LINK"));
            pagesLayout.getEditText().setText(String.valueOf(intent.getIntExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 0)));
            pagesDoneLayout.getEditText().setText(String.valueOf(intent.getIntExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", 0)));
        }

        // Final so the observer can reselect this tag each time the tag list changes.
        final int tagId = intent.getIntExtra("com.rennero.felengaz.EXTRA_TAG_ID", 0);
        new ViewModelProvider(this).get(UnitsViewModel.class).tagsLiveData.observe(this, new Observer<List<Tag>>() {
            @Override
            public void onChanged(List<Tag> tags) {
                List<String> names = new ArrayList<>();
                // Rebuilt on each emission, with none at index 0. Example: tags with ids 3 and 7
                // and a tagId of 7 give tagIds 0, 3, 7 and select position 2. An id that is no
                // longer present gives -1, which fillSpinner turns into none.
                tagIds.clear();
                tagIds.add(0);
                names.add(getString(R.string.none));
                for (Tag tag : tags) {
                    tagIds.add(tag.id);
                    names.add(tag.name);
                }
                fillSpinner(tagSpinner, names, tagIds.indexOf(tagId));
            }
        });
        final int unitId = intent.getIntExtra("com.rennero.felengaz.EXTRA_UNIT_ID", 0);
        // The units come straight from the database's profile DAO and fill the unit spinner the
        // same way the tags fill theirs.
        DB_Main.getInstance(this).profileDao().getAllUnits().observe(this, new Observer<List<Unit>>() {
            @Override
            public void onChanged(List<Unit> units) {
                List<String> names = new ArrayList<>();
                unitIds.clear();
                unitIds.add(0);
                names.add(getString(R.string.none));
                for (Unit unit : units) {
                    unitIds.add(unit.id);
                    names.add(unit.name);
                }
                fillSpinner(unitSpinner, names, unitIds.indexOf(unitId));
            }
        });

        // Loaded here so it can be shown when the user saves.
        AppHelper.loadInterstitialAd(this);
    }

    public final void fillSpinner(Spinner spinner, List<String> names, int selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // A selection of -1, meaning the id is not in the list, falls back to position 0, none.
        spinner.setSelection(Math.max(selected, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a reply without a URI, leaves the fields as they were.
        if (requestCode == PICK_PDF && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The PDF is copied into the app's files, and its copy becomes the book's link.
            Uri uri = data.getData();
            linkLayout.getEditText().setText(AppHelper.copyFileFromUri(uri, this));
            // If the page count fails, the link is still set and the pages field keeps its value.
            try {
                pagesLayout.getEditText().setText(String.valueOf(AppHelper.getPdfPageCount(uri)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_items_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close leaves without setResult, so the caller gets RESULT_CANCELED and no data.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() != R.id.save_note) {
            return super.onOptionsItemSelected(item);
        }
        String title = titleLayout.getEditText().getText().toString();
        String link = linkLayout.getEditText().getText().toString();
        // A blank title, or a blank link for a book, marks that field and keeps the screen open
        // without returning anything.
        if (title.trim().isEmpty()) {
            titleLayout.setError(getString(R.string.not_null));
            return true;
        }
        if (isBook && link.trim().isEmpty()) {
            linkLayout.setError(getString(R.string.not_null));
            return true;
        }
        Intent intent = getIntent();
        Intent result = new Intent();
        result.putExtra("com.rennero.felengaz.EXTRA_TITLE", title);
        result.putExtra("com.rennero.felengaz.EXTRA_DESCRIPTION", descriptionLayout.getEditText().getText().toString());
        result.putExtra("com.rennero.felengaz.EXTRA_ARCHIVE", archiveCheck.isChecked());
        if (isBook) {
            result.putExtra("com.rennero.felengaz.EXTRA_BOOK_LINK", link);
            result.putExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", toInt(pagesLayout));
            result.putExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", toInt(pagesDoneLayout));
        } else {
            // Before the observers have run, the id lists are empty and 0, none, is returned.
            // Otherwise the spinner position indexes the id list.
            result.putExtra("com.rennero.felengaz.EXTRA_TAG_ID", tagIds.isEmpty() ? 0 : tagIds.get(tagSpinner.getSelectedItemPosition()));
            result.putExtra("com.rennero.felengaz.EXTRA_UNIT_ID", unitIds.isEmpty() ? 0 : unitIds.get(unitSpinner.getSelectedItemPosition()));
            // An existing creation date is passed back unchanged; a new project gets the current
            // time.
            Date createDate = (Date) intent.getSerializableExtra("com.rennero.felengaz.EXTRA_CREATE_DATE");
            result.putExtra("com.rennero.felengaz.EXTRA_CREATE_DATE", createDate == null ? new Date() : createDate);
            // EXTRA_ID is passed back only when the intent carried it, so the result for a new
            // project has none.
            if (intent.hasExtra("com.rennero.felengaz.EXTRA_ID")) {
                result.putExtra("com.rennero.felengaz.EXTRA_ID", intent.getIntExtra("com.rennero.felengaz.EXTRA_ID", -1));
            }
        }
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, result);
        AppHelper.showInterstitialAd(this);
        finish();
        return true;
    }

    /**
     * An empty or blank field counts as 0. Any other text is parsed with Integer.parseInt, which
     * throws NumberFormatException for text that is not a whole number.
     */
    public static int toInt(TextInputLayout layout) {
        String text = layout.getEditText().getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
