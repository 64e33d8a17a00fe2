/*
 * Manages the list of tags. It shows them from the view model's live data, filters them through
 * the toolbar search, and opens dialogs to add, edit or delete one. The adapter's click listener
 * sends delete taps to a confirm dialog and edit taps to showTagDialog in edit mode, while the
 * floating button opens the dialog in add mode. showTagDialog builds a dimmed, centered dialog and
 * hands the name field, the color swatch and the dialog to listener classes that save, pick a
 * color or dismiss. New tags take their starting color from a static index that cycles through the
 * color array.
 */
package com.rennero.felengaz.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import adapters.TagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.Tag;

import viewmodel.UnitsViewModel;

import app.listeners.ColorPickClickListener;
import app.listeners.TagDismissClickListener;
import app.listeners.TagSaveClickListener;

public class TagActivity extends AppCompatActivity {

    public UnitsViewModel tagViewModel;
    public FloatingActionButton addTagButton;
    /**
     * Static, so the cycle carries over between activity instances for the life of the process. It
     * starts at 1 and wraps back to 1, so the color at index 0 is never picked for a new tag.
     */
    public static int colorIndex = 1;
    public RecyclerView tagsRecycler;
    public TagAdapter tagAdapter;
    public TextView emptyView;

    /**
     * Loaded in onCreate, and showTagDialog reads it for new-tag colors, so the activity must be
     * created before the dialog is opened.
     */
    public int[] colors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);

        colors = getResources().getIntArray(R.array.my_color_array);

        tagViewModel = new ViewModelProvider(this).get(UnitsViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        addTagButton = findViewById(R.id.fabAddTodo);
        emptyView = findViewById(R.id.noThing);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.tags));

        tagsRecycler = findViewById(R.id.recycler_tags);
        tagsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tagsRecycler.setHasFixedSize(true);
        tagAdapter = new TagAdapter();
        tagsRecycler.setAdapter(tagAdapter);


        // Set before the observer fills the adapter, so the first rows already have a listener.
        tagAdapter.listener = new TagActivityClickListener() {
            @Override
            public void onClick(View view, Tag tag) {
                if (view.getId() == R.id.delete_tag) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TagActivity.this);
                    builder.setTitle(getString(R.string.delete));
                    builder.setMessage(getString(R.string.deleteYourTag));
                    // Only OK deletes, by the tag's id; Cancel just closes the dialog.
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            tagViewModel.deleteTag(tag.id);

                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog alertDialog = builder.create();

                    alertDialog.show();



                } else if (view.getId() == R.id.edit_tag) {
                    showTagDialog(TagActivity.this, tag, true);
                }
            }
        };

        tagViewModel.tagsLiveData.observe(this, new Observer<List<Tag>>() {
            @Override
            public void onChanged(List<Tag> tags) {
                // A null or empty list hides the recycler and shows the empty view. In that case
                // the adapter's lists stay as they were.
                if (tags != null && tags.size() > 0) {
                    tagAdapter.filteredTags = tags;
                    // allTags gets its own copy, so changes to one list do not reach the other.
                    tagAdapter.allTags = new ArrayList<>(tags);
                    // tell the adapter's observers that the data changed
                    tagAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    tagsRecycler.setVisibility(View.VISIBLE);
                } else {
                    tagsRecycler.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        addTagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagDialog(TagActivity.this, null, false);
            }
        });

    }

    /**
     * editMode needs a non-null tag, whose name and color fill the fields. Add mode passes null
     * and takes the next color from the cycle. The requireNonNull check fails fast, before any
     * view is built.
     */
    public static void showTagDialog(TagActivity tagActivity, Tag tag, boolean editMode) {

        Objects.requireNonNull(tagActivity);
        final Dialog dialog = new Dialog(tagActivity);
        dialog.setContentView(R.layout.add_edit_tags);

        TextInputLayout tagName = dialog.findViewById(R.id.add_project_title);
        TextView selectedColor = dialog.findViewById(R.id.tagColor);

        if (editMode) {
            tagName.getEditText().setText(tag.name);
            selectedColor.setBackgroundColor(tag.color);
        } else {
            // Example with five colors: new tags get the colors at indexes 1, 2, 3 and 4, then the
            // index reaches 5 and is reset to 1.
            if (colorIndex >= tagActivity.colors.length)
                colorIndex = 1;
            selectedColor.setBackgroundColor(tagActivity.colors[colorIndex++]);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.CENTER;

        // setBlurBehindRadius exists only from API level 31, so older devices get the dim alone.
        if (Build.VERSION.SDK_INT >= 31)
            layoutParams.setBlurBehindRadius(5);

        // The OR sets the dim-behind bit and keeps every other flag. It turns dimming on if it
        // was off.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pushes the dim, gravity, blur and flag changes back to the window.
        dialog.getWindow().setAttributes(layoutParams);

        // The tag is passed as well, and it is null in add mode.
        selectedColor.setOnClickListener(new ColorPickClickListener(tagActivity, tag, selectedColor));

        Button save = dialog.findViewById(R.id.feedback_send);
        save.setOnClickListener(new TagSaveClickListener(tagActivity, tagName, editMode, tag, selectedColor, dialog));
        Button cancel = dialog.findViewById(R.id.feedback_cancel);

        cancel.setOnClickListener(new TagDismissClickListener(tagActivity, dialog));

        dialog.show();

    }

    /** The adapter's listener: its popup menu works on this activity. */
    public abstract class TagActivityClickListener implements TagAdapter.TagClickListener {
        /**
         * Captured when the listener is made, so it points at the activity that built it.
         */
        public TagActivity activity = TagActivity.this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.project_menu, menu);

        // The menu resource is shared with other screens; here the four add items are hidden and
        // only search is shown.
        menu.findItem(R.id.add_bo).setVisible(false);
        menu.findItem(R.id.add_cha).setVisible(false);
        menu.findItem(R.id.add_multi_bo).setVisible(false);
        menu.findItem(R.id.add_pro).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(true);

        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // The keyboard shows a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {

                // Submitting adds nothing; filtering runs on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                tagAdapter.filter.filter(query);

                // Returning false leaves the SearchView its default handling.
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
