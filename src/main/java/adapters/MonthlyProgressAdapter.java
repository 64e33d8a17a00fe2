/*
 * Shows one row per DailyProgress entry, each with a month-and-year label, a progress bar and a
 * percentage text. The caller fills the public dailyProgress list and sets maxHours and color
 * before binding. onCreateViewHolder inflates analitic_row into a MonthlyProgressViewHolder, and
 * onBindViewHolder fills it from the entry at that position. Every bar is measured in whole
 * minutes against the same maxHours.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.DailyProgress;

public class MonthlyProgressAdapter extends RecyclerView.Adapter {
    /**
     * Rows to show; getItemCount reads its size, so a caller that edits or replaces this list has
     * to notify the adapter itself.
     */
    public List<DailyProgress> dailyProgress = new ArrayList<>();
    /**
     * Shared scale for every row: it sets the bar maximum and is the percentage denominator.
     */
    public float maxHours;
    /**
     * Tint applied to every row's progress bar on each bind.
     */
    public int color;

    public MonthlyProgressAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return dailyProgress.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonthlyProgressViewHolder monthlyProgressViewHolder = (MonthlyProgressViewHolder) holder;
        DailyProgress bookProgress = dailyProgress.get(position);
        Date date = bookProgress.date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int month = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based (January is 0), and that index selects the entry of the
        // Days string array shown before the year.
        String shortMonthName = App.instance.getResources().getStringArray(R.array.Days)[cal.get(Calendar.MONTH)];
        int year = cal.get(Calendar.YEAR);
        monthlyProgressViewHolder.dateView.setText(shortMonthName + " " + year);
        // Adding .1 before the int cast lets a minute count that float rounding leaves just under
        // a whole number still truncate to it; for example, hours 1.5 with maxHours 2 gives
        // progress 90 of max 120.
        monthlyProgressViewHolder.progressBar.setMax((int) (maxHours * 60 + .1));
        monthlyProgressViewHolder.progressBar.setProgress((int) (bookProgress.hours * 60 + .1));
        // Same ratio as a percentage: 90 / 120 * 100 = 75.0, shown as "75.00%" with the default
        // locale's decimal mark. A maxHours of 0 makes the float division give Infinity or NaN,
        // which String.format prints as text.
        float percentage = ((bookProgress.hours * 60 / (maxHours * 60) * 100));
        String percentageDone = String.format("%.2f", percentage) + "%";
        monthlyProgressViewHolder.percentView.setText(percentageDone);
        monthlyProgressViewHolder.progressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.analitic_row, parent, false);
        return new MonthlyProgressViewHolder(view);
    }

    public class MonthlyProgressViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView percentView;
        public ProgressBar progressBar;

        public MonthlyProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.row_card);
            dateView = itemView.findViewById(R.id.textView);
            percentView = itemView.findViewById(R.id.percent_pagesDone);
            progressBar = itemView.findViewById(R.id.progress_book);
        }
    }

}
