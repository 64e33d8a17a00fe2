package util;

import java.text.DateFormat;
import java.util.Date;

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
}
