/*
 * Holds the appearance and behaviour settings for an indicator seek bar as public mutable fields
 * with defaults, which callers read or overwrite directly after construction. The constructor
 * needs a Context only to convert six size defaults into pixels through CircleCountDownView's
 * sp2px and dp2px, while colour defaults are parsed with Color.parseColor as the object is
 * created.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.norbefen.money.cn.lottery.view.CircleCountDownView;

public class IndicatorConfig {
    /**
     * Kept for the object's lifetime after the constructor uses it for unit conversion.
     */
    public final Context context;
    /**
     * Progress runs from min to max, 0 to 100 by default, with progressValue starting at min.
     */
    public float max = 100f;
    public float min = 0f;
    public float progressValue = 0f;
    public boolean reversed = false;
    public boolean showTickMarks = false;
    public boolean showTickText = false;
    public boolean thumbVisible = true;
    public boolean showSectionText = false;
    public boolean showSectionMarks = false;
    public int tickMarkNumber = 2;
    public int indicatorColor = Color.parseColor(StringDecryptor.decode(""));
    public int textColor = Color.parseColor(StringDecryptor.decode(""));
    public int indicatorTextSize = 0;
    public View leftView = null;
    public View rightView = null;
    public int leftPadding = 0;
    public int trackColor = Color.parseColor(StringDecryptor.decode(""));
    public int trackSize = 0;
    public int progressColor = Color.parseColor(StringDecryptor.decode(""));
    public boolean trackRounded = false;
    public int thumbColor = Color.parseColor(StringDecryptor.decode(""));
    public boolean autoAdjustSection = false;
    public int sectionTextSize = 0;
    public int sectionTextColor = Color.parseColor(StringDecryptor.decode(""));
    public ColorStateList tickMarkColors = null;
    public Drawable thumbDrawable = null;
    public int thumbBorderColor = Color.parseColor(StringDecryptor.decode(""));
    public int thumbBorderSize = 0;
    public String tickTexts[] = null;
    public Typeface typeface = Typeface.DEFAULT;
    public ColorStateList textColors = null;
    public int tickMarkSpacing = 0;
    public int stepValue = 0;
    public int indicatorBackgroundColor = Color.parseColor(StringDecryptor.decode(""));
    public int tickMarkTextSize = 0;
    public Drawable backgroundDrawable = null;

    public boolean seekBySection = false;
    public boolean invertedLayout = false;
    public ColorStateList thumbColors = null;
    /**
     * Has no initializer, so it starts false.
     */
    public boolean indicatorEnabled;
    /**
     * Sizes declared as 0 above are replaced here; indicatorTextSize and thumbBorderSize go
     * through sp2px, the other four through dp2px.
     */
    public IndicatorConfig(Context context) {
        this.context = context;
        this.indicatorTextSize = CircleCountDownView.sp2px(context, 14f);
        this.leftPadding = CircleCountDownView.dp2px(context, 2f);
        this.trackSize = CircleCountDownView.dp2px(context, 2f);
        this.tickMarkTextSize = CircleCountDownView.dp2px(context, 10f);
        this.thumbBorderSize = CircleCountDownView.sp2px(context, 13f);
        this.sectionTextSize = CircleCountDownView.dp2px(context, 14f);
    }
}
