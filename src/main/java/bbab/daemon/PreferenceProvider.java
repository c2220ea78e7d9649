package bbab.daemon;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltedex.business.utils.SPApplyPointCut;
import com.daltedex.tark.preferences.HandoverType;

import app.telemetry.CommitEditorClosure;
import app.telemetry.DebugFlags;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.PreferenceStore;
import app.telemetry.StringDecryptor;

public class PreferenceProvider extends ContentProvider {
    private static JoinPoint2.JoinPointStaticPart applyJoinPointStatic;
    private static final String TAG = StringDecryptor.decode("");
    static {
        initAspectJoinPoints();
    }

    private static void initAspectJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("PreferenceProvider.java", PreferenceProvider.class);
        applyJoinPointStatic = joinPointFactory.makeStaticPart("method-call", joinPointFactory.methodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 71);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String key, String[] selectionArgs, String typeName) {
        if (DebugFlags.debugEnabled) {
            String tag = TAG;
            android.util.Log.i(tag, StringDecryptor.decode("") + uri);
            if (projection != null) {
                for (String column : projection) {
                    android.util.Log.i(TAG, StringDecryptor.decode("") + column);
                }
            }
            android.util.Log.i(TAG, StringDecryptor.decode("") + key);
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    android.util.Log.i(TAG, StringDecryptor.decode("") + arg);
                }
            }
            android.util.Log.i(TAG, StringDecryptor.decode("") + typeName);
        }
        String prefsName = uri.getPathSegments().get(0);
        HandoverType type = HandoverType.valueOf(typeName);
        try {
            return type.queryValue(getPrefs(prefsName), key);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + e.getMessage(), e);
        }
    }

    @Override
    public Bundle call(String method, String prefsName, Bundle extras) {
        try {
            if (StringDecryptor.decode("").equals(method)) {
                SharedPreferences.Editor editor = getPrefs(prefsName).edit();
                JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(applyJoinPointStatic, this, editor);
                SPApplyPointCut.aspectOf().noWaitAnr(new CommitEditorClosure(new Object[]{this, editor, joinPoint}).linkClosureAndJoinPoint(4112));
            } else if (StringDecryptor.decode("").equals(method)) {
                getPrefs(prefsName).edit().commit();
            }
            return super.call(method, prefsName, extras);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Body of the woven apply() call, run through the closure.
    public static final void applyEditor(PreferenceProvider provider, SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    @Override
    public int delete(Uri uri, String key, String[] selectionArgs) {
        if (DebugFlags.debugEnabled) {
            String tag = TAG;
            android.util.Log.i(tag, StringDecryptor.decode("") + uri + StringDecryptor.decode("") + key);
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    android.util.Log.i(TAG, StringDecryptor.decode("") + arg);
                }
            }
        }
        String prefsName = uri.getPathSegments().get(0);
        if (!TextUtils.isEmpty(key)) {
            getPrefs(prefsName).edit().remove(key);
            return 0;
        }
        getPrefs(prefsName).edit().clear();
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String key, String[] selectionArgs) {
        if (DebugFlags.debugEnabled) {
            String tag = TAG;
            android.util.Log.i(tag, StringDecryptor.decode("") + uri + StringDecryptor.decode("") + contentValues.toString() + StringDecryptor.decode("") + key);
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    android.util.Log.i(TAG, StringDecryptor.decode("") + arg);
                }
            }
        }
        String prefsName = uri.getPathSegments().get(0);
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        Integer typeIndex = contentValues.getAsInteger(StringDecryptor.decode(""));
        Object value = contentValues.get(StringDecryptor.decode(""));
        if (typeIndex.intValue() < 0 || typeIndex.intValue() >= HandoverType.values().length) {
            return -1;
        }
        HandoverType.values()[typeIndex.intValue()].recordValueInPreferences(getPrefs(prefsName).edit(), key, value);
        return 0;
    }

    private SharedPreferences getPrefs(String name) {
        return PreferenceStore.getTimedPreferences(getContext(), name, false);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
