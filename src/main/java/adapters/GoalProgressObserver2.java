/*
 * Turns one goal's accumulated total, emitted by LiveData, into the look of its row: count text,
 * progress bar, percentage, countdown and a coloured status label. The emitted value is multiplied
 * by 60 and compared with goal.hours, and a null emission is treated as no progress at all. For a
 * non-null total the cases are tested in a fixed order. First the end date must be after the
 * start, then the target may already be reached, and only then does the bind-time date decide
 * between before start, running and over. Each branch sets view visibility itself, because the
 * row's views keep whatever an earlier bind left.
 */
package adapters;

import android.view.View;

import androidx.lifecycle.Observer;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;

import java.util.Date;

import androidx.core.content.ContextCompat;
import model.Goal;

public class GoalProgressObserver2 implements Observer {


    public final Goal goal;
    /**
     * Captured when the row was bound, so the phase checks use the bind time, while the countdown
     * below reads the clock at each emission.
     */
    public final Date date;
    public final GoalsAdapter.GoalViewHolder holder;

    public GoalProgressObserver2(GoalsAdapter adapter, GoalsAdapter.GoalViewHolder holder, Goal goal, Date date) {
        this.holder = holder;
        this.goal = goal;
        this.date = date;
    }

    @Override
    public void onChanged(Object t) {
        // The LiveData emits a Float or null; any other type would fail this cast.
        Float total = (Float) t;

        if (total != null){

            // The total is scaled by 60 before any comparison with goal.hours, e.g. 1.5 becomes
            // 90.
            total*=60;


            // Adding 0.1 before truncating keeps float error from dropping a unit, e.g. 89.99998
            // shows as 90 rather than 89.
            holder.doneCountView.setText((int)(total+0.1) + "/" + (int)goal.hours);
            // The adapter sets the bar's max to (int) goal.hours, so a total of 45 against 90
            // fills half the bar.
            holder.progressBar.setProgress((int)(total+0.1));
            // For example 45 against 90 gives 50.00%; totals above the target give more than 100%.
            float percent = total / goal.hours *100;
            holder.percentView.setText(String.format("%.2f", percent) + "%");
            // Equal start and end times count as invalid and fall to the error label at the
            // bottom.
            if (goal.endDate.getTime() > goal.startDate.getTime()){
                //start date before endDate
                if (total >= goal.hours){
                    //goal reached
                    holder.countdownView.setVisibility(View.GONE);
                    // A reached target is tested before any date, so it wins even before the start
                    // or after the end; the bar is hidden and only the counts stay.
                    holder.doneCountView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);



                    // Inside this branch total is already at least goal.hours, so the orange label
                    // here needs a total of 0 with goal.hours at 0 or below; other totals get one
                    // of the green labels.
                    if (total < goal.hours || total == 0) {

                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.doneView.setText(R.string.good_luck);
                        holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.orange));

                    }else if (total == goal.hours){
                        // did it
                        holder.doneView.setVisibility(View.VISIBLE);
                        // Exact float equality, e.g. 90 against 90, gives the green did-it label;
                        // anything above gives the darker green label.
                        holder.doneView.setText(R.string.did_it);
                        holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.green));
                    }
                    else if (total > goal.hours){
                        // that great
                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.doneView.setText(R.string.thatGreat);
                        holder.doneView.setTextColor(ContextCompat.getColor(App.instance,R.color.green_900));
                    }

                }
                // current date before start date
                else if (date.getTime() < goal.startDate.getTime()){
                    //not started yet
                    holder.countdownView.setVisibility(View.GONE);
                    // Before the start all progress views are hidden, leaving only the red
                    // not-started label.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.doneCountView.setVisibility(View.GONE);
                    holder.percentView.setVisibility(View.GONE);
                    holder.doneView.setVisibility(View.VISIBLE);
                    holder.doneView.setText(R.string.notStarted);
                    holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.red));

                } else   if ((goal.startDate.getTime() <= date.getTime()) && (goal.endDate.getTime() > date.getTime())){

                    //started but not finished yet
                    holder.doneView.setVisibility(View.GONE);
                    // While the goal is running, the status label gives way to the live bar and
                    // the countdown to the end date.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.countdownView.setVisibility(View.VISIBLE);
                    // diff is the milliseconds from now to the end date, e.g. an end one
                    // hour from now gives 3,600,000.
                    long diff = System.currentTimeMillis();
                    diff = goal.endDate.getTime() - diff;

                    // diff comes from the clock at emission, not from date, so later emissions
                    // start the countdown with less time left.
                    holder.countdownView.start(diff);
                    holder.doneCountView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                }
                // end date before current date
                else if ((goal.endDate.getTime() <= date.getTime())){

                    // time is over
                    holder.countdownView.setVisibility(View.GONE);
                    // An over goal shows counts and percentage but no bar or countdown; the label
                    // depends on how total compares with goal.hours, e.g. 45 of 90 gives the
                    // orange good-luck label.
                    holder.doneCountView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);

                    if (total < goal.hours){
                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.doneView.setText(R.string.good_luck);
                        holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.orange));


                    } else if (total == goal.hours){

                        // did it
                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.doneView.setText(R.string.did_it);
                        holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.green));
                    }
                    else if (total > goal.hours){
                        // that great
                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.doneView.setText(R.string.thatGreat);
                        holder.doneView.setTextColor(ContextCompat.getColor(App.instance,R.color.green_900));
                    }

                }

            }else {
                //end date not after start date
                holder.countdownView.setVisibility(View.GONE);
                // With the end not after the start every progress view is hidden and a red error
                // label is shown instead.
                holder.progressBar.setVisibility(View.GONE);
                holder.doneCountView.setVisibility(View.GONE);
                holder.percentView.setVisibility(View.GONE);

                holder.doneView.setVisibility(View.VISIBLE);
                holder.doneView.setText(R.string.errorStrDEndD);
                holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.red));

            }

        }else {

            //total is null
            if ((date.getTime() < goal.startDate.getTime())){
                //not started yet
                holder.countdownView.setVisibility(View.GONE);
                // The null branch has no start/end validity check, so a goal whose end is not
                // after its start shows here as not started or, from its start on, as over.
                holder.progressBar.setVisibility(View.GONE);
                holder.doneCountView.setVisibility(View.GONE);
                holder.percentView.setVisibility(View.GONE);

                holder.doneView.setVisibility(View.VISIBLE);
                holder.doneView.setText(R.string.notStarted);
                holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.red));

            }
            else  if ((goal.startDate.getTime() <= date.getTime()) && (goal.endDate.getTime() > date.getTime())){
                //started but not finished yet
                holder.doneView.setVisibility(View.GONE);
                // With no total while running, the countdown starts as above and the row shows
                // zero progress, e.g. 0/90 and 0%.
                holder.countdownView.setVisibility(View.VISIBLE);
                long diff = System.currentTimeMillis();
                diff = goal.endDate.getTime() - diff;

                holder.countdownView.start(diff);
                holder.doneCountView.setVisibility(View.VISIBLE);
                holder.doneCountView.setText("0/" + (int) goal.hours);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.percentView.setVisibility(View.VISIBLE);
                holder.percentView.setText("0%");


            }else if ((goal.endDate.getTime() <= date.getTime())){
                // end date before current date

                // nothing done
                holder.countdownView.setVisibility(View.GONE);
                // An over goal with no total always shows the orange good-luck label with zero
                // counts.
                holder.doneCountView.setVisibility(View.VISIBLE);
                holder.percentView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);

                holder.doneView.setVisibility(View.VISIBLE);
                holder.doneView.setText(R.string.good_luck);
                holder.doneCountView.setText("0/" + (int) goal.hours);
                holder.percentView.setText("0%");
                holder.doneView.setTextColor(ContextCompat.getColor(App.instance, R.color.orange));
            }


        }
    }
}
