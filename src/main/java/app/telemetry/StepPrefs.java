/*
 * Static getters and setters over PrefStore for step-tracking settings, the account name and
 * feature toggles. Step and calorie counts also go through static in-memory caches. Those caches
 * are written to PrefStore at most once per 200 ms of elapsedRealtime, so rapid count updates do
 * not persist on every call. The count getters prefer a positive cached value and fall back to the
 * stored one.
 */
package app.telemetry;

import android.os.SystemClock;
import android.text.TextUtils;

public class StepPrefs {

    public static void setStepLength(float stepLength) {
        PrefStore.getInstance().putFloat(StringDecryptor.decode(""), stepLength);
    }

    public static void setWeight(float weight) {
        PrefStore.getInstance().putFloat(StringDecryptor.decode(""), weight);
    }

    public static void setStepOffset(int offset) {
        PrefStore.getInstance().putInt(StringDecryptor.decode(""), offset);
    }

    /**
     * A default of -1 tells a never-set offset apart from a stored 0; getStepBaseline uses the
     * same convention.
     */
    public static int getStepOffset() {
        return PrefStore.getInstance().getInt(StringDecryptor.decode(""), -1);
    }

    public static void setStepBaseline(int baseline) {
        PrefStore.getInstance().putInt(StringDecryptor.decode(""), baseline);
    }

    public static int getStepBaseline() {
        return PrefStore.getInstance().getInt(StringDecryptor.decode(""), -1);
    }

    public static void setAccountName(String name) {
        PrefStore.getInstance().putString(StringDecryptor.decode(""), name);
    }

    public static String getAccountName() {
        return PrefStore.getInstance().getString(StringDecryptor.decode(""), "");
    }

    /**
     * Returns false when either name is null or empty, so two empty names never match; otherwise
     * the comparison is an exact, case-sensitive equals.
     */
    public static boolean isCurrentAccount(String accountName) {
        String name = getAccountName();
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(name) && accountName.equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Notifications and vibration default to on when unset, while privacy acceptance defaults to
     * false.
     */
    public static boolean isNotificationEnabled() {
        return PrefStore.getInstance().getBoolean(StringDecryptor.decode(""), true);
    }

    public static void setNotificationEnabled(boolean enabled) {
        PrefStore.getInstance().putBoolean(StringDecryptor.decode(""), enabled);
    }

    public static boolean isPrivacyAccepted() {
        return PrefStore.getInstance().getBoolean(StringDecryptor.decode(""), false);
    }

    public static boolean isVibrationEnabled() {
        return PrefStore.getInstance().getBoolean(StringDecryptor.decode(""), true);
    }

    public static void setVibrationEnabled(boolean enabled) {
        PrefStore.getInstance().putBoolean(StringDecryptor.decode(""), enabled);
    }

    /**
     * Process-local caches that are lost on restart, after which the getters read PrefStore. The
     * timestamps start at 0, and elapsedRealtime counts from boot, so the first set call normally
     * persists.
     */
    private static int stepCache = 0;
    private static int calorieCache = 0;
    private static long stepCacheTime = 0;
    private static long calorieCacheTime = 0;

    /**
     * The cache always updates, but persistence is throttled. Calls at 1000, 1100 and 1250 ms
     * persist only at 1000 and 1250, because the 1100 call is within 200 ms of the last write, so
     * its value lives only in memory until a later write.
     */
    public static void setStepCountCached(int currentStep) {
        stepCache = currentStep;
        if (SystemClock.elapsedRealtime() - stepCacheTime > 200) {
            PrefStore.getInstance().putInt(StringDecryptor.decode(""), currentStep);
            stepCacheTime = SystemClock.elapsedRealtime();
        }
    }

    public static void setStepGoal(int stepGoal) {
        PrefStore.getInstance().putInt(StringDecryptor.decode(""), stepGoal);
    }

    public static void setCalorieCountCached(int currentCalorie) {
        calorieCache = currentCalorie;
        if (SystemClock.elapsedRealtime() - calorieCacheTime > 200) {
            PrefStore.getInstance().putInt(StringDecryptor.decode(""), currentCalorie);
            calorieCacheTime = SystemClock.elapsedRealtime();
        }
    }

    public static void setCalorieGoal(int calorieGoal) {
        PrefStore.getInstance().putInt(StringDecryptor.decode(""), calorieGoal);
    }

    /**
     * A cached value of 0 or less is treated as unset and falls back to PrefStore, which defaults
     * to 0.
     */
    public static int getStepCountCached() {
        if (stepCache > 0) {
            return stepCache;
        }
        return PrefStore.getInstance().getInt(StringDecryptor.decode(""), 0);
    }

    public static int getStepGoal() {
        return PrefStore.getInstance().getInt(StringDecryptor.decode(""), 0);
    }

    public static int getCalorieCountCached() {
        if (calorieCache > 0) {
            return calorieCache;
        }
        return PrefStore.getInstance().getInt(StringDecryptor.decode(""), 0);
    }

    public static int getCalorieGoal() {
        return PrefStore.getInstance().getInt(StringDecryptor.decode(""), 0);
    }

    /**
     * The count setters still apply the 200 ms throttle here, so stored counts are zeroed only if
     * the last persist was more than 200 ms ago; goals are written unconditionally.
     */
    public static void resetCounters() {
        setStepCountCached(0);
        setStepGoal(0);
        setCalorieCountCached(0);
        setCalorieGoal(0);
    }
}
