/*
 * Turns coded levels into display strings and colour values from app resources. The levels come
 * from HeartData (getBpLevel, getRateLevel) or from the caller. Most methods use -1, 1 and any
 * other value as three cases, and the bmi methods add 0 and 2 as separate cases. conclusionText
 * and suggestionText combine the pressure and rate levels. Every method first null-checks its
 * arguments with Preconditions2. A static cachedIndex is kept for callers, and no method here
 * reads it.
 */
package app.telemetry;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.heart.bean.HeartData;

public final class HeartResultHelper {
    public static final HeartResultHelper INSTANCE = new HeartResultHelper();
    /**
     * A static field, so one value is shared by every caller in the process; it starts at 0.
     */
    private static int cachedIndex;

    private HeartResultHelper() {
    }

    public final int getCachedIndex() {
        return cachedIndex;
    }

    public final void setCachedIndex(int i) {
        cachedIndex = i;
    }

    /**
     * -1 gives the low colour and 1 the high colour; any other value, including 0 or 2, gives the
     * normal colour.
     */
    public final int heartRateColor(Context context, int rateLevel) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        int i = R.color.heart_result_normal;
        if (rateLevel != -1) {
            i = rateLevel != 1 ? R.color.heart_result_normal : R.color.heart_result_high;
        } else {
            i = R.color.heart_result_low;
        }
        return ContextCompat.getColor(context, i);
    }

    /**
     * Checks (pressure, rate) pairs in order. Seven specific pairs pick conclusions 2 to 8, (1,
     * -1) picks conclusion 9, and every other pair, such as (0, 0) or (2, 0), picks conclusion 1.
     */
    public final String conclusionText(Context context, HeartData data) {
        String text;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(data, StringDecryptor.decode(""));
        int pressureLevel = data.getBpLevel();
        int rateLevel = data.getRateLevel();
        if (pressureLevel == 0 && rateLevel == 1) {
            text = context.getString(R.string.heart_result_conclusion_2);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == 0 && rateLevel == -1) {
            text = context.getString(R.string.heart_result_conclusion_3);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == -1 && rateLevel == 0) {
            text = context.getString(R.string.heart_result_conclusion_4);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == -1 && rateLevel == 1) {
            text = context.getString(R.string.heart_result_conclusion_5);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == -1 && rateLevel == -1) {
            text = context.getString(R.string.heart_result_conclusion_6);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == 1 && rateLevel == 0) {
            text = context.getString(R.string.heart_result_conclusion_7);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == 1 && rateLevel == 1) {
            text = context.getString(R.string.heart_result_conclusion_8);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel != 1 || rateLevel != -1) {
            text = context.getString(R.string.heart_result_conclusion_1);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else {
            text = context.getString(R.string.heart_result_conclusion_9);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        }
        return text;
    }

    /**
     * The rate takes precedence. A rate of 1 or -1 picks suggestion 1 or 2 whatever the pressure
     * is, so (1, -1) gives suggestion 2.
     */
    public final String suggestionText(Context context, HeartData data) {
        String text;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(data, StringDecryptor.decode(""));
        int pressureLevel = data.getBpLevel();
        int rateLevel = data.getRateLevel();
        if (rateLevel == 1) {
            text = context.getString(R.string.heart_result_suggestion_1);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (rateLevel == -1) {
            text = context.getString(R.string.heart_result_suggestion_2);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == -1 && rateLevel == 0) {
            text = context.getString(R.string.heart_result_suggestion_3);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else if (pressureLevel == 1 && rateLevel == 0) {
            text = context.getString(R.string.heart_result_suggestion_4);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        } else {
            text = context.getString(R.string.heart_result_suggestion_5);
            Preconditions2.checkExpressionValueIsNotNull(text, StringDecryptor.decode(""));
        }
        return text;
    }

    /**
     * -1 gives the slow text and 1 the fast text; every other value gives the normal text.
     */
    public final String rateText(Context context, int rateLevel) {
        String text;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        if (rateLevel != -1) {
            text = rateLevel != 1 ? context.getString(R.string.heart_result_rate_normal) : context.getString(R.string.heart_result_rate_fast);
            return text;
        }
        text = context.getString(R.string.heart_result_rate_slow);
        return text;
    }

    /**
     * Uses the same three-way mapping as rateText: -1 gives low, 1 gives high and anything else
     * gives normal.
     */
    public final String pressureText(Context context, int pressureLevel) {
        String text;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        if (pressureLevel != -1) {
            text = pressureLevel != 1 ? context.getString(R.string.heart_result_pressure_normal) : context.getString(R.string.heart_result_pressure_high);
            return text;
        }
        text = context.getString(R.string.heart_result_pressure_low);
        return text;
    }

    /**
     * -1 gives slim, 0 normal, 1 little_fat and 2 fat; any other value, such as 3 or -2, gives
     * overweight.
     */
    public final String bmiText(Context context, int index) {
        String text;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        if (index != -1) {
            if (index == 0) {
                text = context.getString(R.string.bmi_result_normal);
            } else if (index == 1) {
                text = context.getString(R.string.bmi_result_little_fat);
            } else if (index != 2) {
                text = context.getString(R.string.bmi_result_overweight);
            } else {
                text = context.getString(R.string.bmi_result_fat);
            }
            return text;
        }
        text = context.getString(R.string.bmi_result_slim);
        return text;
    }

    /**
     * Colours follow the same index mapping as bmiText. The initial overweight value is replaced
     * in every branch except the fall-through one.
     */
    public final int bmiColor(Context context, int index) {
        int i = R.color.bmi_result_overweight;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        if (index != -1) {
            if (index == 0) {
                i = R.color.bmi_result_normal;
            } else if (index != 1) {
                i = index != 2 ? R.color.bmi_result_overweight : R.color.bmi_result_fat;
            } else {
                i = R.color.bmi_result_little_fat;
            }
        } else {
            i = R.color.bmi_result_slim;
        }
        return ContextCompat.getColor(context, i);
    }

    /**
     * -1 gives the short text and 1 the long text; every other value gives the normal text.
     */
    public final String sleepText(Context context, int index) {
        String text;
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        if (index != -1) {
            text = index != 1 ? context.getString(R.string.heart_result_sleep_normal) : context.getString(R.string.heart_result_sleep_long);
            return text;
        }
        text = context.getString(R.string.heart_result_sleep_short);
        return text;
    }
}
