package model;

/** Hours logged on a project. */
public class ProjectHours {
    public String name;
    public float hours;

    public ProjectHours(String name, float hours) {
        this.name = name;
        this.hours = hours;
    }
}
