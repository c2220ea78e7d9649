/*
 * Orders PhoneInfo entries by their number strings in natural String order, placing null entries
 * after non-null ones.
 */
package app.telemetry;

import java.util.Comparator;

final class EntryComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareEntries((PhoneNumberHelper.PhoneInfo) lhs, (PhoneNumberHelper.PhoneInfo) rhs);
    }

    public int compareEntries(PhoneNumberHelper.PhoneInfo lhs, PhoneNumberHelper.PhoneInfo rhs) {
        // Null entries sort last: compare(null, x) is 1 and compare(x, null) is -1.
        if (lhs == null) {
            return 1;
        }
        if (rhs == null) {
            return -1;
        }

        return lhs.number.compareTo(rhs.number);
    }
}
