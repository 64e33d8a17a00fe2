// Stand-in for MaterialCalendarView 2.x (not served; 1.4.3 needs the old support library): a month
// grid of days with previous/next buttons, single or range selection with their listeners, and
// decorators whose spans (such as DotSpan) are drawn on the days they match.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    /**
     * The library also has SELECTION_MODE_MULTIPLE, with the value 2, which this stub lacks;
     * passing 2 to setSelectionMode here makes each tap select just one day, as SINGLE does.
     */
    public static final int SELECTION_MODE_RANGE = 3;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<CalendarDay> selected = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int selectionColor = Color.GRAY;
    private CalendarDay current = CalendarDay.today();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> showMonth(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> showMonth(1));
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        build();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        selected.clear();
        build();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        build();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        build();
    }

    public void setSelectedDate(CalendarDay day) {
        selected.clear();
        if (day != null) {
            selected.add(day);
            current = day;
        }
        build();
    }

    private void showMonth(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(current.getYear(), current.getMonth() - 1 + offset, 1);
        current = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
        build();
    }

    private void onDayClicked(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_NONE) return;
        if (selectionMode == SELECTION_MODE_RANGE && selected.size() == 1 && !selected.get(0).equals(day)) {
            CalendarDay first = selected.get(0).isAfter(day) ? day : selected.get(0);
            CalendarDay last = first == day ? selected.get(0) : day;
            selected.clear();
            Calendar c = Calendar.getInstance();
            c.set(first.getYear(), first.getMonth() - 1, first.getDay());
            CalendarDay d = first;
            while (!d.isAfter(last)) {
                selected.add(d);
                c.add(Calendar.DAY_OF_MONTH, 1);
                d = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            }
            build();
            if (rangeListener != null) rangeListener.onRangeSelected(this, new ArrayList<>(selected));
            return;
        }
        selected.clear();
        selected.add(day);
        build();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    private void build() {
        if (grid == null) return;
        grid.removeAllViews();
        Calendar c = Calendar.getInstance();
        c.set(current.getYear(), current.getMonth() - 1, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(c.getTime()));
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Unlike the library, no row of weekday names is drawn above the days.
        int column = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        LinearLayout row = newRow();
        for (int i = 0; i < column; i++) row.addView(new TextView(getContext()), cellParams());
        for (int dayOfMonth = 1; dayOfMonth <= days; dayOfMonth++) {
            CalendarDay day = CalendarDay.from(current.getYear(), current.getMonth(), dayOfMonth);
            SpannableString label = new SpannableString(String.valueOf(dayOfMonth));
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    DayViewFacade facade = new DayViewFacade();
                    decorator.decorate(facade);
                    for (Object span : facade.spans) label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            TextView cell = new TextView(getContext());
            cell.setText(label);
            cell.setTag(day);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 24);
            // The library marks a selected day with a circle in the selection colour; this stub
            // fills the whole cell with that colour and turns its text white.
            if (selected.contains(day)) {
                cell.setBackgroundColor(selectionColor);
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> onDayClicked(day));
            if (row.getChildCount() == 7) row = newRow();
            row.addView(cell, cellParams());
        }
        while (row.getChildCount() < 7) row.addView(new TextView(getContext()), cellParams());
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row);
        return row;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
