package com.cyrafen.user.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds.
 */
public class DateUtils {

    /**
     * "" when the text is not a number of milliseconds.
     */
    public static String getDateFromTimestamp(String millisText, String pattern) {
        try {
            return getFormattedDateTime(Long.parseLong(millisText.trim()), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getFormattedDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
