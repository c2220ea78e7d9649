/*
 * Singleton with two time helpers: the current UTC offset as a zone string, and the wall-clock
 * time in milliseconds.
 */
package app.telemetry;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public final class TimeUtils {
    public static final TimeUtils INSTANCE;
    private static final SimpleDateFormat dateFormat;

    private TimeUtils() {
    }

    public final String currentZoneId() {
        OffsetDateTime now = OffsetDateTime.now();
        Preconditions2.checkExpressionValueIsNotNull(now, StringDecryptor.decode(""));
        ZoneOffset offset = now.getOffset();
        Preconditions2.checkExpressionValueIsNotNull(offset, StringDecryptor.decode(""));
        String offsetStr = offset.getId();
        // offset.getId() gives forms such as +02:00, or Z at UTC. When the id equals the first
        // decoded string, a fixed decoded string is returned; otherwise a decoded prefix is put in
        // front of the id.
        return Preconditions2.areEqual(offsetStr, StringDecryptor.decode("")) ? StringDecryptor.decode("") : StringDecryptor.decode("") + offsetStr;
    }

    public final long nowMillis() {
        // Wall-clock time, which jumps when the device clock is changed, so it does not suit
        // measuring intervals.
        return System.currentTimeMillis();
    }

    static {
        TimeUtils utils = new TimeUtils();
        INSTANCE = utils;
        dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
    }
}
