/*
 * Caches string values and their save times per key and module pair. They live in two process-wide
 * concurrent maps backed by a private SharedPreferences file. store writes both maps and then
 * persists both entries. load and loadTimestamp read the maps first, fall back to
 * SharedPreferences on a miss, and copy what they read back into the maps. Every method derives
 * its storage key through makeKey, so a value and its timestamp line up only when the same key and
 * module are passed.
 */
package com.ta.utdid2.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import android.util.Base64;
import com.ta.utdid2.core.util.Base64Codec;
import com.ta.utdid2.util.ReflectConfig;
import com.ta.utdid2.util.SharedPreferenceHelper;
import com.ta.utdid2.util.StringUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;

public class PreferenceCache {
	/**
	 * Static, so entries are shared by every caller and context in the process.
	 */
	private static Map<String, String> cache = new ConcurrentHashMap<>();

	private static Map<String, Long> timestamps = new ConcurrentHashMap<>();

	private static final String TAG = PreferenceCache.class.getName();

	public static void store(Context ctx, String key, String value,
			String module) {
		if (ctx == null) {
			Log.e(TAG, StringDecryptor.decode(""));
			return;
		}

		String globalKey = makeKey(key, module);

		long ts = System.currentTimeMillis();

		// Memory is updated before disk, so a load in the same process sees the new value even
		// while the disk write is pending.
		cache.put(globalKey, value);
		timestamps.put(globalKey, Long.valueOf(ts));
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences prefs = ctx.getSharedPreferences(StringDecryptor.decode(""), 0);

		// From API 9 the edits go through SharedPreferenceHelper.applyNoWait; older versions
		// commit synchronously. Value and timestamp are two separate edits, not one write.
		if (Build.VERSION.SDK_INT >= 9) {
			SharedPreferenceHelper.applyNoWait(prefs.edit().putString(
					StringDecryptor.decode("").concat(globalKey), value));
			SharedPreferenceHelper.applyNoWait(prefs.edit().putLong(StringDecryptor.decode("").concat(
					globalKey), ts));

		} else {
			prefs.edit().putString(StringDecryptor.decode("").concat(globalKey), value)
					.commit();
			prefs.edit().putLong(StringDecryptor.decode("").concat(globalKey), ts)
					.commit();
		}
	}

	public static String load(Context ctx, String key, String module) {
		if (ctx == null) {
			Log.e(TAG, StringDecryptor.decode(""));
			return "";
		}
		String globalKey = makeKey(key, module);

		String returnValue = cache.get(globalKey);
		if (ReflectConfig.debugEnabled) {
			Log.d(TAG, new StringBuilder().append(
					StringDecryptor.decode("")).append(returnValue).toString());
		}
		// An empty value in memory counts as a miss, so an empty value is reread from disk on
		// every load. The disk default "" is then cached as well.
		if (StringUtils2.isEmpty(returnValue)) {
			SharedPreferences prefs = ctx.getSharedPreferences(StringDecryptor.decode(""), 0);

			returnValue = prefs.getString(StringDecryptor.decode("").concat(globalKey), "");

			cache.put(globalKey, returnValue);
		}

		return returnValue;
	}

	public static long loadTimestamp(Context ctx, String key, String module) {
		if (ctx == null) {
			Log.e(TAG, StringDecryptor.decode(""));
			return 0L;
		}
		String globalKey = makeKey(key, module);

		Long returnValue = Long.valueOf(0L);
		if (timestamps.containsKey(globalKey))
			returnValue = timestamps.get(globalKey);
		if (ReflectConfig.debugEnabled) {
			Log.d(TAG, new StringBuilder().append(
					StringDecryptor.decode("")).append(returnValue).toString());
		}
		// Zero doubles as "missing", so a zero in memory triggers a disk read, and the disk
		// default 0 is cached.
		if (returnValue.longValue() == 0L) {
			SharedPreferences prefs = ctx.getSharedPreferences(StringDecryptor.decode(""), 0);

			returnValue = Long.valueOf(prefs.getLong(StringDecryptor.decode("").concat(
					globalKey), 0L));

			timestamps.put(globalKey, returnValue);
		}

		return returnValue.longValue();
	}

	/**
	 * Joins key and module with no separator and Base64-encodes the bytes in the platform default
	 * charset. Flag 2 is NO_WRAP, so the key has no line breaks. Base64Codec covers API levels
	 * below 8, which lack android.util.Base64. A null key or module throws.
	 */
	private static String makeKey(String key, String module) {
		String globalKey;
		if (Build.VERSION.SDK_INT >= 8) {
			globalKey = Base64.encodeToString(key.concat(module).getBytes(),
					2);
		} else {
			globalKey = Base64Codec.encodeToString(key.concat(module).getBytes(), 2);
		}

		if (ReflectConfig.debugEnabled) {
			Log.d(TAG, new StringBuilder().append(
					StringDecryptor.decode("")).append(globalKey).toString());
		}

		return globalKey;
	}
}
