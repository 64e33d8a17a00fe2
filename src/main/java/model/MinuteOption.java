package model;

/** A length offered by the focus timer's spinner: its minutes and the text shown for it. */
public class MinuteOption {
    public int minutes;
    public String label;

    public MinuteOption(int minutes, String label) {
        this.minutes = minutes;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
