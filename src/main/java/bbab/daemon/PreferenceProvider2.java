package bbab.daemon;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.eldedor.android.mediation.sdk.MediationManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;

public class PreferenceProvider2 extends ContentProvider {
    private final static String pathRoot = StringDecryptor.decode("");
    private final static String pathName = StringDecryptor.decode("");
    private final static String primaryPrefsName = StringDecryptor.decode("");
    private final static String fallbackPrefsName = StringDecryptor.decode("");

    private PrefWriteHandler writer;
    private static ConcurrentHashMap<String, Object> valueCache = new ConcurrentHashMap<String, Object>();

    public static class PrefWriteHandler extends Handler {
        private SharedPreferences prefs;

        private final static int MSG_REMOVE = 1;
        private final static int MSG_PUT_LONG = 2;
        private final static int MSG_PUT_INT = 3;
        private final static int MSG_PUT_STRING = 4;
        private final static int MSG_PUT_BOOLEAN = 5;
        private final static int MSG_PUT_FLOAT = 6;
        private final static String KEY_NAME = StringDecryptor.decode("");
        private final static String KEY_VALUE = StringDecryptor.decode("");

        public PrefWriteHandler(Looper loop, SharedPreferences prefs) {
            super(loop);
            this.prefs = prefs;
        }

        @Override
        public void handleMessage(Message msg) {
            if (prefs == null) {
                return;
            }
            Bundle data = msg.getData();
            if (data != null) {
                String keyName = data.getString(KEY_NAME);
                if (!TextUtils.isEmpty(keyName)) {
                    try {
                        switch (msg.what) {
                            case MSG_REMOVE:
                                prefs.edit().remove(keyName).commit();
                                break;
                            case MSG_PUT_LONG:
                                long longVal = data.getLong(KEY_VALUE);
                                prefs.edit().putLong(keyName, longVal).commit();
                                break;
                            case MSG_PUT_INT:
                                int intVal = data.getInt(KEY_VALUE);
                                prefs.edit().putInt(keyName, intVal).commit();
                                break;
                            case MSG_PUT_STRING:
                                String strVal = data.getString(KEY_VALUE);
                                prefs.edit().putString(keyName, strVal).commit();
                                break;
                            case MSG_PUT_BOOLEAN:
                                boolean boolVal = data.getBoolean(KEY_VALUE);
                                prefs.edit().putBoolean(keyName, boolVal).commit();
                                break;
                            case MSG_PUT_FLOAT:
                                float floatVal = data.getFloat(KEY_VALUE);
                                prefs.edit().putFloat(keyName, floatVal).commit();
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void putLong2(String key, long value) {
            Message msg = new Message();
            msg.what = MSG_PUT_LONG;
            Bundle data = new Bundle();
            data.putString(KEY_NAME, key);
            data.putLong(KEY_VALUE, value);
            msg.setData(data);
            sendMessage(msg);
        }

        public void putInt2(String key, int value) {
            Message msg = new Message();
            msg.what = MSG_PUT_INT;
            Bundle data = new Bundle();
            data.putString(KEY_NAME, key);
            data.putInt(KEY_VALUE, value);
            msg.setData(data);
            sendMessage(msg);
        }

        public void putString2(String key, String value) {
            Message msg = new Message();
            msg.what = MSG_PUT_STRING;
            Bundle data = new Bundle();
            data.putString(KEY_NAME, key);
            data.putString(KEY_VALUE, value);
            msg.setData(data);
            sendMessage(msg);
        }

        public void putFloat(String key, float value) {
            Message msg = new Message();
            msg.what = MSG_PUT_FLOAT;
            Bundle data = new Bundle();
            data.putString(KEY_NAME, key);
            data.putFloat(KEY_VALUE, value);
            msg.setData(data);
            sendMessage(msg);
        }

        public void putBoolean(String key, boolean value) {
            Message msg = new Message();
            msg.what = MSG_PUT_BOOLEAN;
            Bundle data = new Bundle();
            data.putString(KEY_NAME, key);
            data.putBoolean(KEY_VALUE, value);
            msg.setData(data);
            sendMessage(msg);
        }

        public void remove2(String key) {
            Message msg = new Message();
            msg.what = MSG_REMOVE;
            Bundle data = new Bundle();
            data.putString(KEY_NAME, key);
            msg.setData(data);
            sendMessage(msg);
        }
    }

    @Override
    public boolean onCreate() {
        HandlerThread handlerThread = new HandlerThread(StringDecryptor.decode(""));
        handlerThread.start();
        SharedPreferences sp = null;
        Context cntx = getContext();
        if (cntx != null) {
            sp = cntx.getSharedPreferences(primaryPrefsName, Context.MODE_PRIVATE);
        }
        writer = new PrefWriteHandler(handlerThread.getLooper(), sp);
        return true;
    }

    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return StringDecryptor.decode("");
    }

    @Override
    public Uri insert(Uri arg0, ContentValues arg1) {
        Context cntx = getContext();
        if (cntx == null) {
            return null;
        }

        Set<Entry<String, Object>> set = arg1.valueSet();
        Iterator<Entry<String, Object>> iter = set.iterator();
        while (iter.hasNext()) {
            Entry<String, Object> en = iter.next();
            Object value = en.getValue();
            String key = en.getKey();
            if (value == null) {
                writer.remove2(key);
            } else if (value instanceof String) {
                writer.putString2(key, (String) value);
            } else if (value instanceof Boolean) {
                Boolean b = (Boolean) value;
                writer.putBoolean(key, b.booleanValue());
            } else if (value instanceof Long) {
                Long l = (Long) value;
                writer.putLong2(key, l.longValue());
            } else if (value instanceof Integer) {
                Integer l = (Integer) value;
                writer.putInt2(key, l.intValue());
            } else if (value instanceof Float) {
                writer.putFloat(key, (Float) value);
            }

            if (value == null) {
                valueCache.remove(key);
            } else {
                valueCache.put(key, value);
            }
        }

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] arg1, String arg2, String[] arg3, String arg4) {
        Context cntx = getContext();
        if (cntx == null) {
            return null;
        }
        String key = uri.getPathSegments().get(1);
        String type = uri.getPathSegments().get(2);
        String[] columns = {key};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        Object v = null;
        if (valueCache.containsKey(key)) {
            v = valueCache.get(key);
            if (v != null) {
                matrixCursor.newRow().add(v);
                return matrixCursor;
            }
        }
        SharedPreferences sp = cntx.getSharedPreferences(primaryPrefsName, Context.MODE_PRIVATE);
        if (!sp.contains(key)) {
            // migrate the value from the fallback preferences into the primary ones
            sp = cntx.getSharedPreferences(fallbackPrefsName, Context.MODE_PRIVATE);
            if (sp.contains(key)) {
                Object value = null;

                if (StringDecryptor.decode("").equals(type)) {
                    String values = sp.getString(key, null);
                    value = values;
                    writer.putString2(key, values);
                } else if (StringDecryptor.decode("").equals(type)) {
                    boolean b = sp.getBoolean(key, false);
                    Boolean bb = b;
                    value = bb;
                    writer.putBoolean(key, bb.booleanValue());
                } else if (StringDecryptor.decode("").equals(type)) {
                    long longv = sp.getLong(key, 0L);
                    Long l = longv;
                    value = l;
                    writer.putLong2(key, l.longValue());
                } else if (StringDecryptor.decode("").equals(type)) {
                    int l = sp.getInt(key, 0);
                    Integer in = l;
                    value = in;
                    writer.putInt2(key, in.intValue());
                } else if (StringDecryptor.decode("").equals(type)) {
                    float l = sp.getFloat(key, 0f);
                    Float in = l;
                    value = in;
                    writer.putFloat(key, in.floatValue());
                }

                if (value != null) {
                    valueCache.put(key, value);
                }

                try {
                    HashMap<String, String> dp = new HashMap<String, String>();
                    dp.put(StringDecryptor.decode(""), key);
                    dp.put(StringDecryptor.decode(""), type);
                } catch (Exception es) {
                }
            } else {
                return matrixCursor;
            }
        }

        if (StringDecryptor.decode("").equals(type)) {
            v = sp.getString(key, null);
        } else if (StringDecryptor.decode("").equals(type)) {
            v = sp.getBoolean(key, false) ? 1 : 0;
        } else if (StringDecryptor.decode("").equals(type)) {
            v = sp.getLong(key, 0L);
        } else if (StringDecryptor.decode("").equals(type)) {
            v = sp.getInt(key, 0);
        } else if (StringDecryptor.decode("").equals(type)) {
            v = sp.getFloat(key, 0f);
        }

        if (v != null) {
            valueCache.put(key, v);
            matrixCursor.newRow().add(v);
        }

        return matrixCursor;
    }

    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3) {
        return 0;
    }

    public static Uri buildUri(String prefsName, String key) {
        String pkgName = MediationManager.sHostContext.getPackageName();
        String uriString = StringDecryptor.decode("") + pkgName + StringDecryptor.decode("") + pathRoot + StringDecryptor.decode("") + pathName;
        return Uri.parse(uriString).buildUpon().appendPath(prefsName).appendPath(key).build();
    }
}
