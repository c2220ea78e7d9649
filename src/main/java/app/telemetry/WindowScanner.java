/*
 * Builds the list of windows the activity's window manager currently knows about. It reads private
 * fields by name through reflection, starting with a manager object whose field name depends on
 * the API level. From that it takes parallel view and layout-param collections, which may be
 * arrays or lists. For each entry it pulls a top and left offset, a size rectangle and the real
 * view, and wraps them in a WindowInfo.
 */
package app.telemetry;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the app's windows by reading hidden fields of the window manager via reflection.
 */
public class WindowScanner {

    /**
     * Names of private framework fields looked up by readField.
     */
    private static final String legacyWindowManagerField = StringDecryptor.decode("");
    private static final String windowManagerField = StringDecryptor.decode("");
    private static final String viewListField = StringDecryptor.decode("");
    private static final String layoutParamsListField = StringDecryptor.decode("");
    private static final String rectHolderField = StringDecryptor.decode("");
    private static final String topField = StringDecryptor.decode("");
    private static final String leftField = StringDecryptor.decode("");
    private static final String rectField = StringDecryptor.decode("");
    private static final String viewField = StringDecryptor.decode("");

    public static List<WindowInfo> scanWindows(Activity mActivity) {
        List<WindowInfo> windows = new ArrayList<WindowInfo>();
        try {
            Object mWindowManager;
            // API 16 and below keep the manager in a different field.
            if (Build.VERSION.SDK_INT <= 16) {
                mWindowManager = readField(legacyWindowManagerField, mActivity.getWindowManager());
            } else {
                mWindowManager = readField(windowManagerField, mActivity.getWindowManager());
            }
            Object mViews = readField(viewListField, mWindowManager);
            Object mParams = readField(layoutParamsListField, mWindowManager);

            // The field can hold either a List or an array, so both shapes are converted to
            // arrays.
            Object[] views = mViews instanceof List ? ((List) mViews).toArray() : (Object[]) mViews;
            LayoutParams[] params = mParams instanceof List ? ((List<LayoutParams>) mParams).toArray(new LayoutParams[((List) mParams).size()]) : (LayoutParams[]) mParams;

            // params is indexed by the same position as views, so the two collections must stay
            // parallel and of equal length.
            for (int i = 0; i < views.length; i++) {
                Object view = views[i];

                Object pfl = readField(rectHolderField, view);
                // The offsets are parsed from toString, which works whether the field holds a
                // boxed or primitive int.
                int top = Integer.parseInt(readField(topField, pfl).toString());
                int left = Integer.parseInt(readField(leftField, pfl).toString());

                Rect rect = (Rect) readField(rectField, view);
                // Only the width and height of the stored rectangle are used; the position comes
                // from the offsets read above.
                Rect windowRect = new Rect(left, top, left + rect.width(), top + rect.height());

                View realView = (View) readField(viewField, view);

                windows.add(new WindowInfo(realView, windowRect, params[i]));
            }
        } catch (Exception ignored) {
        }
        return windows;
    }

    /**
     * Returns null when the field is missing or unreadable, which makes the next dereference fail
     * inside scanWindows' catch.
     */
    private static Object readField(String fieldName, Object self) {
        try {
            Field field = findField(fieldName, self.getClass());
            field.setAccessible(true);
            return field.get(self);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field findField(String fieldName, Class<?> clazz) throws NoSuchFieldException {
        // Searches from the runtime class up through its superclasses, stopping before Object, so
        // a field in a subclass is found before a same-named one higher up.
        for (Class<?> ct = clazz; ct != Object.class; ct = ct.getSuperclass()) {
            for (Field f : ct.getDeclaredFields()) {
                if (fieldName.equals(f.getName())) {
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(StringDecryptor.decode("") + fieldName + StringDecryptor.decode("") + clazz.toString());
    }
}
