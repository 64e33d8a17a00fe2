/*
 * Updates one goal row each time its progress LiveData emits. A non-null value is scaled to
 * minutes and written to the count, bar and percent views. The status layout is then chosen in
 * this order: the error label when the end date is not after the start, then target reached, not
 * yet started, running with a live countdown, and ended. The date tests use the currentDate
 * captured at bind, while the countdown is measured from the clock at emission. A null value only
 * resets the texts.
 */
package adapters;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;

import java.util.Date;

import model.Goal;

/**
 * Progress is multiplied by 60 and compared with hours, so 1.5 becomes 90.
 */
public class GoalProgressObserver implements Observer<Float> {

    /**
     * Fixed at construction; the observer always writes to this holder, so it has to be detached
     * before the holder is bound to another goal.
     */
    public final GoalListAdapter.GoalViewHolder holder;
    public final Goal goal;
    /**
     * Bind-time clock used for the not-started, running and ended tests.
     */
    public final Date currentDate;

    public GoalProgressObserver(GoalListAdapter adapter, GoalListAdapter.GoalViewHolder holder, Goal goal, Date currentDate) {
        this.holder = holder;
        this.goal = goal;
        this.currentDate = currentDate;
    }

    @Override
    public void onChanged(Float progress) {
        if (progress != null)
        {
            Float minutes = progress * 60;
            // Adding 0.1 before truncating absorbs float error just under a whole number: 1.9999
            // gives 119.994 minutes, shown as 120 instead of 119.
            holder.donePagesView.setText((int) (minutes + 0.1) + "/" + (int) goal.hours);
            holder.progressBar.setProgress((int) (minutes + 0.1));
            // A hours of 0 gives Infinity or NaN here, not an exception.
            float percent = minutes / goal.hours * 100;
            // For example, 45 minutes against hours 90 gives 50.00%; the default locale decides
            // the decimal separator.
            holder.percentView.setText(String.format("%.2f", percent) + "%");
            if (goal.endDate.getTime() > goal.startDate.getTime()) {
                // A met target wins over the date tests, so a goal completed before its start date
                // still shows its result.
                if (minutes >= goal.hours) {
                    holder.countdownView.setVisibility(View.GONE);
                    holder.donePagesView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    if (minutes < goal.hours) {
                        holder.doneLabel.setVisibility(View.VISIBLE);
                        holder.doneLabel.setText(R.string.good_luck);
                        // App.instance supplies the context for resolving colors, so it has to be
                        // set before any emission.
                        holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.orange));
                    } else if (minutes == goal.hours) {
                        // Reached only on exact float equality, e.g. 90.0 minutes against hours
                        // 90; 90.1 takes the next branch.
                        holder.doneLabel.setVisibility(View.VISIBLE);
                        holder.doneLabel.setText(R.string.did_it);
                        holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.green));
                    } else if (minutes > goal.hours) {
                        holder.doneLabel.setVisibility(View.VISIBLE);
                        holder.doneLabel.setText(R.string.thatGreat);
                        holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.green_900));
                    }
                } else if (currentDate.getTime() < goal.startDate.getTime()) {
                    // Not started: every progress view is hidden and only the red label shows.
                    holder.countdownView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.donePagesView.setVisibility(View.GONE);
                    holder.percentView.setVisibility(View.GONE);
                    holder.doneLabel.setVisibility(View.VISIBLE);
                    holder.doneLabel.setText(R.string.notStarted);
                    holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.red));
                } else if (goal.startDate.getTime() <= currentDate.getTime() && goal.endDate.getTime() > currentDate.getTime()) {
                    // Running: the label is hidden and the bar, countdown, count and percent are
                    // shown.
                    holder.doneLabel.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.countdownView.setVisibility(View.VISIBLE);
                    // The countdown is measured from the moment of each emission, not from bind
                    // time.
                    long time = System.currentTimeMillis();
                    // This is the milliseconds left until endDate. An end one hour from now
                    // gives 3600000.
                    long firstPoint = goal.endDate.getTime() - time;
                    holder.countdownView.start(firstPoint);
                    holder.donePagesView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                } else if (goal.endDate.getTime() <= currentDate.getTime()) {
                    // Ended: the bar and countdown are hidden, while count and percent stay
                    // visible beside the result label.
                    holder.countdownView.setVisibility(View.GONE);
                    holder.donePagesView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    if (minutes < goal.hours) {
                        holder.doneLabel.setVisibility(View.VISIBLE);
                        holder.doneLabel.setText(R.string.good_luck);
                        holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.orange));
                    } else if (minutes == goal.hours) {
                        holder.doneLabel.setVisibility(View.VISIBLE);
                        holder.doneLabel.setText(R.string.did_it);
                        holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.green));
                    } else if (minutes > goal.hours) {
                        holder.doneLabel.setVisibility(View.VISIBLE);
                        holder.doneLabel.setText(R.string.thatGreat);
                        holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.green_900));
                    }
                }
            }
            else {
                holder.countdownView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.donePagesView.setVisibility(View.GONE);
                holder.percentView.setVisibility(View.GONE);
                holder.doneLabel.setVisibility(View.VISIBLE);
                holder.doneLabel.setText(R.string.errorStrDEndD);
                holder.doneLabel.setTextColor(ContextCompat.getColor(App.instance, R.color.red));
            }
        }
        else
        {
            // Null progress resets the texts but leaves visibility as it was. Here hours
            // is concatenated without the int cast used above.
            holder.donePagesView.setText("0/" + goal.hours);
            holder.progressBar.setProgress(0);
            holder.percentView.setText("0%");
        }
    }

}
