/*
 * Data holder for a project with its name, description, creation date, archive flag and optional
 * tag and unit.
 */
package model;

import java.util.Date;

/** A row of the project table. */
public class Project {
    public int id;
    public String name;
    public String description;
    public Date createDate;
    public boolean isArchive;
    /**
     * tagId and unitId are Integer, so null can stand for no tag or no unit.
     */
    public Integer tagId;
    public Integer unitId;

    public Project(String name, String description, Date createDate, boolean isArchive, Integer tagId, Integer unitId) {
        this.name = name;
        this.description = description;
        this.createDate = createDate;
        this.isArchive = isArchive;
        this.tagId = tagId;
        this.unitId = unitId;
    }

    /**
     * Returns the name, so an ArrayAdapter shows a Project by its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
