package com.rennero.felengaz.add_all;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;

import checklist.ChecklistItem;

import util.DateTextFormatter;

import app.listeners.ColorSelectListener;
import app.listeners.EmptyDialogClickListener;
import listeners.DatePickedListener;
import listeners.DeleteAlarmConfirmListener;
import listeners.PlanSaveCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import model.Alarm;
import model.Project;

import viewmodel.AlarmViewModel;
import viewmodel.PlanViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.TodoViewModel;

import org.xdty.preference.colorpicker.ColorPickerDialog;

import models.RepeatOption;

import thedorkknightrises.checklistview.views.ChecklistView;

public class AddEventsPlans extends AppCompatActivity {

    /**
     * Index 0 is a placeholder "select project" entry added near the end of onCreate; the projects
     * observer keeps it and replaces everything after it.
     */
    public List<Project> projects = new ArrayList<>();
    public CardView todoColorContainer;
    public int repeatType, todoColor = 0, projectId, planId, todoId, alarmId, pickedHour, pickedMinute;
    public int alarmRepeatType;
    public String repeatValue;
    public Date selectedDate, alarmDateTime, planDate;
    public TextView todoColorView, planProjectView, errorProjectView, alarmDateView, alarmTimeView;
    public Spinner repeatSpinner, projectSpinner, alarmRepeatSpinner;
    public TextInputLayout minutesLayout, notesLayout, titleLayout, todoNotesLayout;
    public ChecklistView checklistView;
    public FloatingActionButton addAlarmFab, removeAlarmButton;
    public ArrayList<ChecklistItem> checklistItems = new ArrayList<>();
    public boolean isFromPlan, isEditPlan, isEditTodo, isArchived;
    public static int colorIndex = 1;
    public RelativeLayout addAlarmLayout, addTimeLayout, addDateLayout;
    public int[] colors;
    public ProjectDataViewModel projectViewModel;
    public PlanViewModel planViewModel;
    public AlarmViewModel alarmViewModel;
    /**
     * Both the repeat and alarm-repeat spinner adapters are built on this one list, so removing an
     * entry affects both.
     */
    public List<RepeatOption> repeatOptions = new ArrayList<>();

    public static void showDatePicker(AddEventsPlans activity, boolean isForAlarm) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        long today = MaterialDatePicker.todayInUtcMilliseconds();
        constraintsBuilder.setValidator(DateValidatorPointForward.from(today));
        builder.setCalendarConstraints(constraintsBuilder.build());
        final MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(activity.getSupportFragmentManager(), datePicker.toString());
        datePicker.addOnPositiveButtonClickListener(new DatePickedListener(activity, isForAlarm));
    }

    /**
     * Maps a stored alarm repeat word to its type code, which is also the spinner position plus
     * one. For example "weekly" gives 3, which selects position 2. Unknown words give -1, and
     * repeatString must be non-null. alarmRepeatTypeToString is the inverse.
     */
    public static int repeatStringToType(final AddEventsPlans activity, final String repeatString) {
        if (repeatString.equals("once"))
            return 1;
        else if (repeatString.equals("daily"))
            return 2;
        else if (repeatString.equals("weekly"))
            return 3;
        else if (repeatString.equals("monthly"))
            return 4;
        else if (repeatString.equals("yearly"))
            return 5;
        else
            return -1;
    }

    /**
     * Decodes a plan repeat string made by repeatTypeToString back to a type code by comparing it
     * with planDate's calendar fields, so planDate must already be set. Checks run week, month,
     * year and the first match wins. Example: a plan dated Friday 20 September in a non-leap year
     * has day of week 6, day of month 20 and day of year 263, so "20" decodes to 4, which is
     * spinner position 3.
     */
    public final int repeatStringToAlarmType(String type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(planDate);
        // An empty string counts the same as "once".
        if (type.isEmpty() || type.equals("once")) {
            return 1;
        } else if (type.equals("7,1,2,3,4,5,6,")) {
            return 2;
        } else if (type.equals(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
            return 3;
        } else if (type.equals(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))) {
            return 4;
        } else if (type.equals(String.valueOf(calendar.get(Calendar.DAY_OF_YEAR)))) {
            return 5;
        } else {
            return -1;
        }
    }

    // A plan's repeat is stored as day numbers: every weekday, or the plan date's day of week, month or year
    public final String repeatTypeToString(Date planDate) {
        // Any code outside 1 to 5, such as the initial 0 before a spinner selection, falls back to
        // "once". Example: type 4 with a plan date on the 20th returns "20".
        if (repeatType == 1)
            return "once";
        else if (repeatType == 2)
            return "7,1,2,3,4,5,6,";
        else if (repeatType == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(planDate);
            return String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        } else if (repeatType == 4) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(planDate);
            return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        } else if (repeatType == 5) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(planDate);
            return String.valueOf(calendar.get(Calendar.DAY_OF_YEAR));
        } else {
            return "once";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_events_plans);

        // List order matters: position equals type minus 1, which the setSelection calls below
        // rely on.
        repeatOptions.add(new RepeatOption(1, getString(R.string.one_time)));
        repeatOptions.add(new RepeatOption(2, getString(R.string.daily)));
        repeatOptions.add(new RepeatOption(3, getString(R.string.weekly)));
        repeatOptions.add(new RepeatOption(4, getString(R.string.monthly)));
        repeatOptions.add(new RepeatOption(5, getString(R.string.yearly)));

        colors = getResources().getIntArray(R.array.my_color_array);
        projectSpinner = findViewById(R.id.planSpinner);
        repeatSpinner = findViewById(R.id.repeatPlan);
        alarmRepeatSpinner = findViewById(R.id.alarmRepeat);
        minutesLayout = findViewById(R.id.add_project_minutes);
        notesLayout = findViewById(R.id.add_project_notes);
        titleLayout = findViewById(R.id.add_todo_title);
        checklistView = findViewById(R.id.checklistview);
        planProjectView = findViewById(R.id.planProjectName);
        todoColorView = findViewById(R.id.todoColor);
        todoColorContainer = findViewById(R.id.todoColorContainer);
        addAlarmFab = findViewById(R.id.fabAddAlarm);
        removeAlarmButton = findViewById(R.id.removeAlarm);
        addAlarmLayout = findViewById(R.id.addAlarm);
        addTimeLayout = findViewById(R.id.addTime);
        addDateLayout = findViewById(R.id.addDate);
        alarmTimeView = findViewById(R.id.alarmTime);
        alarmDateView = findViewById(R.id.alarmDate);
        errorProjectView = findViewById(R.id.errorProjectExist);
        todoNotesLayout = findViewById(R.id.add_todo_notes);

        // Adding an alarm starts with a date; the time is picked afterwards through addTimeLayout.
        addAlarmFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(AddEventsPlans.this, true);
            }
        });

        // Hidden until an alarm is loaded or a time is picked; the add button and this row are
        // never both shown after that.
        addAlarmLayout.setVisibility(View.GONE);

        // Removal goes through a confirmation dialog, and DeleteAlarmConfirmListener handles the
        // positive answer.
        removeAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddEventsPlans.this);
                alertDialog.setTitle(getString(R.string.deleteAlarm));
                alertDialog.setMessage(getString(R.string.sureDeleteAlarm));
                alertDialog.setPositiveButton(R.string.Yes, new DeleteAlarmConfirmListener(AddEventsPlans.this));
                alertDialog.setNegativeButton(R.string.Cancel, new EmptyDialogClickListener(AddEventsPlans.this));
                alertDialog.create().show();
            }
        });

        addTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current local hour and minute on a 12-hour clock.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                MaterialTimePicker timePicker =
                        new MaterialTimePicker.Builder()
                                .setTimeFormat(TimeFormat.CLOCK_12H)
                                .setHour(hour)
                                .setMinute(minute)
                                .build();

                timePicker.addOnPositiveButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen time is written into alarmDateTime in place, with seconds
                        // zeroed, so alarmDateTime must already be non-null, holding the picked or
                        // loaded date, when this runs.
                        pickedHour = timePicker.getHour();
                        pickedMinute = timePicker.getMinute();

                        alarmDateTime.setHours(timePicker.getHour());
                        alarmDateTime.setMinutes(timePicker.getMinute());
                        alarmDateTime.setSeconds(0);

                        addAlarmLayout.setVisibility(View.VISIBLE);
                        addAlarmFab.setVisibility(View.GONE);
                        alarmDateView.setText(DateTextFormatter.formatDate(alarmDateTime));
                        alarmTimeView.setText(DateTextFormatter.formatTime(alarmDateTime));
                    }
                });

                timePicker.show(AddEventsPlans.this.getSupportFragmentManager(), "tag");
            }
        });

        addDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same picker as the alarm button, but flagged as not for the alarm.
                showDatePicker(AddEventsPlans.this, false);
            }
        });

        projectViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        planViewModel = new ViewModelProvider(this).get(PlanViewModel.class);
        TodoViewModel todoViewModel = new ViewModelProvider(this).get(TodoViewModel.class);
        alarmViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so requireNonNull only fails if that
        // setup did not take.
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_baseline_close_24);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ArrayAdapter<RepeatOption> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, repeatOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repeatSpinner.setAdapter(spinnerArrayAdapter);

        // Storing the option's own type rather than the position keeps the code right even after
        // the yearly entry is removed.
        repeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                RepeatOption repeatOption = (RepeatOption) parent.getSelectedItem();
                repeatType = repeatOption.type;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<RepeatOption> alarmSpinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, repeatOptions);
        alarmSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alarmRepeatSpinner.setAdapter(alarmSpinnerArrayAdapter);

        alarmRepeatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                RepeatOption repeatOption = (RepeatOption) parent.getSelectedItem();
                alarmRepeatType = repeatOption.type;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Intent intent = getIntent();
        isFromPlan = intent.getBooleanExtra("fromPlan", false);
        isEditPlan = intent.getBooleanExtra("editPlan", false);
        isEditTodo = intent.getBooleanExtra("editTodo", false);

        // Both adapters were built on repeatOptions, so neither spinner offers the yearly entry
        // for plans. Positions 0 to 3 still equal type minus 1 because only the last entry goes.
        if (isFromPlan) {
            // Remove 'yearly'
            repeatOptions.remove(4);
        }

        // Used only when saving a new plan, as its date and as the day the conflict query covers.
        selectedDate = (Date) intent.getSerializableExtra("selectedDate");

        alarmId = intent.getIntExtra("com.rennero.felengaz.EXTRA_ALARM_ID", 0);
        if (alarmId > 0) {
            alarmViewModel.repository.alarmDao.getAlarm(alarmId).observe(this, new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object objAlarm) {
                    final Alarm alarm = (Alarm) objAlarm;
                    if (alarm != null) {
                        alarmDateTime = alarm.date;
                        pickedHour = alarmDateTime.getHours();
                        pickedMinute = alarmDateTime.getMinutes();
                        addAlarmLayout.setVisibility(View.VISIBLE);
                        addAlarmFab.setVisibility(View.GONE);
                        alarmDateView.setText(DateTextFormatter.formatDate(alarmDateTime));
                        alarmTimeView.setText(DateTextFormatter.formatTime(alarmDateTime));
                        // A -1 type leaves the alarm spinner on its current position.
                        if (repeatStringToType(AddEventsPlans.this, alarm.duration) > -1) {
                            alarmRepeatSpinner.setSelection(repeatStringToType(AddEventsPlans.this, alarm.duration) - 1);
                        }
                    }
                }
            });
        }

        if (isFromPlan) {
            todoColorView.setVisibility(View.GONE);
            addAlarmFab.setVisibility(View.GONE);
            todoColorContainer.setVisibility(View.GONE);
            // An edited plan keeps its project, so the name is shown as text in place of the
            // spinner.
            if (isEditPlan) {
                projectSpinner.setVisibility(View.GONE);
                planProjectView.setVisibility(View.VISIBLE);
                projectId = intent.getIntExtra("com.rennero.felengaz.EXTRA_PLAN_PROJECT_ID", 0);
                planId = intent.getIntExtra("com.rennero.felengaz.EXTRA_PLAN_ID", 0);
                // planDate is read before repeatStringToAlarmType runs below, since that decoding
                // compares against it.
                planDate = (Date) getIntent().getSerializableExtra("com.rennero.felengaz.EXTRA_PLAN_DATE");
                minutesLayout.getEditText().setText(String.valueOf(intent.getFloatExtra("com.rennero.felengaz.EXTRA_PLAN_MINUTES", 0)));
                notesLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_NOTE"));
                repeatValue = intent.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_REPEAT");
                if (repeatStringToAlarmType(repeatValue) > -1) {
                    repeatSpinner.setSelection(repeatStringToAlarmType(repeatValue) - 1);
                }

                String strTitles = intent.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES");
                String strBooleans = intent.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN");
                // Titles and flags are parallel comma-separated lists, written by the save path
                // with a comma after every entry, e.g. "Buy,Call," and "true,false,". Titles keep
                // empty pieces, the flag count sets the item count, and item i pairs booleans[i]
                // with titles[i].
                String[] titles = strTitles.split(",", -1);
                // Splitting an empty string would yield one empty piece and a bogus item, so no
                // flags means no items. Example: "Buy,Call," split with -1 gives
                // ["Buy","Call",""], and "true,false," gives ["true","false"] because trailing
                // empties are dropped, so two items result.
                String[] booleans = strBooleans.isEmpty() ? new String[0] : strBooleans.split(",");

                // Relies on titles having at least as many pieces as booleans.
                for (int pos = 0; pos < booleans.length; pos++) {
                    checklistItems.add(new ChecklistItem(Boolean.parseBoolean(booleans[pos]), titles[pos]));
                }
                checklistView.setChecklistData(checklistItems);

                // Fills the text view that stands in for the hidden project spinner.
                if (planId > 0) {
                    planViewModel.repository.planDao.getItemTitle(planId).observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String planName) {
                            planProjectView.setText(planName);
                        }
                    });
                }
                setTitle(getString(R.string.edit_plan));
            } else {
                setTitle(getString(R.string.add_plan));
            }
        } else {
            minutesLayout.setVisibility(View.GONE);
            projectSpinner.setVisibility(View.GONE);
            repeatSpinner.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            notesLayout.setVisibility(View.GONE);
            todoNotesLayout.setVisibility(View.VISIBLE);
            notesLayout = todoNotesLayout;
            if (isEditTodo) {
                setTitle(getString(R.string.edit_todo));
                todoId = intent.getIntExtra("com.rennero.felengaz.EXTRA_TODO_ID", 0);
                notesLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_NOTE"));
                titleLayout.getEditText().setText(intent.getStringExtra("com.rennero.felengaz.EXTRA_TODO_TITLE"));
                // Color.GREEN is used when the caller sent no color.
                todoColor = intent.getIntExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", Color.GREEN);
                isArchived = intent.getBooleanExtra("com.rennero.felengaz.EXTRA_TODO_ARCHIVE", false);

                String strTitles = intent.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES");
                String strBooleans = intent.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN");
                // Same parallel-list decoding as the plan branch above.
                String[] titles = strTitles.split(",", -1);
                String[] booleans = strBooleans.isEmpty() ? new String[0] : strBooleans.split(",");

                for (int pos = 0; pos < booleans.length; pos++) {
                    checklistItems.add(new ChecklistItem(Boolean.parseBoolean(booleans[pos]), titles[pos]));
                }
                checklistView.setChecklistData(checklistItems);

                todoColorView.setBackgroundColor(todoColor);
            } else {
                setTitle(getString(R.string.add_todo));
                if (colorIndex >= colors.length) {
                    colorIndex = 1;
                }
                int colorCode = colors[colorIndex];
                colorIndex += 1;
                todoColorView.setBackgroundColor(colorCode);
            }
        }

        // Keeps the placeholder at index 0 and replaces the rest. LiveData only delivers once the
        // screen is started, after onCreate has added the placeholder, so subList(1, size) is in
        // range.
        projectViewModel.allProjects.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object objList) {
                List<Project> projectList = (List<Project>) objList;
                projects.subList(1, projects.size()).clear();
                projects.addAll(projectList);
            }
        });

        todoColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView colorView = todoColorView;

                ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                        colors,
                        1,
                        4,
                        2);

                // ColorSelectListener receives the activity and the swatch view to update with the
                // chosen color.
                dialog.setOnColorSelectedListener(new ColorSelectListener(AddEventsPlans.this, colorView));

                dialog.show(getFragmentManager(), "color_dialog_test");
            }
        });
        // Added after the projects observer is registered but before any delivery can happen; this
        // entry is what a plan save rejects through the projectId check.
        projects.add(new Project(App.instance.getString(R.string.select_project), "qwq", new Date(), false, -1, -1));

        ArrayAdapter<Project> projectsArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, projects);
        projectsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projectsArrayAdapter);

        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                Project project = (Project) parent.getSelectedItem();
                // Choosing the placeholder yields its id, which fails the projectId >= 1 check on
                // save.
                projectId = project.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Loaded here so showInterstitialAd on a successful save has an ad ready.
        AppHelper.loadInterstitialAd(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_items_menu, menu);
        // Returning true makes the inflated save item show in the toolbar.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Closes without setResult, so the caller gets the default canceled result.
            finish();
        } else if (id == R.id.save_note) {
            // A plan cannot be saved without minutes; the error stays on the field and the screen
            // stays open.
            if ((isFromPlan || isEditPlan) && minutesLayout.getEditText().getText().toString().isEmpty()) {
                minutesLayout.setError(getString(R.string.not_null));
                return super.onOptionsItemSelected(item);
            }
            if (!isFromPlan && !isEditPlan || projectId >= 1) {
                float minutes = 0;
                if (isFromPlan || isEditPlan) {
                    try {
                        // Accepts a comma as the decimal mark, so "1,5" becomes 1.5. Unparsable
                        // text shows the same error as an empty field.
                        minutes = Float.parseFloat(minutesLayout.getEditText().getText().toString().replace(',', '.'));
                    } catch (NumberFormatException e) {
                        minutesLayout.setError(getString(R.string.not_null));
                        return super.onOptionsItemSelected(item);
                    }
                }
                String note = notesLayout.getEditText().getText().toString();
                String todoTitle = titleLayout.getEditText().getText().toString();
                // Every title and flag gets a trailing comma, e.g. "Buy,Call," and "true,false,",
                // which is the format the onCreate decoding expects.
                StringBuilder strTitles = new StringBuilder();
                StringBuilder strBooleans = new StringBuilder();
                if (checklistView.getChecklistData().size() > 0) {
                    for (ChecklistItem item1 : checklistView.getChecklistData()) {
                        strTitles.append(item1.title).append(",");
                        strBooleans.append(item1.checked).append(",");
                    }
                }

                Intent resultIntent = new Intent();
                resultIntent.putExtra("com.rennero.felengaz.EXTRA_NOTE", note);
                resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES", strTitles.toString());
                resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN", strBooleans.toString());

                if (isFromPlan) {
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_MINUTES", minutes);
                    resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_PROJECT_ID", projectId);
                    if (!isEditPlan) {
                        // startDate and endDate bound selectedDate's local day from 00:00:00 to
                        // 23:59:59 for the query below.
                        Date startDate = new Date(selectedDate.getTime());
                        startDate.setHours(0);
                        startDate.setMinutes(0);
                        startDate.setSeconds(0);
                        Date endDate = new Date(selectedDate.getTime());
                        endDate.setHours(23);
                        endDate.setMinutes(59);
                        endDate.setSeconds(59);
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_DATE", selectedDate);
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_REPEAT", repeatTypeToString(selectedDate));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(selectedDate);
                        // Queries the project's plans for that day, passing weekday, day of year
                        // and day of month alongside the date range. This branch sets no result
                        // and does not finish; PlanSaveCallback receives resultIntent with the
                        // query's rows.
                        planViewModel.repository.planDao.getPlansForDay(
                                projectId,
                                startDate,
                                endDate,
                                calendar.get(Calendar.DAY_OF_WEEK),
                                calendar.get(Calendar.DAY_OF_YEAR),
                                calendar.get(Calendar.DAY_OF_MONTH)
                        ).observe(this, new PlanSaveCallback(this, resultIntent));
                    } else {
                        // An edited plan keeps its original date, and its repeat string is rebuilt
                        // from that date and the current spinner choice.
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_DATE", planDate);
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_ID", planId);
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_PLAN_REPEAT", repeatTypeToString(planDate));
                        setResult(RESULT_OK, resultIntent);
                        AppHelper.showInterstitialAd(this);
                        finish();
                    }
                } else {
                    if (alarmDateTime != null) {
                        if (alarmDateTime.getTime() > new Date().getTime() || isEditTodo) {
                            if (isEditTodo) {
                                resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_ID", todoId);
                                resultIntent.putExtra("com.rennero.felengaz.EXTRA_ALARM_ID", alarmId);
                            }
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_TITLE", todoTitle);
                            if (todoColor > 0) {
                                resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", todoColor);
                            } else {
                                resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", ((ColorDrawable) todoColorView.getBackground()).getColor());
                            }
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_ARCHIVE", isArchived);

                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_ALARM_DATE", alarmDateTime);
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_ALARM_DURATIONS", alarmRepeatTypeToString(alarmRepeatType));

                            setResult(RESULT_OK, resultIntent);
                            AppHelper.showInterstitialAd(this);
                            finish();
                        } else {
                            Toast.makeText(this, getString(R.string.error_alarm_date), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Without an alarm, the same extras are sent and the alarm date extra
                        // carries null.
                        if (isEditTodo) {
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_ID", todoId);
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_ALARM_ID", alarmId);
                        }
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_TITLE", todoTitle);
                        if (todoColor > 0) {
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", todoColor);
                        } else {
                            resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", ((ColorDrawable) todoColorView.getBackground()).getColor());
                        }
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_TODO_ARCHIVE", isArchived);

                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_ALARM_DATE", alarmDateTime);
                        resultIntent.putExtra("com.rennero.felengaz.EXTRA_ALARM_DURATIONS", alarmRepeatTypeToString(alarmRepeatType));

                        setResult(RESULT_OK, resultIntent);
                        AppHelper.showInterstitialAd(this);
                        finish();
                    }
                }
            } else {
                // Reached for a plan whose projectId is still below 1.
                Toast.makeText(this, getString(R.string.select_project), Toast.LENGTH_LONG).show();
            }

        } else {
            return super.onOptionsItemSelected(item);
        }
        // Handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The inverse of repeatStringToType: 3 gives "weekly", which maps back to 3. Codes outside 1
     * to 5 give an empty string.
     */
    public final String alarmRepeatTypeToString(int type) {
        if (type == 1) {
            return "once";
        } else if (type == 2) {
            return "daily";
        } else if (type == 3) {
            return "weekly";
        } else if (type == 4) {
            return "monthly";
        } else if (type == 5) {
            return "yearly";
        } else {
            return "";
        }
    }
}
