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
import androidx.fragment.app.p_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.AddEventsPlans;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import adapters.PlansAdapter;

import picker.DateSelection;
import picker.OnDateChangedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Page;
import model.Plan;

import repository.PlanRepository;

import time.CalendarDay;

import viewmodel.PlanViewModel;
import viewmodel.UserViewModel;

/**
 * Shows a calendar with the plans of the selected day and stores the plans returned by the add and
 * edit screens.
 */
public class PlanningFragment extends p_2 {

    /**
     * Default for preference values that were never written.
     */
    public static final int ZERO_VALUE = 0;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public PlansAdapter adapter;
    public PlanViewModel plansViewModel;
    public UserViewModel userViewModel;
    public TextView emptyView;
    public CardView addPlanButton;
    public RecyclerView plansList;
    public MaterialCalendarView calendarView;
    public Date selectedDate, startOfDay, endOfDay;
    public Calendar calendar;
    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        // Every write in this class goes through this one editor.
        prefs = i().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        plansViewModel = new ViewModelProvider(this).get(PlanViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public View N(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_planning, container, false);

        emptyView = rootView.findViewById(R.id.planText);
        addPlanButton = rootView.findViewById(R.id.planButton);
        plansList = rootView.findViewById(R.id.planRecyclerView);
        calendarView = rootView.findViewById(R.id.calenderView);
        CalendarDay today = CalendarDay.today();
        calendarView.setSelectedDate(today);
        // Caches the total plan count in preferences; a null count leaves the stored value
        // unchanged.
        plansViewModel.repository.planDao.getAllPlansCount().d(B(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    prefsEditor.putInt("getAllPlansCount", integer);
                    prefsEditor.apply();
                }
            }
        });
        // Each non-null user is handed to AppHelper.saveUser; null updates are ignored.
        userViewModel.getUser().d(B(), new Observer<Page>() {
            @Override
            public void onChanged(Page user) {
                if (user != null) {
                    AppHelper.saveUser(g0(),user);
                }
            }
        });
        // Set up the RecyclerView for plans
        plansList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        plansList.setHasFixedSize(true);

        adapter = new PlansAdapter(this);
        plansList.setAdapter(adapter);
        adapter.listener = new PlansAdapter.PlanListener() {};

        // Starts at the current moment, so the first query covers today.
        selectedDate = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        setDayRange(selectedDate.getTime());
        // The query takes both the day's time range and the day-of-year, day-of-week and
        // day-of-month, all read from the same calendar.
        plansViewModel.repository.planDao.getPlansForDay(startOfDay, endOfDay,calendar.get(Calendar.DAY_OF_YEAR),calendar.get(Calendar.DAY_OF_WEEK),calendar.get(Calendar.DAY_OF_MONTH)).d(B(), new Observer<List<Plan>>() {
            @Override
            public void onChanged(List<Plan> plans) {
                // A non-empty list replaces the adapter rows along with the range they belong to;
                // an empty list only switches to the empty state and leaves the old rows in the
                // adapter.
                if (plans.size() > 0) {
                    showPlans(PlanningFragment.this, selectedDate);
                    adapter.plans = plans;
                    adapter.startOfDay = startOfDay;
                    adapter.endOfDay = endOfDay;
                    // Notify the adapter's observers that the data changed
                    adapter.a.b();
                } else
                    showEmptyState(PlanningFragment.this, selectedDate);
            }
        });

        calendarView.setOnDateChangedListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(MaterialCalendarView widget, DateSelection selection, boolean s) {
                // A fresh calendar keeps the current time of day; only the date fields change.
                // CalendarDay months are one-based and Calendar months zero-based, so month 3 is
                // passed as 2.
                calendar = Calendar.getInstance();
                CalendarDay seldate = selection.date;
                calendar.set(seldate.year,seldate.month-1,seldate.day);
                selectedDate = calendar.getTime();
                setDayRange(selectedDate.getTime());
                plansViewModel.repository.planDao.getPlansForDay(startOfDay, endOfDay,calendar.get(Calendar.DAY_OF_YEAR),calendar.get(Calendar.DAY_OF_WEEK),calendar.get(Calendar.DAY_OF_MONTH)).d(B(), new Observer<List<Plan>>() {
                    @Override
                    public void onChanged(List<Plan> plans) {
                        if (plans.size() > 0) {
                            showPlans(PlanningFragment.this, selectedDate);
                            adapter.plans = plans;
                            adapter.startOfDay = startOfDay;
                            adapter.endOfDay = endOfDay;
                            // Notify the adapter's observers that the data changed
                            adapter.a.b();
                        } else
                            showEmptyState(PlanningFragment.this, selectedDate);
                    }
                });
            }
        });
        addPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an active subscription, adding needs at least 5 prize points;
                // subscribers can always add.
                int prize = prefs.getInt("userPrize", ZERO_VALUE);

                if (!AppHelper.hasActiveSubscription(g0())) {

                    if (prize >= 5) {
                        openAddPlan(PlanningFragment.this);
                    } else {
                        AppHelper.showLimitDialog(i());
                    }
                } else {
                    openAddPlan(PlanningFragment.this);
                }

            }
        });

        return rootView;
    }

    @Override
    public void J(int requestCode, int resultCode, Intent data) {
        super.J(requestCode, resultCode, data);
        // Only accepted results that carry data are handled; any other result changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int prize = prefs.getInt("userPrize", ZERO_VALUE);
            int planCount = prefs.getInt("getAllPlansCount", ZERO_VALUE);
            Page user = AppHelper.loadUser(g0());
            String note = data.getStringExtra("com.example.felengaz.EXTRA_NOTE");
            String todoListTX = data.getStringExtra("com.example.felengaz.EXTRA_PLAN_TODO_LIST_TITLES");
            String todoListBO = data.getStringExtra("com.example.felengaz.EXTRA_PLAN_TODO_LIST_BOOLEAN");
            String repeat = data.getStringExtra("com.example.felengaz.EXTRA_PLAN_REPEAT");
            // Missing minutes, project id and plan id all default to 0.
            float minutes = data.getFloatExtra("com.example.felengaz.EXTRA_PLAN_MINUTES", 0);
            Date date = (Date) data.getSerializableExtra("com.example.felengaz.EXTRA_PLAN_DATE");
            int projectId = data.getIntExtra("com.example.felengaz.EXTRA_PLAN_PROJECT_ID",0);
            int id = data.getIntExtra("com.example.felengaz.EXTRA_PLAN_ID", 0);

            // Request code 1 comes from openAddPlan, 2 from the edit menu action.
            if (requestCode == 1) {

                Plan plan = new Plan(minutes, note, date, todoListBO, todoListTX, repeat,projectId);
                new PlanRepository.InsertPlanTask(plansViewModel.repository.planDao, null).execute(new Plan[]{plan});
                if (!AppHelper.hasActiveSubscription(g0())) {
                    // Non-subscribers pay 5 points per new plan, e.g. 12 becomes 7. The loaded
                    // user must be non-null here.
                    user.prize = prize - 5;
                    new AppHelper();
                    AppHelper.userRepository.update(user);
                }
            } else if (requestCode == 2) {
                Plan plan = new Plan(minutes, note, date, todoListBO, todoListTX, repeat,projectId);
                // Carries the edited plan's id into the update.
                plan.id = id;
                new PlanRepository.UpdatePlanTask(plansViewModel.repository.planDao, null).execute(new Plan[]{plan});
            }

        }
    }

    public final void setDayRange(Long day) {
        startOfDay = new Date(day);
        startOfDay.setHours(0);
        startOfDay.setMinutes(0);
        startOfDay.setSeconds(0);
        endOfDay = new Date(day);
        endOfDay.setHours(23);
        endOfDay.setMinutes(59);
        endOfDay.setSeconds(59);
    }

    /**
     * Past days hide the add button; today and later show it. Today is counted from local
     * midnight.
     */
    public static void showPlans(PlanningFragment fragment, Date selectedDate) {
        fragment.emptyView.setVisibility(View.GONE);
        Date today = new Date();
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        if (selectedDate.before(today))
            fragment.addPlanButton.setVisibility(View.GONE);
        else
            fragment.addPlanButton.setVisibility(View.VISIBLE);

        fragment.plansList.setVisibility(View.VISIBLE);
    }

    /**
     * Same add-button rule as showPlans: hidden for days before today.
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

    public static void openAddPlan(PlanningFragment fragment) {
        Intent intent = new Intent(fragment.g0(), AddEventsPlans.class);
        intent.putExtra("fromPlan", true);
        intent.putExtra("editPlan", false);
        // When AppHelper.isSameDay is false, the date is passed at midnight; otherwise the
        // selected moment is passed unchanged.
        if (!AppHelper.isSameDay(fragment.selectedDate)) {
            Date temp = new Date(fragment.selectedDate.getTime());
            temp.setHours(0);
            temp.setMinutes(0);
            temp.setSeconds(0);
            intent.putExtra("selectedDate", temp);
        } else
            intent.putExtra("selectedDate", fragment.selectedDate);

        // Request code 1 makes J insert a new plan and charge points.
        fragment.startActivityForResult(intent, 1);
    }
}
