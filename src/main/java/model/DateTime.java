package model;

import java.util.Date;

/** A row of the date_time table: hours logged on a project at a date. */
public class DateTime {
    public long dateTimeId;
    public Date date;
    public float projectHours;
    public int projectId;

    public DateTime(Date date, float projectHours, int projectId) {
        this.date = date;
        this.projectHours = projectHours;
        this.projectId = projectId;
    }
}
