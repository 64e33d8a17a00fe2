package model;

import java.util.Date;

/** Hours logged on a day. */
public class DailyProgress {
    public float hours;
    public Date date;

    public DailyProgress(float hours, Date date) {
        this.hours = hours;
        this.date = date;
    }
}
