/*
 * Turns calendar numbers into display text for chart axes: weekday names, sparse day-of-month tick
 * labels and month abbreviations. The weekday and month lookups resolve string resources through
 * bbase.cbd().getString. dayLabel returns fixed decoded text or a plain number without touching
 * resources.
 */
package app.telemetry;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

public final class DateLabels {
    /**
     * Maps 1 to week_day_7 and 2 through 6 to week_day_1 through week_day_5, so the resource
     * numbering is shifted by one. Every other value, including 7 and out-of-range ones such as 0,
     * falls to week_day_6.
     */
    public static final String weekdayName(int calendarDay) {
        int resId;
        switch (calendarDay) {
            case 1:
                resId = R.string.week_day_7;
                break;
            case 2:
                resId = R.string.week_day_1;
                break;
            case 3:
                resId = R.string.week_day_2;
                break;

            case 4:
                resId = R.string.week_day_3;
                break;

            case 5:
                resId = R.string.week_day_4;
                break;

            case 6:
                resId = R.string.week_day_5;
                break;

            default:
                resId = R.string.week_day_6;
                break;

        }
        String string = bbase.cbd().getString(resId);
        return string;
    }

    /**
     * Labels only a few days so axis ticks stay sparse: days 1, 7, 14, 21 and 28 get fixed text,
     * the last day gets its own number, and every other day gets an empty string. The fixed cases
     * are tested first, so with dayCount 28, day 28 gets its fixed text rather than "28"; with
     * dayCount 30, day 30 yields "30".
     */
    public static final String dayLabel(int dayIndex, int dayCount) {
        String decode;
        if (dayIndex == 1) {
            decode = StringDecryptor.decode("VVQ=");
        } else if (dayIndex == 7) {
            decode = StringDecryptor.decode("VVI=");
        } else if (dayIndex == 14) {
            decode = StringDecryptor.decode("VFE=");
        } else if (dayIndex == 21) {
            decode = StringDecryptor.decode("V1Q=");
        } else if (dayIndex == 28) {
            decode = StringDecryptor.decode("V10=");
        } else if (dayIndex == dayCount) {
            decode = String.valueOf(dayCount);
        } else {
            decode = "";
        }
        return decode;
    }

    /**
     * Months 1 to 11 map to their own abbreviation; any other value, 12 or out of range such as 0
     * or 13, yields month_abbr_12.
     */
    public static final String monthAbbr(int month) {
        int resId;
        switch (month) {
            case 1:
                resId = R.string.month_abbr_1;
                break;
            case 2:

                resId = R.string.month_abbr_2;
                break;

            case 3:

                resId = R.string.month_abbr_3;
                break;

            case 4:

                resId = R.string.month_abbr_4;
                break;

            case 5:

                resId = R.string.month_abbr_5;
                break;

            case 6:

                resId = R.string.month_abbr_6;
                break;

            case 7:

                resId = R.string.month_abbr_7;
                break;

            case 8:

                resId = R.string.month_abbr_8;
                break;

            case 9:

                resId = R.string.month_abbr_9;
                break;

            case 10:

                resId = R.string.month_abbr_10;
                break;

            case 11:

                resId = R.string.month_abbr_11;
                break;
            default:

                resId = R.string.month_abbr_12;
                break;

        }
        String string = bbase.cbd().getString(resId);
        return string;
    }
}
