/*
 * Redraws a plan row from an emitted Float. Multiplied by 60, it fills the count, percentage and
 * bar against plan.minutes and ticks the checkbox once it reaches plan.minutes. A null emission
 * resets the row to zero.
 */
package adapters;

import androidx.lifecycle.Observer;

import model.Plan;

public class PlanProgressObserver implements Observer {

    public final PlansAdapter.PlanViewHolder holder;
    public final Plan plan;

    public PlanProgressObserver(PlansAdapter adapter, PlansAdapter.PlanViewHolder holder, Plan plan) {
        this.holder = holder;
        this.plan = plan;
    }

    @Override
    public void onChanged(Object t) {

        Float totalminutes = (Float) t;
        if (totalminutes != null){
            // Adding 0.1 before truncating keeps float error out of the count, e.g. 0.5 becomes 30
            // and 29.99998 still prints as 30.
            holder.doneCountView.setText((int)(totalminutes*60+0.1) + "/" + (int)plan.minutes);
            float percent = totalminutes*60 / plan.minutes *100;
            holder.percentView.setText(String.format("%.2f", percent) + "%");

            holder.progressBar.setMax((int)plan.minutes);
            holder.progressBar.setProgress((int)(totalminutes*60+0.1));
            if (totalminutes*60 >= plan.minutes){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        }else {
            //0%
            holder.progressBar.setMax(0);
            holder.progressBar.setProgress(0);

            holder.checkBox.setChecked(false);


            holder.doneCountView.setText("0/" + (int)(plan.minutes) );
            holder.percentView.setText("0 %");

        }
    }

}
