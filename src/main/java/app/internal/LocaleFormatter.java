/*
 * Formats args with the given locale, appends the text to builder, and returns the builder's whole
 * contents.
 */
package app.internal;

import java.util.Locale;

public final class LocaleFormatter {
    public static String formatInto(Locale locale, String format, Object[] args, StringBuilder builder) {
        builder.append(String.format(locale, format, args));
        return builder.toString();
    }
}
