package model;

/** A project's name, time and day. */
public class ProjectSummary {
    public String name;
    public float time;
    public long dateSub;

    public ProjectSummary(String name, float time, long dateSub) {
        this.name = name;
        this.time = time;
        this.dateSub = dateSub;
    }
}
