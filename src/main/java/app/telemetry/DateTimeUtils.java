/*
 * Provides time helpers. formatNow formats the current instant with one shared formatter, and
 * formatLocalTime formats a calendar in a time zone named by a decoded string, using a fresh
 * formatter on each call. getUtcOffsetId turns the device's current ThreeTen offset into a label,
 * and currentTimeMillis wraps the system clock.
 */
package app.telemetry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public final class DateTimeUtils {
    /**
     * SimpleDateFormat is not thread-safe, and this single instance is shared by every formatNow
     * call.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
    public static final DateTimeUtils INSTANCE = new DateTimeUtils();

    private DateTimeUtils() {
    }

    public final String formatNow() {
        String format = dateFormat.format(new Date());
        Preconditions2.checkNotNullExpressionValue(format, StringDecryptor.decode(""));
        return format;
    }

    public final String formatLocalTime() {
        // The zone comes from a decoded id; TimeZone.getTimeZone returns GMT for an id it does not
        // recognise.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecryptor.decode("")), Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault());
        Preconditions2.checkNotNullExpressionValue(calendar, StringDecryptor.decode(""));
        String time = simpleDateFormat.format(calendar.getTime());
        // A formatted time that equals one decoded value is replaced by another decoded value; any
        // other result is returned as formatted.
        if (Preconditions2.areEqual((Object) StringDecryptor.decode(""), (Object) time)) {
            time = StringDecryptor.decode("");
        } else {
            Preconditions2.checkNotNullExpressionValue(time, StringDecryptor.decode(""));
        }
        return time;
    }

    public final String getUtcOffsetId() {
        OffsetDateTime now = OffsetDateTime.now();
        Preconditions2.checkNotNullExpressionValue(now, StringDecryptor.decode(""));
        ZoneOffset offset = now.getOffset();
        Preconditions2.checkNotNullExpressionValue(offset, StringDecryptor.decode(""));
        String id = offset.getId();
        // ZoneOffset.getId gives "Z" for UTC and ids like "+08:00" otherwise; an id equal to a
        // decoded value maps to a decoded constant, and any other id, e.g. "+08:00", gets a
        // decoded prefix in front of it.
        return Preconditions2.areEqual((Object) id, (Object) StringDecryptor.decode("")) ? StringDecryptor.decode("") : StringDecryptor.decode("") + id;
    }

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
