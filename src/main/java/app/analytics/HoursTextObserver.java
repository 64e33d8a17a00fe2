/*
 * Finishes HoursObserver's work when a unit is set: once the unit loads, it writes the captured
 * hours times 60, truncated, followed by the unit's name, or 0 when the sum was null.
 */
package app.analytics;

import androidx.lifecycle.Observer;

import model.Unit;

public class HoursTextObserver implements Observer {
    public final Float hours;
    public final HoursObserver parent;

    public HoursTextObserver(HoursObserver parent, Float hours) {
        this.parent = parent;
        this.hours = hours;
    }

    @Override
    public void onChanged(Object o) {

        Unit unit = (Unit) o;

        if (hours != null){
            parent.fragment.unitsText.setText((int) (hours * 60 + 0.2) + " " + unit.name);
        }else {
            parent.fragment.unitsText.setText("0 " + unit.name);
        }
    }
}
