/*
 * Singleton that builds check-in storage keys and keeps per-id counters. It forms a key by
 * appending a caller's id to a fixed prefix, holds a list of ten slot names, and stores counters
 * in a named MmkvStorage under the counter key. getTimeOfDayBucket maps the current local hour to
 * -1, 0 or 1.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.ranges.LongRange;

public final class CheckInRecordStore {
    private static final String progressKeyPrefix = StringDecryptor.decode("");
    private static final String dailyKeyPrefix = StringDecryptor.decode("");
    private static final String counterKeyPrefix = StringDecryptor.decode("");
    public static final CheckInRecordStore instance = new CheckInRecordStore();
    /**
     * getSlotNames returns this list object itself, so a caller that changes it changes what every
     * later caller sees.
     */
    private static final ArrayList<String> slotNames = ListUtils.toArrayList(new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")});
    private static final MmkvStorage counterStorage = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    private CheckInRecordStore() {
    }

    public final ArrayList<String> getSlotNames() {
        return slotNames;
    }

    public final String getDailyKey(String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        // Plain concatenation, so the same id always yields the same key; ids that differ only
        // after the prefix cannot collide.
        return dailyKeyPrefix + str;
    }

    public final String getCounterKey(String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        return counterKeyPrefix + str;
    }

    public final long incrementCounter(String str) {
        Preconditions2.checkNotNull(str, StringDecryptor.decode(""));
        // A counter not stored yet starts from a random value between 80000 and 100000
        long nextLong = RandomHelper.nextLong(new LongRange(80000L, 100000L), (RandomSource) RandomSource.DEFAULT);
        // A random start value is drawn on every call but is used only when nothing is stored yet.
        // Example: on the first call for an id with a draw of 85000, the method stores and returns
        // 85001, and the next call reads 85001 and returns 85002.
        long count = counterStorage.getLong(getCounterKey(str), nextLong) + 1L;
        // Both the read and the write use getCounterKey, so the counter lives under the same key
        // that callers can build themselves.
        counterStorage.putLong(getCounterKey(str), count);
        return count;
    }

    public final int getTimeOfDayBucket() {
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkNotNullValue(calendar, StringDecryptor.decode(""));
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Field 11 is Calendar.HOUR_OF_DAY, the hour from 0 to 23 in the default time zone.
        int i = calendar.get(11);
        // Hours 0 to 4 give -1, hours 5 to 10 give 0, and hours 11 to 23 fall through to 1.
        // Example: 07:30 gives 0 and 23:10 gives 1.
        if (0 <= i && 4 >= i) {
            return -1;
        }
        if (5 <= i && 10 >= i) {
            return 0;
        }
        return 1;
    }
}
