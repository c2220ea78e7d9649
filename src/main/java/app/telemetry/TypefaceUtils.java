/*
 * Sets a TextView's typeface either to one loaded by TypefaceCache from the view's own context
 * under a fixed name, or to Typeface.DEFAULT when isCustomFont is false.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceUtils {

    /**
     * 应用自定义字体
     *
     * @param textView  控件
     * @param isCustomFont 是否使用自定义字体
     */
    public static final void applyTypeface(TextView textView, boolean isCustomFont) {
        Preconditions2.checkNotNullParameter(textView, StringDecryptor.decode(""));
        Typeface typeface;
        if (isCustomFont) {
            Context context = textView.getContext();
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            // The view's context, not the Application, is what the cache receives.
            typeface = TypefaceCache.loadTypeface(context, StringDecryptor.decode(""));
        } else {
            typeface = Typeface.DEFAULT;
        }
        textView.setTypeface(typeface);
    }
}
