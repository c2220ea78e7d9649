/*
 * Builds the texts of the weekly step report and decides when that report may show. Text methods
 * read resources through the Application from bbase.cbd() and mix in random picks from
 * RandomSource.instance, so the same input can yield different strings. Step counts are sorted
 * into fixed threshold bands, and the review texts add StepRange details found in StepRangeTable.
 * The date methods use Calendar weeks that start on Monday; shouldShowReport combines
 * nextWeekStart, built from a stored time, with a per-week flag keyed by currentWeekKey.
 */
package app.telemetry;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.report.bean.StepRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class WeeklyReportTexts {
    public static final WeeklyReportTexts instance;
    /**
     * Twelve decoded labels. loginDetailText picks one at random for every call, so the list must
     * never be empty.
     */
    private static final ArrayList<String> loginLabels;

    static {
        instance = new WeeklyReportTexts();
        loginLabels = CollectionsKt.arrayListOf(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
                StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
                StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
                StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    private WeeklyReportTexts() {
    }

    public final String honourLevelText(int steps) {
        if (steps < 42000) {
            // Below 42000 steps gives level 0. For example, 30000 stops here.
            return bbase.cbd().getString(R.string.step_honour_level0);
        }
        // Bands are inclusive on both ends: 42000–70000 is level 1, so 70000 is still level 1 and
        // 70001 is level 2.
        if (42000 <= steps && 70000 >= steps) {
            return bbase.cbd().getString(R.string.step_honour_level1);
        }
        if (70001 <= steps && 140000 >= steps) {
            return bbase.cbd().getString(R.string.step_honour_level2);
        }
        // 140001–280000 is level 3. Anything above 280000 falls to level 4, e.g. 300000 gives
        // level 4.
        return 140001 <= steps && 280000 >= steps ? bbase.cbd().getString(R.string.step_honour_level3) : bbase.cbd().getString(R.string.step_honour_level4);
    }

    public final String exerciseChangeText(int currentWeekSteps, int lastWeekSteps) {
        StringBuilder builder = new StringBuilder();
        // A zero last week takes its own text, which also avoids dividing by zero below.
        if (lastWeekSteps == 0) {
            builder.append(bbase.cbd().getString(R.string.exercise_amount_change_last_week_zero));
        } else {
            // Percentage change against last week
            int change = (int) ((currentWeekSteps - lastWeekSteps) * 100.0f / lastWeekSteps);
            // The float result is cut toward zero by the int cast. Current 12000 vs last 10000
            // gives 2000*100/10000 = 20, "up 20". Current 9995 vs 10000 gives -0.05, which becomes
            // 0 and so the no-change text.
            if (change > 0) {
                builder.append(bbase.cbd().getString(R.string.exercise_amount_change_up, Integer.valueOf(change)));
            } else if (change < 0) {
                // Math.abs makes the drop positive, so 8000 vs 10000 passes 20 to the "down"
                // template, not -20.
                builder.append(bbase.cbd().getString(R.string.exercise_amount_change_down, Integer.valueOf(Math.abs(change))));
            } else {
                builder.append(bbase.cbd().getString(R.string.exercise_amount_change_no_changed));
            }
        }
        // A random encouragement line is always appended after the change text, whichever branch
        // ran.
        String resultString = builder.append(instance.encourageText()).toString();
        Preconditions2.checkNotNull(resultString, StringDecryptor.decode(""));
        return resultString;
    }

    private final String encourageText() {
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        String[] encourageTextArray = application.getResources().getStringArray(R.array.exercise_encourage);
        // The index comes from RandomHelper over the range built from 0 and 16, so the
        // exercise_encourage array must cover every index that range can yield, or the lookup
        // throws.
        String result = encourageTextArray[RandomHelper.randomIn(RandomHelper.rangeUntil(0, 16), RandomSource.instance)];
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    public final String emptyExerciseText() {
        // Same random encouragement suffix as exerciseChangeText, but after the fixed empty-step
        // text.
        String resultString = bbase.cbd().getString(R.string.exercise_step_empty) + instance.encourageText();
        Preconditions2.checkNotNull(resultString, StringDecryptor.decode(""));
        return resultString;
    }

    public final String emptyExerciseHintText() {
        return bbase.cbd().getString(R.string.exercise_step_empty2);
    }

    /**
     * Result is prefix, then the distance styled, then the km unit, then a review sentence. The
     * sentence is filled with the distance text of the StepRange matching steps, or "" when none
     * matches.
     */
    public final CharSequence distanceReviewText(float distance, int steps) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(bbase.cbd().getString(R.string.weekly_report_distance_review_prefix));
        int size = 16;
        // Three spans together: a decoded color, 16 dp (the true flag makes the size
        // density-independent) and bold.
        Object[] spansToAdd = new Object[]{new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))), new AbsoluteSizeSpan(size, true), new StyleSpan(Typeface.BOLD)};
        int start = builder.length();
        String distanceStr = FormatUtils.formatFloatTwoDecimals(distance);
        builder.append(distanceStr);
        for (Object span : spansToAdd) {
            // The spans cover only the formatted number. SPAN_INCLUSIVE_EXCLUSIVE keeps text
            // appended at the end, such as the km unit, unstyled.
            builder.setSpan(span, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(bbase.cbd().getString(R.string.step_unit_km));
        Application application = bbase.cbd();
        Object[] formatArgs = new Object[1];
        StepRange range0 = StepRangeTable.INSTANCE.findRange(steps);
        String distanceText = range0 != null ? range0.getDistance() : null;
        if (distanceText == null) {
            distanceText = "";
        }
        formatArgs[0] = distanceText;
        builder.append(application.getString(R.string.weekly_report_distance_review, formatArgs));
        // Copies the builder into an immutable SpannedString, so later changes to the builder
        // cannot reach the caller.
        return new SpannedString(builder);
    }

    /**
     * Same layout as distanceReviewText, but with calories, the kcal unit and the StepRange's cal
     * text.
     */
    public final CharSequence calReviewText(float calory, int steps) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(bbase.cbd().getString(R.string.weekly_report_cal_review_prefix));
        int size = 16;
        Object[] spansToAdd = new Object[]{new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))), new AbsoluteSizeSpan(size, true), new StyleSpan(Typeface.BOLD)};
        int start = builder.length();
        String calStr = FormatUtils.formatFloatTwoDecimals(calory);
        builder.append(calStr);
        for (Object span : spansToAdd) {
            builder.setSpan(span, start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(bbase.cbd().getString(R.string.step_unit_kcal));
        Application application = bbase.cbd();
        Object[] formatArgs = new Object[1];
        StepRange range1 = StepRangeTable.INSTANCE.findRange(steps);
        // A missing range or a null cal both become "", so the format argument is never null.
        String calText = range1 != null ? range1.getCal() : null;
        if (calText == null) {
            calText = "";
        }
        formatArgs[0] = calText;
        builder.append(application.getString(R.string.weekly_report_cal_review, formatArgs));
        return new SpannedString(builder);
    }

    public final String loginDetailText(int loginTimes) {
        // With no logins, the zero template takes only a random label. Other counts also get the
        // count and a random range text.
        if (loginTimes == 0) {
            String resultString = bbase.cbd().getString(R.string.weekly_report_entrance_login_detail_zero,
                    CollectionsKt.random(loginLabels, RandomSource.instance));
            Preconditions2.checkNotNull(resultString, StringDecryptor.decode(""));
            return resultString;
        }
        String countRange = loginCountRangeText(loginTimes);
        String resultString2 = bbase.cbd().getString(R.string.weekly_report_entrance_login_detail, loginTimes, countRange,
                CollectionsKt.random(loginLabels, RandomSource.instance));
        Preconditions2.checkNotNull(resultString2, StringDecryptor.decode(""));
        return resultString2;
    }

    private final String loginCountRangeText(int loginTimes) {
        // Picks a random number from a band chosen by loginTimes, plus a decoded suffix. For
        // example, 5000 falls in 1001–10000 and yields randomIntBetween(6, 10). Above 100000 uses
        // 86–95. A negative count matches no band and returns the last decoded string alone.
        return loginTimes >= 0 && 1000 >= loginTimes ? RandomSource.instance.randomIntBetween(1, 5) + StringDecryptor.decode("") :
                1001 <= loginTimes && 10000 >= loginTimes ? RandomSource.instance.randomIntBetween(6, 10) + StringDecryptor.decode("") :
                        10001 <= loginTimes && 20000 >= loginTimes ? RandomSource.instance.randomIntBetween(11, 20) + StringDecryptor.decode("") :
                                20001 <= loginTimes && 40000 >= loginTimes ? RandomSource.instance.randomIntBetween(21, 40) + StringDecryptor.decode("") :
                                        40001 <= loginTimes && 60000 >= loginTimes ? RandomSource.instance.randomIntBetween(41, 60) + StringDecryptor.decode("") :
                                                60001 <= loginTimes && 80000 >= loginTimes ? RandomSource.instance.randomIntBetween(61, 75) + StringDecryptor.decode("") :
                                                        80001 <= loginTimes && 100000 >= loginTimes ? RandomSource.instance.randomIntBetween(76, 80) + StringDecryptor.decode("") :
                                                                loginTimes > 100000 ? RandomSource.instance.randomIntBetween(86, 95) + StringDecryptor.decode("") : StringDecryptor.decode("");
    }

    // The report shows once per week, starting from the week after the stored time
    public final boolean shouldShowReport() {
        // The key is computed from the current date before the comparison, so it names the current
        // week's flag.
        String key = currentWeekKey();
        Date nowDate = new Date(System.currentTimeMillis());
        // Before the Monday after the stored time, the report is held back whatever the flag says.
        if (nowDate.before(nextWeekStart())) {
            return false;
        } else {
            // Once past that Monday, the report shows unless default MmkvStorage holds true for
            // this week's key. A missing key reads as false, so it shows.
            return !MmkvStorage.getDefault().getBoolean(key, false);
        }
    }

    public final String currentWeekKey() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode(""));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // The key is a decoded prefix, the calendar year, a decoded separator and WEEK_OF_YEAR,
        // counted with Monday as the first day of the week.
        String key = StringDecryptor.decode("") + calendar.get(Calendar.YEAR) + StringDecryptor.decode("") + calendar.get(Calendar.WEEK_OF_YEAR);
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        return key;
    }

    public final Date lastWeekStart() {
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode(""));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Steps back seven days and then sets Monday with Monday as the week start. A Wednesday
        // becomes the Monday of the previous week, at 00:00:00.000.
        calendar.add(Calendar.DATE, -7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date result = calendar.getTime();
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    public final Date lastWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode(""));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.DATE, -7);
        // With Monday as the first day, Sunday is the last day of that week. A Wednesday gives the
        // previous week's Sunday at 00:00, the start of that day rather than its end.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date result = calendar.getTime();
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    public final Date nextWeekStart() {
        // A stored time under a decoded key in named MmkvStorage. When absent it reads 0, the
        // epoch, so the result lies long past and the date gate in shouldShowReport passes.
        long storedTime = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode("")).getLong(StringDecryptor.decode(""), 0L);
        Date storedDate = new Date(storedTime);
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkNotNull(calendar, StringDecryptor.decode(""));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(storedDate);
        // Adding seven days and then snapping to Monday at midnight gives the Monday of the
        // following week. For example, a stored Thursday becomes the next week's Monday 00:00.
        calendar.add(Calendar.DATE, 7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date result = calendar.getTime();
        Preconditions2.checkNotNull(result, StringDecryptor.decode(""));
        return result;
    }

    public final int exerciseLevel(int steps) {
        // Below 35000 gives 0, 35000–56000 gives 1, 56001–100000 gives 2, and above that 3. For
        // example, 60000 steps gives 2.
        return steps < 35000 ? 0 : 35000 <= steps && 56000 >= steps ? 1 : 56001 <= steps && 100000 >= steps ? 2 : 3;
    }
}
