package model;

import java.util.Date;

/** A row of the alarm table; duration holds the repeat. */
public class Alarm {
    public int id;
    public Date date;
    public String duration;

    public Alarm(Date date, String duration) {
        this.date = date;
        this.duration = duration;
    }
}
