/*
 * Offers step-limit and count-display helpers through a single shared instance. isOverLimit
 * compares the step counter's total against a fixed cap. updateRangeView shows an icon for 1 to 3
 * remaining grabs and otherwise shows a text, which is either the given text or formatCount's
 * short form of the count. Both views may be null and are then skipped.
 */
package app.telemetry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

public final class RangeHelper {
    public static final RangeHelper INSTANCE = new RangeHelper();

    private RangeHelper() {
    }

    /**
     * Strictly greater than 200000, so 200000 steps gives false and 200001 gives true.
     */
    public final boolean isOverLimit() {
        StepCounter stepTracker = StepCounter.getInstance();
        Preconditions2.checkNotNullExpressionValue(stepTracker, StringDecryptor.decode(""));
        return stepTracker.getTotalStep() > 200000;
    }

    public final void updateRangeView(int grabLeftTimes, String text, ImageView ivGrabLeftTimesExplain, TextView tvGrabLeftTimesDone) {
        // Only 1, 2 and 3 take this branch; 0, negative values and anything above 3 go to the text
        // branch.
        if (1 <= grabLeftTimes ? 3 >= grabLeftTimes : false) {
            int iconRes;
            if (grabLeftTimes == 1) {
                iconRes = R.drawable.ic_range_1;
            } else if (grabLeftTimes == 2) {
                iconRes = R.drawable.ic_range_2;
            } else {
                iconRes = R.drawable.ic_range_3;
            }
            if (ivGrabLeftTimesExplain != null) {
                ivGrabLeftTimesExplain.setImageResource(iconRes);
            }
            if (ivGrabLeftTimesExplain != null) {
                ViewKt.setVisible((View) ivGrabLeftTimesExplain, true);
            }
            if (tvGrabLeftTimesDone != null) {
                ViewKt.setVisible((View) tvGrabLeftTimesDone, false);
            }
        } else {
            if (ivGrabLeftTimesExplain != null) {
                ViewKt.setVisible((View) ivGrabLeftTimesExplain, false);
            }
            if (tvGrabLeftTimesDone != null) {
                CharSequence label;
                // A caller's text wins over the count; formatCount is used only when text is null.
                if (text != null) {
                    label = text;
                } else {
                    label = formatCount(grabLeftTimes);
                }
                tvGrabLeftTimesDone.setText(label);
            }
            if (tvGrabLeftTimesDone != null) {
                ViewKt.setVisible((View) tvGrabLeftTimesDone, true);
            }
            if (tvGrabLeftTimesDone != null) {
                // Smaller font for long labels: 9999 with no text gives "9999" at 16, while 10000
                // gives "10000" at 14 and 25000 gives the ten-thousand form at 14; any given text
                // is 14.
                tvGrabLeftTimesDone.setTextSize(text == null && grabLeftTimes < 10000 ? 16.0f : 14.0f);
            }
        }
    }

    public final String formatCount(int count) {
        // Above 100000 the argument is fixed at 10, so 100001 and 5000000 both show the same
        // capped label.
        if (count > 100000) {
            String string = bbase.getAppContext().getString(R.string.ten_thousand_plus, new Object[]{10});
            Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            return string;
        } else if (count > 10000) {
            // Integer division floors: 25000 gives 2, and exactly 100000 still lands here and
            // gives 10.
            String string2 = bbase.getAppContext().getString(R.string.ten_thousand_plus, new Object[]{Integer.valueOf(count / 10000)});
            Preconditions2.checkNotNullExpressionValue(string2, StringDecryptor.decode(""));
            return string2;
        } else {
            // Covers 10000 and below, including 0 and negative counts, as a plain decimal string.
            return String.valueOf(count);
        }
    }

    /**
     * Bit 2 of the mask marks the text as defaulted, so it becomes null and formatCount decides
     * the label; other bits have no effect here.
     */
    public static void updateRangeView$default(RangeHelper rangeHelper, int i, String str, ImageView imageView, TextView textView, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            str = null;
        }
        rangeHelper.updateRangeView(i, str, imageView, textView);
    }
}
