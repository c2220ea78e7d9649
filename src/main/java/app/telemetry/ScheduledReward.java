/*
 * Holds a reminder's title, subtitle and trigger time, and builds preset instances for
 * CalendarReminder2. Each factory on the nested Companion takes an int i and pairs it with a fixed
 * number (12, 7 or 20) and a random integer from 0 through 59. It then asks
 * CalendarReminder2.getTriggerTimeMillis for the delay. The texts come from decoded strings set in
 * the static initializer. Static methods on the outer class forward to the Companion, and equals,
 * hashCode and toString cover all three fields.
 */
package app.telemetry;

import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import kotlin.random.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScheduledReward {
    private static final String firstPresetText;
    private static final String secondPresetText;
    private static final String thirdPresetText;
    private static final String fourthPresetText;
    private static final String fifthPresetText;
    private static final String sixthPresetText;
    private static final String seventhPresetText;
    private static final String eighthPresetText;
    /**
     * Non-final, unlike the preset texts; copyWithDelay reads prefix and suffix through the
     * synthetic accessors and uses them as title and subtitle.
     */
    private static String prefix;
    private static String suffix;
    /**
     * Whatever getTriggerTimeMillis returned when the instance was built. It is fixed afterwards,
     * so a new trigger time needs a new instance.
     */
    private final long delay;
    private final String subtitle;
    private final String title;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    static {
        firstPresetText = StringDecryptor.decode("");
        secondPresetText = StringDecryptor.decode("");
        thirdPresetText = StringDecryptor.decode("");
        fourthPresetText = StringDecryptor.decode("");
        fifthPresetText = StringDecryptor.decode("");
        sixthPresetText = StringDecryptor.decode("");
        seventhPresetText = StringDecryptor.decode("");
        eighthPresetText = StringDecryptor.decode("");
        prefix = StringDecryptor.decode("");
        suffix = StringDecryptor.decode("");
        prefix = StringDecryptor.decode("");
        suffix = StringDecryptor.decode("");
    }

    public ScheduledReward(String str, String str2, long j) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str2, StringDecryptor.decode(""));
        this.title = str;
        this.subtitle = str2;
        this.delay = j;
    }

    // The companion's calls as CalendarReminder2 (Kotlin) writes them: ScheduledReward.createShortDelay(...) and the rest.
    public static ScheduledReward createShortDelay(int i) {
        return Companion.createShortDelay(i);
    }

    public static ScheduledReward createDefaultDelay(int i) {
        return Companion.createDefaultDelay(i);
    }

    public static ScheduledReward createRandomDelay(int i) {
        return Companion.createRandomDelay(i);
    }

    public static ScheduledReward copyWithDelay(int i) {
        return Companion.copyWithDelay(i);
    }

    /**
     * Synthetic accessors that let the nested Companion read the private static fields.
     */
    public static final /* synthetic */ String access$getSuffix$cp() {
        return suffix;
    }

    public static final /* synthetic */ String access$getPrefix$cp() {
        return prefix;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final long getDelay() {
        return this.delay;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise the other object must be a ScheduledReward with
        // equal title, subtitle and delay.
        if (this != obj) {
            if (obj instanceof ScheduledReward) {
                ScheduledReward scheduledReward = (ScheduledReward) obj;
                if (Preconditions2.areEqual((Object) this.title, (Object) scheduledReward.title) && Preconditions2.areEqual((Object) this.subtitle, (Object) scheduledReward.subtitle) && this.delay == scheduledReward.delay) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31. With title hash 1, subtitle hash 2 and delay 3:
        // (1*31 + 2)*31 + Long.hashCode(3) = 33*31 + 3 = 1026. Null strings count as 0.
        String str = this.title;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subtitle;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((hashCode + i) * 31) + Long.hashCode(this.delay);
    }

    @Override
    public String toString() {
        // Interleaves decoded separator strings with title, subtitle and delay, in that order.
        return StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.subtitle + StringDecryptor.decode("") + this.delay + StringDecryptor.decode("");
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Delegates to createMediumDelay, so the default and medium presets differ only in name.
         */
        public final ScheduledReward createDefaultDelay(int i) {
            return createMediumDelay(i);
        }

        public final ScheduledReward createMediumDelay(int i) {
            String decode = StringDecryptor.decode("");
            String decode2 = StringDecryptor.decode("");
            // Passes 12 and a fresh random integer in 0..59, both ends inclusive, so two calls
            // with the same i can yield different delays.
            return new ScheduledReward(decode, decode2, CalendarReminder2.INSTANCE.getTriggerTimeMillis(i, 12, RangesKt.random(new IntRange(0, 59), Random.Default)));
        }

        public final ScheduledReward createShortDelay(int i) {
            String decode = StringDecryptor.decode("");
            String decode2 = StringDecryptor.decode("");
            // Same shape as the medium preset, but with 7 in place of 12.
            return new ScheduledReward(decode, decode2, CalendarReminder2.INSTANCE.getTriggerTimeMillis(i, 7, RangesKt.random(new IntRange(0, 59), Random.Default)));
        }

        public final ScheduledReward createRandomDelay(int i) {
            String decode = StringDecryptor.decode("");
            String decode2 = StringDecryptor.decode("");
            // Uses 20; the random part is drawn the same way as in the other presets.
            return new ScheduledReward(decode, decode2, CalendarReminder2.INSTANCE.getTriggerTimeMillis(i, 20, RangesKt.random(new IntRange(0, 59), Random.Default)));
        }

        public final String getPrefix() {
            return ScheduledReward.access$getPrefix$cp();
        }

        public final String getSuffix() {
            return ScheduledReward.access$getSuffix$cp();
        }

        public final ScheduledReward copyWithDelay(int i) {
            Companion companion = this;
            // Same fixed 20 and random draw as createRandomDelay, but the title and subtitle come
            // from the current prefix and suffix fields instead of freshly decoded strings.
            return new ScheduledReward(companion.getPrefix(), companion.getSuffix(), CalendarReminder2.INSTANCE.getTriggerTimeMillis(i, 20, RangesKt.random(new IntRange(0, 59), Random.Default)));
        }
    }
}
