/*
 * Fills the analytics fragment's statistics from four LiveData queries on the project's DAO: days
 * logged, average, daily progress and progress summary. Each is observed with the fragment's view
 * lifecycle owner, so run() must be called once that view exists. The observers write text fields,
 * calendar dots and adapter data on the fragment. When unitId is positive, labels wait on a second
 * LiveData for the unit's name; otherwise they use R.string.unit. The content layout is revealed
 * by the summary observer alone.
 */
package app.analytics;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.rennero.felengaz.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import util.DateTextFormatter;
import model.DailyProgress;
import model.Unit;
import viewmodel.ProjectDataViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Task to load statistics for the analytics fragment.
 */
public class StatsLoadTask implements Runnable {

    // Attributes
    public final AnalyticsFragment.LoadingTask holder;
    /**
     * Hold the unit LiveData currently observed for the average and best-day labels, so a new
     * emission can detach the old observers before attaching fresh ones.
     */
    private LiveData<Unit> averageUnit, minutesUnit;

    public StatsLoadTask(AnalyticsFragment.LoadingTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // Observe the number of days being written
        final ProjectDataViewModel viewModel =
                holder.fragment.projectsViewModel;
        viewModel
                .repository
                .dao
                .getDays(holder.fragment.projectId)
                .observe(
                        holder.fragment.getViewLifecycleOwner(),
                        new Observer<List<?>>() {
                    @Override
                    public void onChanged(List<?> list) {
                        // Shows the count of rows returned, or 0 for a null or empty list.
                        if (list != null && list.size() > 0) {
                            holder.fragment
                                    .daysNumberText
                                    .setText(
                                            DateTextFormatter.formatNumber(list.size()));
                        } else {
                            holder.fragment
                                    .daysNumberText
                                    .setText(
                                            DateTextFormatter.formatNumber(0));
                        }
                    }
                });

        // Observe the average being written
        viewModel
                .repository
                .dao
                .getAverage(holder.fragment.projectId)
                .observe(
                    holder.fragment.getViewLifecycleOwner(),
                    new Observer<Float>() {
                    @Override
                    public void onChanged(Float average) {
                        // A positive unitId means the label waits on that unit's name; zero or a
                        // negative id uses the R.string.unit text at once.
                        if (holder.fragment.unitId > 0) {
                            // Without removing the earlier observers, every new average would
                            // leave another AverageObserver writing hoursText.
                            if (averageUnit != null) averageUnit.removeObservers(holder.fragment.getViewLifecycleOwner());
                            averageUnit = holder.fragment
                                    .unitsViewModel
                                    .getUnit(holder.fragment.unitId);
                            averageUnit.observe(
                                            holder.fragment.getViewLifecycleOwner(),
                                            new AverageObserver(average));
                        }
                        else {
                            if (average != null && average > 0) {

                                // Hours to whole minutes: 0.9983 hours is 59.9 minutes; adding 0.2
                                // gives 60.1, and the int cast truncates to 60. Values just under
                                // a whole minute are thus lifted to it.
                                holder.fragment
                                        .hoursText
                                        .setText(
                                                (int)(average * 60 + 0.2) +
                                                        " " +
                                                        holder.fragment
                                                                .getString(
                                                                        R.string.unit));
                            }
                            else {
                                // A null, zero or negative average shows 0.
                                holder.fragment
                                        .hoursText
                                        .setText(
                                                "0 " +
                                                        holder.fragment
                                                                .getString(
                                                                        R.string.unit));
                            }
                        }
                    }
                });

        // Observe best day being written
        viewModel
                .repository
                .dao
                .getDailyProgress(holder.fragment.projectId)
                .observe(
                        holder.fragment.getViewLifecycleOwner(),
                        new Observer<List<DailyProgress>>() {
                    @Override
                    public void onChanged(List<DailyProgress> list) {
                        if (list != null && list.size() > 0) {
                            // The best day is searched afresh in each emission; with no hours
                            // logged, no date is shown.
                            holder.fragment.accumulatedHours = 0;
                            Date date = null;
                            for (DailyProgress dailyProgress : list) {

                                // Mark the days with a dot in the project color
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(dailyProgress.date);
                                int year = calendar.get(Calendar.YEAR);
                                // Calendar.MONTH is zero-based, so 1 is added to give the month as
                                // 1 to 12 for CalendarDay.from.
                                int month = calendar.get(Calendar.MONTH) + 1;
                                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                                final CalendarDay selectedDate =
                                        CalendarDay.from(year, month, mDay);
                                // Each entry adds one decorator that dots just its own day in the
                                // project color with radius 5.
                                holder.fragment.calendarView.addDecorator(new DayViewDecorator() {
                                    @Override
                                    public boolean shouldDecorate(CalendarDay daySelection) {
                                        return daySelection.equals(selectedDate);
                                    }

                                    @Override
                                    public void decorate(DayViewFacade infoView) {
                                        infoView.addSpan(new DotSpan(5, holder.fragment.projectColor));
                                    }
                                });

                                // Get the highest day accumulated
                                if (dailyProgress.hours > holder.fragment.accumulatedHours) {
                                    holder.fragment.accumulatedHours = dailyProgress.hours;
                                    if (dailyProgress.date != null) {
                                        // A copy of the day's date; a null date keeps the previous
                                        // best date.
                                        date = new Date(dailyProgress.date.getTime());
                                    }
                                }
                            }
                            // A null date leaves dayBestText as it was.
                            if (date != null)
                                holder.fragment
                                        .dayBestText
                                        .setText(DateTextFormatter.formatDate(date));

                            // Observe correct minutes being written
                            if (holder.fragment.unitId > 0) {
                                // The earlier minutes observer is detached so only one
                                // MinutesObserver writes dayBestMinutesText.
                                if (minutesUnit != null) minutesUnit.removeObservers(holder.fragment.getViewLifecycleOwner());
                                minutesUnit = holder.fragment
                                        .unitsViewModel
                                        .getUnit(holder.fragment.unitId);
                                minutesUnit.observe(
                                                holder.fragment.getViewLifecycleOwner(),
                                                new MinutesObserver());
                            }
                            else {
                                // Shows the best day's hours as minutes with the same rounding as
                                // the average, e.g. 1.5 hours gives 90.2, shown as 90.
                                holder.fragment
                                        .dayBestMinutesText
                                        .setText((int)(holder.fragment.accumulatedHours * 60 + 0.2)
                                                + " " + holder.fragment
                                                .getString(R.string.unit));
                            }
                        }
                        else {
                            // An empty or null list shows the no-analysis text and zero minutes.
                            holder.fragment
                                    .dayBestText
                                    .setText(holder.fragment.getString(R.string.no_analysis));

                            // Observe zero minutes being written
                            if (holder.fragment.unitId > 0) {
                                // This path subscribes without tracking or detaching the LiveData,
                                // unlike the minutesUnit path above.
                                holder.fragment
                                        .unitsViewModel
                                        .getUnit(holder.fragment.unitId)
                                        .observe(
                                                holder.fragment.getViewLifecycleOwner(),
                                                new ZeroMinutesObserver());
                            }
                            else {
                                holder.fragment
                                        .dayBestMinutesText
                                        .setText("0 " +
                                                holder.fragment
                                                        .getString(R.string.unit));
                            }
                        }
                    }
                });

        // Observe the progress list shown by the adapter
        viewModel
                .repository
                .dao
                .getProgressSummary(holder.fragment.projectId)
                .observe(
                        holder.fragment.getViewLifecycleOwner(),
                        new Observer<List<DailyProgress>>() {
                    @Override
                    public void onChanged(List<DailyProgress> list) {
                        if (list != null && list.size() > 0) {
                            // The value summed here is the total of all hours, not the largest
                            // day: entries of 1.5 and 2.5 give 4.0, passed on as maxHours.
                            float max = 0;
                            for (DailyProgress dailyProgress : list) {
                                max += dailyProgress.hours;
                            }
                            // An empty or null list leaves the adapter's earlier data in place.
                            holder.fragment.adapter.dailyProgress = list;
                            holder.fragment.adapter.maxHours = max;
                            holder.fragment.adapter.color = holder.fragment.projectColor;
                            holder.fragment.adapter.notifyDataSetChanged();
                        }

                        // Hide loadingLayout and show contentLayout
                        holder.fragment.contentLayout.setVisibility(View.VISIBLE);
                        holder.fragment.loadingLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Responsible of observe the minutes related
     * to the user's unit
     */
    private class MinutesObserver implements Observer<Unit> {

        @Override
        public void onChanged(Unit unit) {
            // Reads accumulatedHours when the unit emits, so it shows the value left by the latest
            // best-day scan.
            holder.fragment
                    .dayBestMinutesText
                    .setText((int)(holder.fragment.accumulatedHours * 60 + 0.2)
                            + " " + unit.name);
        }
    }

    /**
     * Responsible of observe the minutes to be written
     * when there is no progress written
     */
    private class ZeroMinutesObserver implements Observer<Unit> {

        @Override
        public void onChanged(Unit unit) {
            // Writes zero minutes followed by the unit's name.
            holder.fragment.dayBestMinutesText
                    .setText("0 " + unit.name);
        }
    }

    /**
     * Responsible of observe the average
     * hours when unit id was given
     */
    private class AverageObserver implements Observer<Unit> {

        // Attributes
        private final Float average;

        /**
         * The average is fixed when the observer is built; a new average produces a new
         * AverageObserver after the old one is detached.
         */
        AverageObserver(Float average) {
            this.average = average;
        }

        @Override
        public void onChanged(Unit unit) {
            // Same rounding and zero rule as the R.string.unit path, but suffixed with the unit's
            // name.
            if (average != null && average > 0) {
                holder.fragment.hoursText
                        .setText((int)(average * 60 + 0.2) +
                                " " + unit.name);
            }
            else {
                holder.fragment.hoursText.setText(
                        "0 " + unit.name);
            }
        }
    }
}
