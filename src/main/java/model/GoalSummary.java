package model;

/** A todo with its alarm. */
public class GoalSummary {
    public Todo todo;
    public Alarm alarm;
}
