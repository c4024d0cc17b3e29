package app.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the time stamps the server sends for a tag (lastTime, activatedTime) for display.
 * Stamps are read as "yyyy-MM-dd HH:mm:ss", ISO-8601 with or without a zone, or epoch
 * milliseconds or seconds; a stamp none of these reads is shown as it came, and a missing one as
 * an empty text.
 */
public final class DateTimeUtils {

    /** The form the app writes stamps in, as the server sends them. */
    private static final String STAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Tried before the local forms so a stamp carrying its own offset keeps it. A trailing Z is
     * rewritten to +00:00 before these run.
     */
    private static final String[] ZONED_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"
    };

    /**
     * Longer forms come first. parse stops at the end of the pattern and ignores leftover text, so
     * an earlier "yyyy-MM-dd HH:mm" would drop the seconds of a full stamp.
     */
    private static final String[] LOCAL_PATTERNS = {
            STAMP_PATTERN, "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm"
    };

    private DateTimeUtils() {
    }

    /** Now, in the stamp form. */
    public static String currentTime() {
        // Locale.US keeps ASCII digits whatever the phone's language, so the stamp stays readable
        // by parse.
        return new SimpleDateFormat(STAMP_PATTERN, Locale.US).format(new Date());
    }

    /** Time of day of the stamp, in the phone's 12- or 24-hour form. */
    public static String formatTime(Context context, String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // This follows the user's 12/24-hour setting rather than the locale default, for example
        // 14:05 or 2:05 PM.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Date of the stamp. */
    public static String formatDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** Date and time of the stamp, used for the activation time. */
    public static String formatDateTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** Reads a stamp in any of the accepted forms; null when none fits. */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        if (text.isEmpty()) {
            return null;
        }
        // Nine to thirteen digits are an epoch: 1700000000 (10 digits) is seconds, times 1000,
        // while 1700000000000 (13 digits) is milliseconds. Other digit runs fall through to the
        // patterns.
        if (text.matches("\\d{9,13}")) {
            long value = Long.parseLong(text);
            // Ten digits or fewer are seconds, more are milliseconds.
            return new Date(text.length() <= 10 ? value * 1000L : value);
        }
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1) + "+00:00";
        }
        for (String pattern : ZONED_PATTERNS) {
            Date date = parse(text, pattern, null);
            if (date != null) {
                return date;
            }
        }
        for (String pattern : LOCAL_PATTERNS) {
            Date date = parse(text, pattern, TimeZone.getDefault());
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static Date parse(String text, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        // Zoned forms get no zone, so the offset in the text decides.
        if (zone != null) {
            format.setTimeZone(zone);
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
