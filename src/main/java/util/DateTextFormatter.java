package util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns numbers and dates into display text in the device's locale.
 */
public class DateTextFormatter {

    public static String formatNumber(int number) {
        return String.format(Locale.getDefault(), "%d", number);
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * The date and time, as the forms show a chosen start or end.
     */
    public static String format(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }
}
