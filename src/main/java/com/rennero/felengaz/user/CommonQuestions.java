/*
 * Shows a fixed list of frequently asked questions as an expandable list, where each group is a
 * question string and its only child is the answer, all taken from string resources. A
 * LinkedHashMap keeps the questions in insertion order, and its key list and the map are given to
 * GroupedExpandableListAdapter as groups and children.
 */
package com.rennero.felengaz.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.GroupedExpandableListAdapter;

public class CommonQuestions extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_questions);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.common_qs));
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();


        // Each answer is a single-element list, so every question expands into exactly one child
        // row.
        map.put(getString(R.string.what_is_unit), Collections.singletonList(getString(R.string.what_is_unit_desc)));


        map.put(getString(R.string.why_units), Collections.singletonList(getString(R.string.why_units_desc)));

        map.put(getString(R.string.why_problem), Collections.singletonList(getString(R.string.why_problem_desc)));


        map.put(getString(R.string.notifications_not_work), Collections.singletonList(getString(R.string.notifications_not_work_answer)));

        GroupedExpandableListAdapter groupedExpandableListAdapter =
                new GroupedExpandableListAdapter(this, new ArrayList<String>(map.keySet()), map);

        ExpandableListView expandableListView = findViewById(R.id.generalExpandableListView);
        expandableListView.setAdapter(groupedExpandableListAdapter);
        // Zero animations make the activity appear without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity, and the item is still passed to the superclass.
        if(item.getItemId() == android.R.id.home) this.finish();
        return super.onOptionsItemSelected(item);
    }
}
