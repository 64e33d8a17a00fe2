package util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts shown in the forms.
 */
public class DateTextFormatter {

    /**
     * The date and time, in the device's locale.
     */
    public static String format(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /**
     * The date alone, in the device's locale.
     */
    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * The time alone, in the device's locale.
     */
    public static String formatTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    /**
     * A whole number, in the device's locale.
     */
    public static String formatNumber(int number) {
        return String.format(Locale.getDefault(), "%d", number);
    }
}
