package models;

/**
 * One entry of the repeat spinners: its type number and the label shown.
 */
public class RepeatOption {
    public int type;
    public String name;

    public RepeatOption(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
