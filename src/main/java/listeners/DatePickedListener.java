/*
 * Turns the date picker's confirmed selection into the form's alarm moment. It reads the day
 * fields in UTC and rebuilds them in the device's default zone with the form's pickedHour and
 * pickedMinute. The result is stored in alarmDateTime and shown through DateTextFormatter.
 */
package listeners;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.rennero.felengaz.add_all.AddEventsPlans;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import util.DateTextFormatter;

/**
 * Takes the picked day (UTC milliseconds) as the alarm's day at the time already picked. A new
 * alarm (isForAlarm) goes on to pick its time.
 */
public class DatePickedListener implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final AddEventsPlans activity;
    public final boolean isForAlarm;

    public DatePickedListener(AddEventsPlans activity, boolean isForAlarm) {
        this.activity = activity;
        this.isForAlarm = isForAlarm;
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        // Reading in UTC keeps the tapped day, because the picker gives midnight UTC. For example,
        // midnight UTC on 5 March is still 4 March in a zone at UTC−5.
        Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        picked.setTimeInMillis(selection);
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds, which set leaves alone, so two equal picks give equal
        // Dates.
        calendar.clear();
        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH),
                activity.pickedHour, activity.pickedMinute, 0);
        Date date = calendar.getTime();
        activity.alarmDateTime = date;
        activity.alarmDateView.setText(DateTextFormatter.formatDate(date));
        if (isForAlarm)
            activity.addTimeLayout.performClick();
    }
}
