package app.analytics;

import androidx.lifecycle.v_2;

import com.rennero.felengaz.R;

/**
 * Receives the summed hours for the selected range and writes them to unitsText.
 */
public class HoursObserver implements v_2 {
    public final AnalyticsFragment fragment;

    public HoursObserver(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {

        Float hours = (Float) o;

        // With a real unit id, the unit is fetched first so its name can label the count.
        if (fragment.unitId > AnalyticsFragment.NO_ID){

            fragment.unitsViewModel.getUnit(fragment.unitId).d(fragment.B(), new HoursTextObserver(this, hours));

        }else {
            if (hours != null){
                // Same conversion as HoursTextObserver, so 1.5 shows as 90 with the generic unit
                // label.
                fragment.unitsText.setText((int)(hours * 60 + 0.2) +" " + fragment.z( R.string.unit));
            }else {
                fragment.unitsText.setText("0 " + fragment.z( R.string.unit));
            }
        }
    }
}
