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
}
