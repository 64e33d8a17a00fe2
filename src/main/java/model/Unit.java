package model;

/** A row of the units table. */
public class Unit {
    public int id;
    public String name;

    public Unit(String name) {
        this.name = name;
    }
}
