package app.telemetry;

import com.daltedex.lamech.push.client.SDKVersion;
import com.daltedex.lamech.push.model.ComparableDimension;
import com.daltedex.lamech.push.model.Dimension;

import java.util.Arrays;

public class DimensionFilter {

    static boolean matchesDimension(Dimension dimension, String value) {
        return containsAny(value, dimension.caz()) && containsNone(value, dimension.cay());
    }

    static boolean matchesComparable(ComparableDimension dimension, String value) {
        return containsAny(value, dimension.cbb()) && containsNone(value, dimension.cbe())
                && isAtLeast(value, dimension.caz()) && isAtMost(value, dimension.cay())
                && isGreaterThan(value, dimension.cba()) && isLessThan(value, dimension.cbc());
    }

    static boolean matchesComparableExclusive(ComparableDimension dimension, String value) {
        return containsAny(value, dimension.cbb()) && containsNone(value, dimension.cbe())
                && isSdkAtLeast(value, dimension.caz()) && isSdkAtMost(value, dimension.cay())
                && isSdkGreaterThan(value, dimension.cba()) && isSdkLessThan(value, dimension.cbc());
    }

    private static boolean containsAny(String value, String[] whiteList) {
        if (whiteList == null) {
            return true;
        }
        return Arrays.asList(whiteList).contains(value);
    }

    private static boolean containsNone(String value, String[] blackList) {
        if (blackList == null) {
            // null -> ANY
            return true;
        }
        return !Arrays.asList(blackList).contains(value);
    }

    private static boolean isAtLeast(String value, String min) {
        if (min == null) {
            return true;
        }
        try {
            long v = Long.parseLong(value);
            long start = Long.parseLong(min);
            return !(v < start);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isAtMost(String value, String max) {
        if (max == null) {
            return true;
        }
        try {
            long v = Long.parseLong(value);
            long end = Long.parseLong(max);
            return !(v > end);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isGreaterThan(String value, String min) {
        if (min == null) {
            return true;
        }
        try {
            long v = Long.parseLong(value);
            long start = Long.parseLong(min);
            return !(v <= start);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isLessThan(String value, String max) {
        if (max == null) {
            return true;
        }
        try {
            long v = Long.parseLong(value);
            long end = Long.parseLong(max);
            return !(v >= end);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSdkAtLeast(String value, String min) {
        if (min == null) {
            return true;
        }
        try {
            SDKVersion v = SDKVersion.parse(value);
            SDKVersion start = SDKVersion.parse(min);
            return !(v.compareTo(start) < 0);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSdkAtMost(String value, String max) {
        if (max == null) {
            return true;
        }
        try {
            SDKVersion v = SDKVersion.parse(value);
            SDKVersion end = SDKVersion.parse(max);
            return !(v.compareTo(end) > 0);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSdkGreaterThan(String value, String min) {
        if (min == null) {
            return true;
        }
        try {
            SDKVersion v = SDKVersion.parse(value);
            SDKVersion start = SDKVersion.parse(min);
            return !(v.compareTo(start) <= 0);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSdkLessThan(String value, String max) {
        if (max == null) {
            return true;
        }
        try {
            SDKVersion v = SDKVersion.parse(value);
            SDKVersion end = SDKVersion.parse(max);
            return !(v.compareTo(end) >= 0);
        } catch (Exception e) {
            return false;
        }
    }
}
