/*
 * Activity that serves as the form for adding or editing a goal, or a project task when the
 * launching intent sets "isGoalFromProject". The intent extras decide the title, the labels and
 * whether to prefill the fields. The activity observes the DAO's linked and unlinked project lists
 * to fill projectItems and chosenProjects, and shows chosen projects as chips. The date and time
 * pickers write startDate and endDate. The project dialog and the chip listeners are handed the
 * activity itself, so they share its public list fields. Saving does not write to the database: it
 * validates the form and returns every value to the caller in a result intent with RESULT_OK.
 */
package com.rennero.felengaz.add_all;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;

import util.DateTextFormatter;

import ui.CancelClickListener;
import ui.ChipCloseListener;
import ui.OkClickListener;
import ui.ProjectItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import model.Project;

import viewmodel.GoalViewModel;

public class Add_Challange extends AppCompatActivity {


    /**
     * Public so that the helper listener classes, which receive this activity, can reach the
     * form's views and state directly.
     */
    public TextInputLayout startDateLayout, endDateLayout, goalTitleLayout, goalDescriptionLayout, goalHoursLayout;
    /**
     * Null until an edit intent supplies them or the user confirms the date picker. Save reads
     * them only once both date fields have text.
     */
    public Date startDate, endDate;
    public CardView addStartDateCard, addEndDateCard;
    public GoalViewModel viewModel;
    public CardView chooseProjectCard;
    public ChipGroup projectGroup;
    /**
     * Set only on save, from the intent's id extra, with -1 meaning a new goal.
     */
    public int goalId;
    /**
     * Hours already logged against an edited goal. It is not editable here and is passed back
     * unchanged so saving keeps it.
     */
    public float hoursDone;
    public TextView chooseText;
    public boolean isGoalFromProject;
    /**
     * Filled with the ids of chosenProjects just before the result is built. It is cleared again
     * if the hours field fails to parse, so a later retry does not add the ids twice.
     */
    public ArrayList<Integer> projectIds = new ArrayList<>();
    /**
     * The checkable rows shown in the project dialog: linked projects are added as checked and
     * unlinked ones as unchecked. The dialog's adapter is given this same list.
     */
    public List<ProjectItem> projectItems = new ArrayList<>();
    /**
     * Projects currently attached to the goal. This is the source for the chips and for the saved
     * project ids.
     */
    public List<Project> chosenProjects = new ArrayList<>();

    /**
     * Rebuilds the chip group from scratch on each call, so it can run after any change to
     * chosenProjects without creating duplicate chips. Each chip takes the project's id as its
     * view id and gets a close-icon listener that receives the activity, the chip and the project.
     */
    public static void renderChips(Add_Challange instance) {
        instance.projectGroup.removeAllViews();
        for (Project p : instance.chosenProjects) {
            Chip chip = (Chip) instance.getLayoutInflater().inflate(R.layout.cat_chip_group_item_choice, instance.projectGroup, false);
            chip.setText(p.name);
            chip.setId(p.id);
            chip.setCloseIconVisible(true);
            chip.setClickable(false);
            chip.setOnCloseIconClickListener(new ChipCloseListener(instance, chip, p));
            instance.projectGroup.addView(chip);
        }
    }

    /**
     * Opens a date picker, then a time picker, for either the start date (isStart true) or the end
     * date. The chosen value is stored in startDate or endDate.
     */
    public final void showDateTimePicker(final boolean isStart) {

        // Date Picker
        MaterialDatePicker.Builder<Long> builder =
                MaterialDatePicker.Builder.datePicker();
        // DateValidatorPointForward.now() disables every day before today, so neither date can be
        // picked in the past.
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setValidator(DateValidatorPointForward.now());
        builder.setCalendarConstraints(constraintsBuilder.build());
        MaterialDatePicker<Long> picker = builder.build();
        // The listener is attached after show(). This still works because the callback fires only
        // when the user confirms a date later.
        picker.show(getSupportFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Object>() {
            @Override
            public void onPositiveButtonClick(Object selection) {

                // Receive the date and put it in the text view
                Long value = Long.valueOf(selection.toString());
                // The picker returns UTC midnight; shift it to local midnight of the same day.
                value -= TimeZone.getDefault().getOffset(value);
                if (isStart) {
                    startDate = new Date(value);
                    // Time Picker
                    final Calendar time = Calendar.getInstance();
                    // The time picker opens preset to the current local hour and minute, shown on
                    // a 12-hour clock.
                    int currentHour = time.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = time.get(Calendar.MINUTE);
                    //Timepicker builder
                    final MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                            .setTimeFormat(TimeFormat.CLOCK_12H)
                            .setHour(currentHour)
                            .setMinute(currentMinute)
                            .build();

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The deprecated Date setters change hour and minute in the default
                            // time zone. They act on the same Date object assigned above, so only
                            // the time of day changes.
                            startDate.setHours(timePicker.getHour());
                            startDate.setMinutes(timePicker.getMinute());
                        }
                    };
                    timePicker.addOnPositiveButtonClickListener(listener);
                    timePicker.show(getSupportFragmentManager(), "tag");
                    // The text field is filled as soon as the date is confirmed, without waiting
                    // for the time picker.
                    startDateLayout.getEditText().setText(DateTextFormatter.format(startDate));
                } else {
                    endDate = new Date(value);

                    // Time Picker
                    final Calendar time = Calendar.getInstance();
                    int currentHour = time.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = time.get(Calendar.MINUTE);
                    //Timepicker builder
                    final MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                            .setTimeFormat(TimeFormat.CLOCK_12H)
                            .setHour(currentHour)
                            .setMinute(currentMinute)
                            .build();

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            endDate.setHours(timePicker.getHour());
                            endDate.setMinutes(timePicker.getMinute());
                        }
                    };
                    timePicker.addOnPositiveButtonClickListener(listener);
                    timePicker.show(getSupportFragmentManager(), "tag");
                    endDateLayout.getEditText().setText(DateTextFormatter.format(endDate));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__challange);


        Intent i = getIntent();
        // When true, the screen edits a task that belongs to a project. The project chooser is
        // hidden and the labels switch to task wording.
        isGoalFromProject = i.getBooleanExtra("isGoalFromProject", false);

        // initialize views
        projectGroup = findViewById(R.id.project_group);
        goalTitleLayout = findViewById(R.id.add_goal_title);
        goalDescriptionLayout = findViewById(R.id.add_goal_description);
        startDateLayout = findViewById(R.id.start_date);
        endDateLayout = findViewById(R.id.end_date);
        goalHoursLayout = findViewById(R.id.goal_hours);
        chooseProjectCard = findViewById(R.id.choose_project);
        chooseText = findViewById(R.id.choose_text);
        addStartDateCard = findViewById(R.id.add_start_date);
        addEndDateCard = findViewById(R.id.add_end_date);


        // The toolbar must be set as the action bar before getSupportActionBar() is used below;
        // otherwise those calls would get no action bar.
        setSupportActionBar(findViewById(R.id.toolbar));

        // customize view based on type
        if (isGoalFromProject) {
            chooseProjectCard.setVisibility(View.GONE);
            chooseText.setVisibility(View.GONE);
            projectGroup.setVisibility(View.GONE);

            goalTitleLayout.setHint(getString(R.string.task_name));
            goalTitleLayout.setPlaceholderText(getString(R.string.task_name));
            goalDescriptionLayout.setHint(getString(R.string.task_description));
            goalHoursLayout.setHint(getString(R.string.task_hours));
        }

        // Give the toolbar a cancel icon (x). Default was back arrow
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_close_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Create the ViewModel
        viewModel = new ViewModelProvider(this).get(GoalViewModel.class);

        // Check if an existing goal was passed in for editing
        Intent intent = getIntent();
        // The presence of the goal id extra alone selects edit mode. Every other field is then
        // read from matching extras.
        if (intent.hasExtra("com.rennero.felengaz.EXTRA_GOAL_ID")) {
            // set the activity title to the edit title
            if (isGoalFromProject) {
                setTitle(getString(R.string.edit_task));
            } else {
                setTitle(getString(R.string.edit_challenge));
            }

            // The hours done and both dates default to 0 or null when absent. A null date is
            // passed to DateTextFormatter as is.
            hoursDone = intent.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", 0);
            startDate = (Date) getIntent().getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE");
            endDate = (Date) getIntent().getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE");

            // get extras from intent
            goalTitleLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE"));
            goalDescriptionLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION"));
            startDateLayout.getEditText().setText(DateTextFormatter.format(startDate));
            endDateLayout.getEditText().setText(DateTextFormatter.format(endDate));
            // The float is joined with an empty string to turn it into text, so 5 hours shows as
            // "5.0".
            goalHoursLayout.getEditText().setText(intent.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", 0) + "");
        } else {
            // no goal was passed in, so a new one is being added
            if (isGoalFromProject) {
                setTitle(getString(R.string.add_task));
            } else {
                setTitle(getString(R.string.add_challenge));
            }
        }


        // add projects to project list
        viewModel.repository.dao.getLinkedProjects(getIntent().getIntExtra("com.rennero.felengaz.EXTRA_GOAL_ID", 0)).observe(this, new Observer<List<Project>>() {
            @Override
            public void onChanged(List<Project> projects) {
                if (projects != null) {
                    for (Project p : projects) {
                        // Linked projects start out checked in the dialog and are also placed
                        // directly in chosenProjects.
                        projectItems.add(new ProjectItem(p, true));
                    }
                    chosenProjects.addAll(projects);
                }
                renderChips(Add_Challange.this);
            }
        });

        viewModel.repository.dao.getUnlinkedProjects(getIntent().getIntExtra("com.rennero.felengaz.EXTRA_GOAL_ID", 0)).observe(this, new Observer<List<Project>>() {
            @Override
            public void onChanged(List<Project> projects) {
                // Add the projects not linked to this goal as unchecked items.
                for (Project p : projects) {
                    // Unlinked projects are added to the dialog list only. They do not become
                    // chips until selected.
                    projectItems.add(new ProjectItem(p, false));
                }
                renderChips(Add_Challange.this);
            }
        });

        // set a listener to show the datetime picker when the user presses the add start date button
        addStartDateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(true);
            }
        });
        // set a listener to show the datetime picker when the user presses the add end date button
        addEndDateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(false);
            }
        });

        // Show project chooser list if choose project is pressed
        chooseProjectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog layout is inflated without a parent because AlertDialog provides its
                // own container once setView is called.
                View dilogLayout = getLayoutInflater().from(Add_Challange.this).inflate(R.layout.show_add_projects, null);

                TextView title_textview = dilogLayout.findViewById(R.id.title_textview1);
                Button okBtn = dilogLayout.findViewById(R.id.ok);
                Button cancelBtn = dilogLayout.findViewById(R.id.cancel);
                title_textview.setText(getString(R.string.choose_project));

                RecyclerView recyclerView = dilogLayout.findViewById(R.id.recyclerview33);
                recyclerView.setLayoutManager(new LinearLayoutManager(Add_Challange.this, RecyclerView.VERTICAL, false));


                AlertDialog.Builder builder1 = new AlertDialog.Builder(Add_Challange.this);
                builder1.setView(dilogLayout);

                AlertDialog dialog = builder1.create();
                // A transparent window background lets the inflated layout's own background show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

                lp.dimAmount = 0.5f;
                lp.gravity = Gravity.CENTER;
                // Blur behind a window exists only from API level 31 (Android S), so older devices
                // get only the dim.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    lp.setBlurBehindRadius(5);
                }

                // FLAG_DIM_BEHIND is what makes the dimAmount of 0.5 take effect.
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;//this flag dims


                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The modified attributes are only applied once they are written back to the
                // window.
                dialog.getWindow().setAttributes(lp);


                // The adapter gets the shared projectItems list, so the check state it shows is
                // the same one the activity holds.
                ProjectRowAdapter projectRowAdapter = new ProjectRowAdapter(projectItems);
                recyclerView.setAdapter(projectRowAdapter);
                dialog.show();

                // The selection listener receives the activity, which lets it reach the activity's
                // project lists.
                projectRowAdapter.selectionListener = new ProjectSelectionListener(Add_Challange.this);


                // OK and Cancel each receive the activity and the dialog, so they can update the
                // activity's state and close the dialog.
                okBtn.setOnClickListener(new OkClickListener(Add_Challange.this, dialog));


                cancelBtn.setOnClickListener(new CancelClickListener(Add_Challange.this, dialog));


            }
        });


        // The interstitial ad is loaded here so it can be ready when a successful save calls
        // showInterstitialAd.
        AppHelper.loadInterstitialAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_items_menu, menu);
        // Returning true makes the inflated menu, including the save item, appear in the toolbar.
        return true;
    }

    // Save the goal when a save menu icon is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the close icon and the save item; any other item goes to the superclass.
        switch (item.getItemId()) {
            // it if is the home button of back arrow, close the activity
            case android.R.id.home:
                // Closing through the X icon sets no result, so the caller gets no goal data.
                finish();
                break;
            // Save the goal when the save button is pressed
            case R.id.save_note:
                // Checks are made in order, and only the first failing field is flagged, so one
                // press shows at most one error.
                Intent resultIntent = new Intent();

                // Show an error if a required field is empty or the dates are not in order
                if (goalTitleLayout.getEditText().getText().toString().isEmpty()) {
                    goalTitleLayout.setError(getString(R.string.not_null));
                } else if (goalHoursLayout.getEditText().getText().toString().isEmpty()) {
                    goalHoursLayout.setError(getString(R.string.not_null));
                } else if (startDateLayout.getEditText().getText().toString().isEmpty()) {
                    startDateLayout.setError(getString(R.string.not_null));
                } else if (endDateLayout.getEditText().getText().toString().isEmpty()) {
                    endDateLayout.setError(getString(R.string.not_null));
                } else if (endDate.getTime() <= startDate.getTime()) {
                    endDateLayout.setError(getString(R.string.date_error));
                    Toast.makeText(this, getString(R.string.date_error), Toast.LENGTH_LONG).show();
                    // if this is a normal challenge, at least one project should be selected
                } else if (chosenProjects.size() < 1 && !isGoalFromProject) {
                    Toast.makeText(this, getString(R.string.choose_project), Toast.LENGTH_LONG).show();
                } else {

                    for (Project project : chosenProjects) {
                        projectIds.add(project.id);
                    }


                    String title = this.goalTitleLayout.getEditText().getText().toString();
                    String description = this.goalDescriptionLayout.getEditText().getText().toString();
                    float hours;
                    try {
                        // A comma is replaced with a dot before parsing, so "1,5" is read as 1.5.
                        // Text such as "abc" goes to the catch block instead.
                        hours = Float.parseFloat(this.goalHoursLayout.getEditText().getText().toString().replace(',', '.'));
                    } catch (NumberFormatException e) {
                        projectIds.clear();
                        goalHoursLayout.setError(getString(R.string.not_null));
                        // Break leaves the switch with the activity still open and no result set.
                        break;
                    }

                    // The default here is -1, not 0, so a new goal can be told apart from an
                    // edited one.
                    goalId = getIntent().getIntExtra("com.rennero.felengaz.EXTRA_GOAL_ID", -1);
                    boolean isArchived = getIntent().getBooleanExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", false);

                    // prepare the goal data for saving
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE", title);
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION", description);
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", hours);
                    // The archived flag is only passed through from the launching intent; this
                    // screen offers no way to change it.
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_IS_ARCHIVED", isArchived);
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE", startDate);
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE", endDate);
                    // The ids go in as an ArrayList of Integer, so the caller can read them back
                    // as an integer list extra.
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_PROJECTS", projectIds);
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS_DONE", hoursDone);
                    // if the current goal has an id, it is already in the database,
                    // so we need to keep this when we save it
                    if (goalId != -1) {
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_GOAL_ID", goalId);
                    }
                    // set the result of this activity to OK and the data
                    setResult(RESULT_OK, resultIntent);
                    // The result is set before the ad and before finish() so the caller receives
                    // it whatever happens with the ad.
                    AppHelper.showInterstitialAd(this);
                    // close the activity
                    finish();
                }
                break;
            default:
                // Unhandled items go straight to the superclass.
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
