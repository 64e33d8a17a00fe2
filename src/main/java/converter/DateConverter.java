package converter;

import java.util.Date;

/** Converts dates to and from the epoch milliseconds the tables store. */
public class DateConverter {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Date toDate(Long value) {
        return fromTimestamp(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
