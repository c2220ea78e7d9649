/*
 * Loads font files from the app's assets and keeps each Typeface by path, so each font is read
 * once per process.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public final class TypefaceCache {
    public static final TypefaceCache instance = new TypefaceCache();
    public static final String fontPathPrimary = StringDecryptor.decode("");
    public static final String fontPathSecondary = StringDecryptor.decode("");
    public static final String fontPathTertiary = StringDecryptor.decode("");
    private static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    private TypefaceCache() {}

    public static final Typeface loadTypeface(Context context, String fontPath) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(fontPath, StringDecryptor.decode(""));
        // A failed load stores nothing, so the method returns null and the next call with that
        // path tries again.
        if (!typefaceCache.containsKey(fontPath)) {
            try {
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaceCache.put(fontPath, typeFace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typefaceCache.get(fontPath);
    }
}
