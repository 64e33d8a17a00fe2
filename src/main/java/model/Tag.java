package model;

/** A row of the tags table. */
public class Tag {
    public Integer id;
    public String name;
    public int color;

    public Tag(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
