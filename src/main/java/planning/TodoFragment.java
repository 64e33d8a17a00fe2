package planning;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import adapters.TodoAdapter;
import alarm.AlarmScheduler;
import model.Alarm;
import model.Todo;
import repository.AlarmRepository;
import repository.TodoRepository;
import viewmodel.AlarmViewModel;
import viewmodel.TodoViewModel;

public class TodoFragment extends Fragment {

    public TodoViewModel viewModel;
    public AlarmViewModel alarmViewModel;

    /**
     * Longest title, in characters, taken from the note when the user leaves the title empty.
     */
    public static int maxTitleLength = 50;
    public TodoAdapter adapter;
    public RecyclerView recyclerView;

    public FloatingActionButton addTodoFab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment and must be set here, before onCreateView
        // and the popup listener use them.
        viewModel = new ViewModelProvider(this).get(TodoViewModel.class);
        alarmViewModel = new ViewModelProvider(this).get(AlarmViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View root = inflater.inflate(R.layout.fragment_to_do, container, false);

        addTodoFab = root.findViewById(R.id.fabAddTodo);

        EditText todoSearch = ((TextInputLayout) root.findViewById(R.id.search_todo))
                .getEditText();
        Objects.requireNonNull(todoSearch).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(@NonNull Editable editable) {
                // Each edit passes the whole current text to the adapter's filter.
                adapter.filter.filter(editable);
            }
        });

        addTodoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AddEventsPlans.class);
                intent.putExtra("fromPlan", false);
                // request code 3: add a new todo
                startActivityForResult(intent, 3);
            }
        });

        recyclerView = root.findViewById(R.id.todoRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setHasFixedSize(true);

        final TodoAdapter todoAdapter = new TodoAdapter(requireContext());
        adapter = todoAdapter;
        recyclerView.setAdapter(adapter);

        // A tap on a row opens the edit screen, and a tap on its icon shows the project popup menu
        // handled by ProjectMenuListener.
        adapter.listener = new TodoAdapter.TodoClickListener() {
            @Override
            public void onTodoClick(Todo todoItem, int position) {
                openEditTodo(TodoFragment.this, todoItem);
            }

            @Override
            public void onTodoIconClick(Todo todoItem, View view) {
                TodoFragment fragment = TodoFragment.this;
                PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                popupMenu.setOnMenuItemClickListener(new ProjectMenuListener(fragment, todoItem));
                popupMenu.inflate(R.menu.popup_menu_projects);
                popupMenu.show();
            }
        };

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not get duplicate callbacks.
        viewModel.todos.observe(getViewLifecycleOwner(), new Observer<List<Todo>>() {
            @Override
            public void onChanged(List<Todo> todos) {
                adapter.filteredTodos = todos;
                // filteredTodos takes the observed list itself while allTodos gets its own copy,
                // keeping the full list apart from the one the filter shows.
                adapter.allTodos = new ArrayList<>(todos);
                adapter.notifyDataSetChanged();
            }
        });

        return root;
    }

    /**
     * Static and fragment-based so ProjectMenuListener can open the same edit screen. The result
     * comes back to onActivityResult with request code 4, carrying the id and alarm id read there.
     */
    public static void openEditTodo(TodoFragment fragment, Todo todoItem) {
        Intent intent = new Intent(fragment.requireContext(), AddEventsPlans.class);
        intent.putExtra("com.rennero.felengaz.EXTRA_TODO_ID", todoItem.id);
        intent.putExtra("com.rennero.felengaz.EXTRA_NOTE", todoItem.notes);
        intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN", todoItem.isListValueTru);
        intent.putExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES", todoItem.descriptionList);
        intent.putExtra("com.rennero.felengaz.EXTRA_TODO_TITLE", todoItem.title);
        intent.putExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", todoItem.todoColor);
        intent.putExtra("com.rennero.felengaz.EXTRA_ALARM_ID", todoItem.alarmId);
        intent.putExtra("com.rennero.felengaz.EXTRA_TODO_ARCHIVE", todoItem.isArchive);
        intent.putExtra("fromPlan", false);
        intent.putExtra("editTodo", true);
        // request code 4: edit an existing todo
        fragment.startActivityForResult(intent, 4);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, or ones without data, change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra("com.rennero.felengaz.EXTRA_TODO_TITLE");
            String note = data.getStringExtra("com.rennero.felengaz.EXTRA_NOTE");
            String planTodoListTitles = data.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES");
            String planTodoListBoolean = data.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN");
            String alarmDurations = data.getStringExtra("com.rennero.felengaz.EXTRA_ALARM_DURATIONS");
            boolean isArchived = data.getBooleanExtra("com.rennero.felengaz.EXTRA_TODO_ARCHIVE", false);
            Date alarmDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_ALARM_DATE");
            Integer alarmId = data.getIntExtra("com.rennero.felengaz.EXTRA_ALARM_ID", 0);
            int color = data.getIntExtra("com.rennero.felengaz.EXTRA_TODO_COLOR", 0);
            int todoId = data.getIntExtra("com.rennero.felengaz.EXTRA_TODO_ID", 0);

            /**
             * This adds a new todo item.
             */
            if (requestCode == 3) {

                // Nothing is saved when both title and note are missing or empty.
                if (note == null && title == null)
                    return;

                if (title.isEmpty() && note.isEmpty())
                    return;

                if (title.isEmpty()) {
                    // An empty title is replaced by the start of the note: a 120-character note
                    // gives its first 50 characters, and a 20-character note is used whole.
                    title = note.substring(0, Math.min(note.length(), maxTitleLength));
                }

                if (alarmDate != null) {
                    Alarm alarm = new Alarm(alarmDate, alarmDurations);
                    AsyncTask<Alarm, Void, Long> task = alarmViewModel.insert(alarm);
                    try {
                        alarmId = task.get().intValue();
                    } catch (ExecutionException e1) {
                        e1.printStackTrace();
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    alarmId = null;
                }

                Todo todo = new Todo(title, note, planTodoListBoolean, planTodoListTitles,
                        color, isArchived, alarmId);

                TodoRepository repository = viewModel.repository;
                // The insert runs as its own task; the alarm id is already known, so scheduling
                // below does not wait for it.
                new TodoRepository.InsertTodoTask(repository.dao).execute(todo);

                // The same id is what ProjectMenuListener later passes to cancelAlarm.
                if (alarmDate != null)
                    AlarmScheduler.scheduleAlarm(requireContext(), alarmDate, alarmId, title, note, color, alarmDurations);

            } else if (requestCode == 4) {


                if (note == null && title == null)
                    return;

                if (title.isEmpty() && note.isEmpty())
                    return;

                if (title.isEmpty()) {
                    title = note.substring(0, Math.min(note.length(), maxTitleLength));
                }

                Integer alarmRequestCode = null;
                if (alarmDate != null && alarmId == 0) {

                    Alarm alarm = new Alarm(alarmDate, alarmDurations);
                    AsyncTask<Alarm, Void, Long> task = alarmViewModel.insert(alarm);
                    try {
                        alarmId = task.get().intValue();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    alarmRequestCode = alarmId;

                } else {
                    if (alarmId != 0) {
                        if (alarmDate != null) {

                            // Update the stored alarm with the new date
                            Alarm newAlarm = new Alarm(alarmDate, alarmDurations);
                            newAlarm.id = alarmId;
                            AlarmRepository alarmRepository = alarmViewModel.repository;
                            new AlarmRepository.UpdateAlarmTask(alarmRepository.alarmDao).execute(newAlarm);

                        }
                        alarmRequestCode = alarmId;
                    }
                }

                Todo todo = new Todo(title, note, planTodoListBoolean, planTodoListTitles, color,
                        isArchived, alarmRequestCode);

                if (todoId > 0) {
                    todo.id = todoId;
                    viewModel.update(todo);
                }

                // Alarms whose date has already passed are stored but not scheduled.
                if (alarmDate != null && alarmDate.getTime() >= new Date().getTime())
                    AlarmScheduler.scheduleAlarm(requireContext(), alarmDate, alarmRequestCode, title, note, color, alarmDurations);

            }

        }

    }

}
