/*
 * Shows one row per ProjectHours entry with its name, a progress bar and a percentage, reusing the
 * analitic_row layout. The caller fills bookProgress and sets maxHours. Binding scales every bar
 * to maxHours in minutes, and the bar animates its change on API level 24 (N) and up.
 */
package adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rennero.felengaz.R;

import java.util.ArrayList;
import java.util.List;

import model.ProjectHours;

public class ProgressAdapter extends RecyclerView.Adapter {
    /**
     * Rows to show, filled directly by the caller; getItemCount reads its size.
     */
    public List<ProjectHours> bookProgress = new ArrayList<>();
    public float maxHours;

    public ProgressAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return bookProgress.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
        ProjectHours bookProgress = this.bookProgress.get(position);
        progressHolder.titleView.setText(bookProgress.name);
        // The maximum is maxHours in whole minutes, and the cast truncates, so 1.75 hours gives
        // 105 and 0.01 hours gives 0.
        progressHolder.progressBar.setMax((int) (maxHours * 60));
        // For example, 1 hour against a maxHours of 4 gives 60 / 240 * 100 = 25.0, shown as
        // "25.00%". A maxHours of 0 yields Infinity or NaN from the float division.
        float percentage = ((bookProgress.hours * 60 / (maxHours * 60) * 100));
        String percentageDone = String.format("%.2f", percentage) + "%";
        progressHolder.percentView.setText(percentageDone);
        // The animated setProgress overload exists only from API 24, so older devices take the
        // plain call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressHolder.progressBar.setProgress((int) (bookProgress.hours * 60 + .1), true);
        } else {
            progressHolder.progressBar.setProgress((int) (bookProgress.hours * 60 + .1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.analitic_row, parent, false);
        return new ProgressViewHolder(view);
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView percentView;
        public ProgressBar progressBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.row_card);
            titleView = itemView.findViewById(R.id.textView);
            percentView = itemView.findViewById(R.id.percent_pagesDone);
            progressBar = itemView.findViewById(R.id.progress_book);
        }
    }
}
