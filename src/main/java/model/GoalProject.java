package model;

/** A row of the project_goals table: a goal linked to a project. */
public class GoalProject {
    public int goalId;
    public int projectId;

    public GoalProject(int goalId, int projectId) {
        this.goalId = goalId;
        this.projectId = projectId;
    }
}
