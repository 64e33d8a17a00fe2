/*
 * Data holder for a plan: minutes spent on a project on a date, with notes, list texts and a
 * repeat type.
 */
package model;

import java.util.Date;

/** A row of the plans table. */
public class Plan {
    public int id;
    public float minutes;
    public String notes;
    public Date date;
    public String isListValueTru;
    public String descriptionList;
    public String repeatType;
    public int projectId;

    /**
     * The constructor does not set id, so it stays 0 until it is assigned.
     */
    public Plan(float minutes, String notes, Date date, String isListValueTru, String descriptionList, String repeatType, int projectId) {
        this.minutes = minutes;
        this.notes = notes;
        this.date = date;
        this.isListValueTru = isListValueTru;
        this.descriptionList = descriptionList;
        this.repeatType = repeatType;
        this.projectId = projectId;
    }
}
