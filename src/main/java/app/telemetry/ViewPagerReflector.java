/*
 * Uses reflection to look up a private list field on ViewPager and two fields of a separately
 * loaded item class. It makes them accessible and caches them in one shared instance. init does
 * the lookup once; if any step throws, the exception is swallowed, initialized stays false, and a
 * later init call tries again. Callers should use the getters only after isInitialized returns
 * true.
 */
package app.telemetry;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerReflector {
    private Field itemsField;
    private boolean initialized;
    private Field itemObjectField;
    private Field itemPositionField;

    private ViewPagerReflector() {
    }

    public static ViewPagerReflector getInstance() {
        return Holder.INSTANCE;
    }


    public void init() {
        if (!initialized) {
            try {
                Field itemsField0 = ViewPager.class.getDeclaredField(StringDecryptor.decode(""));
                itemsField0.setAccessible(true);
                itemsField = itemsField0;

                Class<?> itemInfoClass = Class.forName(StringDecryptor.decode(""));
                Field objectField = itemInfoClass.getDeclaredField(StringDecryptor.decode(""));
                objectField.setAccessible(true);
                itemObjectField = objectField;

                Field positionField = itemInfoClass.getDeclaredField(StringDecryptor.decode(""));
                positionField.setAccessible(true);
                itemPositionField = positionField;

                // Set last, so it is true only when all three lookups succeeded. Fields found
                // before a failure keep their values.
                initialized = true;
            } catch (Exception ignored) {
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Field getItemsField() {
        return itemsField;
    }

    public Field getItemObjectField() {
        return itemObjectField;
    }

    public Field getItemPositionField() {
        return itemPositionField;
    }

    /**
     * Holder defers creating the instance until getInstance first touches it, relying on class
     * initialization to run once.
     */
    static final class Holder {
        private static ViewPagerReflector INSTANCE = new ViewPagerReflector();
    }
}
