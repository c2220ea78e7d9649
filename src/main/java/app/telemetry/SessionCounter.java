/*
 * Tracks, in static memory only, a launch count, the day last marked and an active flag, so
 * nothing survives a process restart. shouldShow requires fewer than three launches, a day other
 * than the marked one, and the active flag.
 */
package app.telemetry;

public class SessionCounter {

    private static long launchCount;
    private static long lastDay;
    private static boolean active;

    public static long currentDay() {
        // Whole days since the Unix epoch in UTC; for example, 86,400,000 ms gives day 1.
        return System.currentTimeMillis() / 1000L / 60L / 60L / 24L;
    }

    public static void incrementLaunchCount() {
        launchCount++;
        Logger2.debug(StringDecryptor.decode("") + launchCount, null);
    }

    public static boolean isActive() {
        Logger2.debug(StringDecryptor.decode("") + active, null);
        return active;
    }

    public static boolean shouldShow() {
        // lastDay starts at 0, so before markDay is called the day check passes on any current
        // date.
        boolean result = launchCount < 3L && currentDay() != lastDay && active;
        Logger2.debug(StringDecryptor.decode("") + result, null);
        return result;
    }

    public static void markDay() {
        lastDay = currentDay();
        Logger2.debug(StringDecryptor.decode("") + lastDay, null);
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
