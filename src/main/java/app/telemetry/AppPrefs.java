/*
 * Stores a few app settings in one named MmkvStorage: a string, two boolean flags, a saved
 * WishLampTasksReq and the time it was saved. Every accessor reads or writes the single static
 * prefs store, and callers reach the methods through INSTANCE. saveTasksReq writes the request
 * first and then stamps the current time, so getTimestamp reports when the last request was
 * stored.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;

import com.norbefen.money.cn.wish.bean.WishLampTasksReq;

public final class AppPrefs {
	private static final String unusedKey = StringDecryptor.decode("");
	public static final String KEY_STRING_VALUE;
	public static final String KEY_FLAG_ONE;
	public static final String KEY_FLAG_TWO;
	public static final String KEY_TASKS_REQ;
	public static final String KEY_TIMESTAMP;
	public static final String KEY_UNUSED_1;
	public static final String KEY_UNUSED_2;
	public static final String KEY_UNUSED_3;
	private static final MmkvStorage prefs;
	public static final AppPrefs INSTANCE;

	/**
	 * Returns an empty string both when the key is absent and when the store returns null, so
	 * callers never get null.
	 */
	public final String getStringValue() {
		String result = prefs.getString(KEY_STRING_VALUE, "");
		return result != null ? result : "";
	}

	/**
	 * Returns the input unchanged except for one specific string, which is swapped for a fixed
	 * replacement. The hash test only short-circuits before the equals call.
	 */
	public final String mapString(String value) {
		Intrinsics.checkParameterIsNotNull(value, StringDecryptor.decode(""));
		String mapped = value;
		if (value.hashCode() == 3059345 && value.equals(StringDecryptor.decode(""))) {
			mapped = StringDecryptor.decode("");
		}
		return mapped;
	}

	public final String labelFor(boolean flag) {
		return flag ? StringDecryptor.decode("") : StringDecryptor.decode("");
	}

	public final void setStringValue(String value) {
		Intrinsics.checkParameterIsNotNull(value, StringDecryptor.decode(""));
		prefs.putString(KEY_STRING_VALUE, value);
	}

	public final void setFlagOne(boolean value) {
		prefs.putBoolean(KEY_FLAG_ONE, value);
	}

	public final void setFlagTwo(boolean value) {
		prefs.putBoolean(KEY_FLAG_TWO, value);
	}

	/**
	 * Both flags read as true until they are written, so a fresh store treats them as set.
	 */
	public final boolean isFlagOne() {
		return prefs.getBoolean(KEY_FLAG_ONE, true);
	}

	public final void setTimestamp(long timestamp) {
		prefs.putLong(KEY_TIMESTAMP, timestamp);
	}

	public final void saveTasksReq(WishLampTasksReq req) {
		Intrinsics.checkParameterIsNotNull(req, StringDecryptor.decode(""));
		prefs.putParcelable(KEY_TASKS_REQ, (Parcelable) req);
		this.setTimestamp(System.currentTimeMillis());
	}

	/**
	 * Returns null when nothing is stored or when reading the value throws. The exception is
	 * printed and not rethrown.
	 */
	public final WishLampTasksReq getTasksReq() {
		WishLampTasksReq result = null;
		try {
			result = prefs.getParcelable(KEY_TASKS_REQ, WishLampTasksReq.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final boolean isFlagTwo() {
		return prefs.getBoolean(KEY_FLAG_TWO, true);
	}

	/**
	 * Reads 0 until saveTasksReq or setTimestamp has run at least once.
	 */
	public final long getTimestamp() {
		return prefs.getLong(KEY_TIMESTAMP, 0L);
	}

	private AppPrefs() {}

	static {
		// prefs is assigned before the keys and INSTANCE because every accessor depends on this
		// static store.
		MmkvStorage.Companion storageCompanion = MmkvStorage.COMPANION;
		String storageName = StringDecryptor.decode("");
		prefs = storageCompanion.getNamed(storageName);

		KEY_STRING_VALUE = StringDecryptor.decode("");
		KEY_FLAG_ONE = StringDecryptor.decode("");
		KEY_FLAG_TWO = StringDecryptor.decode("");
		KEY_TASKS_REQ = StringDecryptor.decode("");
		KEY_TIMESTAMP = StringDecryptor.decode("");
		KEY_UNUSED_1 = StringDecryptor.decode("");
		KEY_UNUSED_2 = StringDecryptor.decode("");
		KEY_UNUSED_3 = StringDecryptor.decode("");
		INSTANCE = new AppPrefs();
	}
}
