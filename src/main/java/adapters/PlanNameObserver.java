/*
 * Copies each emitted item title into the plan row's title view; the emitted value must be a
 * String or null.
 */
package adapters;

import androidx.lifecycle.Observer;

public class PlanNameObserver implements Observer {

    public final PlansAdapter.PlanViewHolder holder;

    public PlanNameObserver(PlansAdapter adapter,PlansAdapter.PlanViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(Object t) {
        String planName = (String) t;
        holder.titleView.setText(planName);
    }
}
