// Stand-in for JPush's reader of the system notification text style (cn.jpush.android.helper.NotifyStyleHelper),
// which no registry serves: the colors and sizes of a notification's title and text, read from the platform's
// notification text appearances; a size it can't read is -1.
package cn.jpush.android.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public final class NotifyStyleHelper {
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private static boolean initialized;
    private static int titleColor = Color.BLACK;
    private static int contentColor = Color.DKGRAY;
    private static float titleSize = -1f;
    private static float contentSize = -1f;

    private NotifyStyleHelper() {
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        TypedArray title = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title, ATTRS);
        titleSize = title.getDimension(0, -1f);
        titleColor = title.getColor(1, titleColor);
        title.recycle();
        TypedArray content = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification, ATTRS);
        contentSize = content.getDimension(0, -1f);
        contentColor = content.getColor(1, contentColor);
        content.recycle();
        initialized = true;
    }

    public static int getTitleColor() {
        return titleColor;
    }

    public static int getContentColor() {
        return contentColor;
    }

    public static float getTitleSize() {
        return titleSize;
    }

    public static float getContentSize() {
        return contentSize;
    }
}
