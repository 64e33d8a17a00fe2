package model;

import java.util.Date;

/** A row of the goal table: a challenge, or a project's task when hasProjectParent is set. Hours are in minutes, hoursDone in hours. */
public class Goal {
    public int id;
    public String name;
    public int score;
    public Date startDate;
    public Date endDate;
    public float hours;
    public String description;
    public boolean hasProjectParent;
    public float hoursDone;
    public boolean isArchive;

    public Goal(String name, int score, Date startDate, Date endDate, float hours, String description, boolean hasProjectParent, float hoursDone, boolean isArchive) {
        this.name = name;
        this.score = score;
        this.startDate = startDate;
        this.endDate = endDate;
        this.hours = hours;
        this.description = description;
        this.hasProjectParent = hasProjectParent;
        this.hoursDone = hoursDone;
        this.isArchive = isArchive;
    }

    @Override
    public String toString() {
        return name;
    }
}
