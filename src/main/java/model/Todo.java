package model;

/** A row of the todo table. */
public class Todo {
    public int id;
    public String title;
    public String notes;
    public String isListValueTru;
    public String descriptionList;
    public int todoColor;
    public boolean isArchive;
    /**
     * Boxed, so unlike the int fields it may be null.
     */
    public Integer alarmId;

    public Todo(String title, String notes, String isListValueTru, String descriptionList, int todoColor, boolean isArchive, Integer alarmId) {
        this.title = title;
        this.notes = notes;
        this.isListValueTru = isListValueTru;
        this.descriptionList = descriptionList;
        this.todoColor = todoColor;
        this.isArchive = isArchive;
        this.alarmId = alarmId;
    }
}
