/*
 * Shows a calendar and the plans due on the chosen day, and starts the add or edit screen.
 * onCreate gets the prefs and view models. onCreateView wires observers that cache the total plan
 * count in prefs, save the user through AppHelper, and run a day query that is rebuilt on each
 * date selection. The add button needs an active subscription or a "userPrize" of at least 5
 * before openAddPlan starts the editor with request code 1. onActivityResult rebuilds a Plan from
 * the result extras and inserts it (code 1) or updates it (code 2, sent by PlanMenuListener).
 */
package planning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import adapters.PlansAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Page;
import model.Plan;

import repository.PlanRepository;

import viewmodel.PlanViewModel;
import viewmodel.UserViewModel;

public class PlanningFragment extends Fragment {

    /**
     * Default for every prefs read here, so a missing "userPrize" counts as zero and blocks adding
     * for non-subscribers.
     */
    public static final int ZERO_VALUE = 0;
    public SharedPreferences prefs;
    /**
     * One editor is kept and reused for every write; each write is committed with apply().
     */
    public SharedPreferences.Editor prefsEditor;
    public PlansAdapter adapter;
    public PlanViewModel plansViewModel;
    public UserViewModel userViewModel;
    public TextView emptyView;
    public CardView addPlanButton;
    public RecyclerView plansList;
    public MaterialCalendarView calendarView;
    /**
     * selectedDate is the chosen day. startOfDay and endOfDay are its bounds, filled by
     * setDayRange and also handed to the adapter.
     */
    public Date selectedDate, startOfDay, endOfDay;
    /**
     * Holds the chosen date so the query can read its day-of-year, day-of-week and day-of-month
     * fields.
     */
    public Calendar calendar;
    /** The shown day's plans; the previous day's query is dropped when another day is chosen. */
    public LiveData<List<Plan>> dayPlans;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Both view models are scoped to this fragment, not to the activity.
        plansViewModel = new ViewModelProvider(this).get(PlanViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_planning, container, false);

        emptyView = rootView.findViewById(R.id.planText);
        addPlanButton = rootView.findViewById(R.id.planButton);
        plansList = rootView.findViewById(R.id.planRecyclerView);
        calendarView = rootView.findViewById(R.id.calenderView);
        CalendarDay today = CalendarDay.today();
        // Pre-selects today to match the initial selectedDate set further down.
        calendarView.setSelectedDate(today);
        // Keeps the latest total plan count in prefs under "getAllPlansCount", where
        // onActivityResult reads it back.
        plansViewModel.repository.planDao.getAllPlansCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    prefsEditor.putInt("getAllPlansCount", integer);
                    prefsEditor.apply();
                }
            }
        });
        userViewModel.getUser().observe(getViewLifecycleOwner(), new Observer<Page>() {
            @Override
            public void onChanged(Page user) {
                if (user != null) {
                    // Stores the user so that onActivityResult can reload it with
                    // AppHelper.loadUser.
                    AppHelper.saveUser(requireContext(),user);
                }
            }
        });
        // Set up the RecyclerView for plans
        plansList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        plansList.setHasFixedSize(true);

        adapter = new PlansAdapter(this);
        plansList.setAdapter(adapter);
        // The listener gives rows access to this fragment, for example to build PlanMenuListener.
        adapter.listener = new PlanningListener(this);

        selectedDate = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // Must run before the query, which reads startOfDay and endOfDay.
        setDayRange(selectedDate.getTime());
        // Passes the day's bounds plus three calendar fields of the selected date to the DAO
        // query.
        dayPlans = plansViewModel.repository.planDao.getPlansForDay(startOfDay, endOfDay,calendar.get(Calendar.DAY_OF_YEAR),calendar.get(Calendar.DAY_OF_WEEK),calendar.get(Calendar.DAY_OF_MONTH));
        dayPlans.observe(getViewLifecycleOwner(), new Observer<List<Plan>>() {
            @Override
            public void onChanged(List<Plan> plans) {
                if (plans.size() > 0) {
                    showPlans(PlanningFragment.this, selectedDate);
                    // The adapter gets new rows only for a non-empty list. An empty result hides
                    // the list instead of clearing it.
                    adapter.plans = plans;
                    adapter.startDate = startOfDay;
                    adapter.endDate = endOfDay;
                    // Notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                } else
                    showEmptyState(PlanningFragment.this, selectedDate);
            }
        });

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay selection, boolean s) {
                // A fresh Calendar starts at the current time, and set() replaces only year, month
                // and day, so the clock time stays.
                calendar = Calendar.getInstance();
                CalendarDay seldate = selection;
                // CalendarDay months are 1-based here, so a selection with month 3 becomes
                // Calendar month index 2.
                calendar.set(seldate.getYear(),seldate.getMonth()-1,seldate.getDay());
                selectedDate = calendar.getTime();
                // Recomputes the bounds before the new query; selectedDate still carries the
                // current clock time.
                setDayRange(selectedDate.getTime());
                // Detaches the previous day's query first. Without this, its updates would keep
                // overwriting the adapter with another day's plans.
                dayPlans.removeObservers(getViewLifecycleOwner());
                dayPlans = plansViewModel.repository.planDao.getPlansForDay(startOfDay, endOfDay,calendar.get(Calendar.DAY_OF_YEAR),calendar.get(Calendar.DAY_OF_WEEK),calendar.get(Calendar.DAY_OF_MONTH));
                dayPlans.observe(getViewLifecycleOwner(), new Observer<List<Plan>>() {
                    @Override
                    public void onChanged(List<Plan> plans) {
                        if (plans.size() > 0) {
                            showPlans(PlanningFragment.this, selectedDate);
                            adapter.plans = plans;
                            adapter.startDate = startOfDay;
                            adapter.endDate = endOfDay;
                            // Notify the adapter's observers that the data changed
                            adapter.notifyDataSetChanged();
                        } else
                            showEmptyState(PlanningFragment.this, selectedDate);
                    }
                });
            }
        });
        addPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click, so a deduction made in onActivityResult applies to the next
                // attempt.
                int prize = prefs.getInt("userPrize", ZERO_VALUE);

                if (!AppHelper.hasActiveSubscription(requireContext())) {

                    // Matches the deduction of 5 on insert. With a prize of 7 one add is allowed,
                    // leaving 2, and the next click shows the limit dialog.
                    if (prize >= 5) {
                        openAddPlan(PlanningFragment.this);
                    } else {
                        AppHelper.showLimitDialog(getActivity());
                    }
                } else {
                    openAddPlan(PlanningFragment.this);
                }

            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result intent changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int prize = prefs.getInt("userPrize", ZERO_VALUE);
            int planCount = prefs.getInt("getAllPlansCount", ZERO_VALUE);
            Page user = AppHelper.loadUser(requireContext());
            String note = data.getStringExtra("com.rennero.felengaz.EXTRA_NOTE");
            String todoListTX = data.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_TITLES");
            String todoListBO = data.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN");
            String repeat = data.getStringExtra("com.rennero.felengaz.EXTRA_PLAN_REPEAT");
            // Missing numeric extras fall back to 0.
            float minutes = data.getFloatExtra("com.rennero.felengaz.EXTRA_PLAN_MINUTES", 0);
            Date date = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_PLAN_DATE");
            int projectId = data.getIntExtra("com.rennero.felengaz.EXTRA_PLAN_PROJECT_ID",0);
            int id = data.getIntExtra("com.rennero.felengaz.EXTRA_PLAN_ID", 0);

            // Code 1 comes from openAddPlan, so the result is a new plan.
            if (requestCode == 1) {

                Plan plan = new Plan(minutes, note, date, todoListBO, todoListTX, repeat,projectId);
                new PlanRepository.InsertPlanTask(plansViewModel.repository.planDao, null).execute(new Plan[]{plan});
                if (!AppHelper.hasActiveSubscription(requireContext())) {
                    // The new score is derived from the prefs value read above, not from the
                    // loaded user's own field.
                    user.prizeScore = prize - 5;
                    new AppHelper();
                    AppHelper.userRepository.update(user);
                }
            } else if (requestCode == 2) {
                Plan plan = new Plan(minutes, note, date, todoListBO, todoListTX, repeat,projectId);
                // The id from the extras selects which stored plan the update replaces.
                plan.id = id;
                new PlanRepository.UpdatePlanTask(plansViewModel.repository.planDao, null).execute(new Plan[]{plan});
            }

        }
    }

    /**
     * Takes epoch milliseconds and sets startOfDay to 00:00:00 and endOfDay to 23:59:59 of that
     * local day.
     */
    public final void setDayRange(Long day) {
        startOfDay = new Date(day);
        startOfDay.setHours(0);
        startOfDay.setMinutes(0);
        startOfDay.setSeconds(0);
        // Drops the leftover milliseconds. A start whose time ends in 789 ms becomes a whole
        // second ending in 000. endOfDay keeps the input's milliseconds.
        startOfDay = new Date(startOfDay.getTime() - startOfDay.getTime() % 1000);
        endOfDay = new Date(day);
        endOfDay.setHours(23);
        endOfDay.setMinutes(59);
        endOfDay.setSeconds(59);
    }

    /**
     * Hides the empty text and shows the list. The add button is hidden only when the selected
     * date is before today's midnight.
     */
    public static void showPlans(PlanningFragment fragment, Date selectedDate) {
        fragment.emptyView.setVisibility(View.GONE);
        Date today = new Date();
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        // Today never counts as past: its selectedDate carries a clock time at or after midnight.
        if (selectedDate.before(today))
            fragment.addPlanButton.setVisibility(View.GONE);
        else
            fragment.addPlanButton.setVisibility(View.VISIBLE);

        fragment.plansList.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and shows the empty text, with the same past-day rule for the add button as
     * showPlans.
     */
    public static void showEmptyState(PlanningFragment fragment, Date selectedDate) {
        fragment.plansList.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        Date today = new Date();
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        if (selectedDate.before(today))
            fragment.addPlanButton.setVisibility(View.GONE);
        else
            fragment.addPlanButton.setVisibility(View.VISIBLE);

    }

    /**
     * The row menu's listener: it hands the rows this fragment.
     */
    public static class PlanningListener implements PlansAdapter.PlanListener {
        public final PlanningFragment fragment;

        public PlanningListener(PlanningFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Starts the editor in add mode with request code 1. When AppHelper.isSameDay rejects the
     * selected date, a copy set to 00:00:00 is sent so selectedDate itself stays unchanged;
     * otherwise the date is sent with its clock time.
     */
    public static void openAddPlan(PlanningFragment fragment) {
        Intent intent = new Intent(fragment.requireContext(), AddEventsPlans.class);
        intent.putExtra("fromPlan", true);
        intent.putExtra("editPlan", false);
        if (!AppHelper.isSameDay(fragment.selectedDate)) {
            Date temp = new Date(fragment.selectedDate.getTime());
            temp.setHours(0);
            temp.setMinutes(0);
            temp.setSeconds(0);
            intent.putExtra("selectedDate", temp);
        } else
            intent.putExtra("selectedDate", fragment.selectedDate);

        fragment.startActivityForResult(intent, 1);
    }
}
