/*
 * Receives the summed hours for the chosen range and writes them to the fragment's unitsText as a
 * count of hours times 60. With a unit id it hands off to HoursTextObserver for the unit's name;
 * otherwise it uses the generic unit string, and a null sum shows 0.
 */
package app.analytics;

import androidx.lifecycle.Observer;

import com.rennero.felengaz.R;

public class HoursObserver implements Observer {
    public final AnalyticsFragment fragment;

    public HoursObserver(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {

        Float hours = (Float) o;

        if (fragment.unitId > AnalyticsFragment.NO_ID){

            fragment.unitsViewModel.getUnit(fragment.unitId).observe(fragment.getViewLifecycleOwner(), new HoursTextObserver(this, hours));

        }else {
            if (hours != null){
                // Adding 0.2 before the int cast absorbs float error: 0.5 hours gives 30.2, shown
                // as 30.
                fragment.unitsText.setText((int)(hours * 60 + 0.2) +" " + fragment.getString( R.string.unit));
            }else {
                fragment.unitsText.setText("0 " + fragment.getString( R.string.unit));
            }
        }
    }
}
