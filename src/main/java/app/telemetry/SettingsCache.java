/*
 * Process-wide settings store that serves reads from per-type memory maps, which are filled from
 * SharedPreferences on the first read of each key. The put methods update a map and queue a commit
 * on a dedicated write thread (WriteHandler). The save methods commit on the calling thread and
 * then reload the preferences and swap the writer's target. The SettingId methods turn an ID into
 * a key and, when no value is stored, fall back to an app resource named after the key.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.config.SettingId;

import java.util.HashMap;

public class SettingsCache {
	public static final String CACHE_KEY = StringDecryptor.decode("");
	public static final String VALUE_KEY = StringDecryptor.decode("");
	
	public static final String INT_PREFIX = StringDecryptor.decode("");
	public static final String LONG_PREFIX = StringDecryptor.decode("");
	public static final String STRING_PREFIX = StringDecryptor.decode("");
	public static final String BOOL_PREFIX = StringDecryptor.decode("");
	public static final String PREFS_NAME = StringDecryptor.decode("");
	
	private static boolean initialized = false;
	
	private static SettingsCache instance;
	
	private SharedPreferences prefs;
	/**
	 * These maps hold both written values and values read from disk, including defaults returned
	 * for missing keys. For example, getInt("k", 5) on a missing key caches 5. A later getInt("k",
	 * 7) then returns 5, and contains("k") becomes true.
	 */
	private HashMap<String, Long> longValues = new HashMap<String, Long>();
	private HashMap<String, Integer> intValues = new HashMap<String, Integer>();
	private HashMap<String, String> stringValues = new HashMap<String, String>();
	private HashMap<String, Boolean> booleanValues = new HashMap<String, Boolean>();

	/**
	 * All put methods send their writes here, so disk commits run off the calling thread.
	 */
	private WriteHandler writeHandler;
	
	/**
	 * Message codes: 1 swaps the target preferences, 2 removes a key, and 3 to 6 write a long,
	 * int, string or boolean. The looper handles messages in the order they were sent, so writes
	 * to one key land in call order.
	 */
	static class WriteHandler extends Handler {

		private static final String KEY_NAME = StringDecryptor.decode("");
		private static final String KEY_VALUE = StringDecryptor.decode("");
		private SharedPreferences prefs;
		private SharedPreferences pendingPrefs;

		/**
		 * The swap is queued rather than applied at once, so writes already queued still go to the
		 * old preferences object and only later ones go to the new one.
		 */
		void setPrefs(SharedPreferences prefs) {
			this.pendingPrefs = prefs;
			sendEmptyMessage(1);
		}

		WriteHandler(Looper looper, SharedPreferences prefs) {
			super(looper);
			this.prefs = prefs;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				prefs = pendingPrefs;
				return;
			}
			// Messages are dropped while there is no target, when there is no bundle, or when the
			// key is null or empty.
			if (prefs == null) {
				return;
			}
			Bundle b = msg.getData();
			if (b == null) {
				return;
			}
			String key = b.getString(KEY_NAME);
			if (TextUtils.isEmpty(key)) {
				return;
			}
			try {
				if (msg.what == 2) {
					prefs.edit().remove(key).commit();
				} else if (msg.what == 3) {
					long value = b.getLong(KEY_VALUE);
					prefs.edit().putLong(key, value).commit();
				} else if (msg.what == 4) {
					int value2 = b.getInt(KEY_VALUE);
					prefs.edit().putInt(key, value2).commit();
				} else if (msg.what == 5) {
					String value3 = b.getString(KEY_VALUE);
					prefs.edit().putString(key, value3).commit();
				} else if (msg.what == 6) {
					boolean value4 = b.getBoolean(KEY_VALUE);
					prefs.edit().putBoolean(key, value4).commit();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		void sendLong(String name, long val) {
			Message msg = new Message();
			msg.what = 3;
			Bundle b = new Bundle();
			b.putString(KEY_NAME, name);
			b.putLong(KEY_VALUE, val);
			msg.setData(b);
			sendMessage(msg);
		}

		void sendInt(String name, int val) {
			Message msg = new Message();
			msg.what = 4;
			Bundle b = new Bundle();
			b.putString(KEY_NAME, name);
			b.putInt(KEY_VALUE, val);
			msg.setData(b);
			sendMessage(msg);
		}

		void sendString(String name, String val) {
			Message msg = new Message();
			msg.what = 5;
			Bundle b = new Bundle();
			b.putString(KEY_NAME, name);
			b.putString(KEY_VALUE, val);
			msg.setData(b);
			sendMessage(msg);
		}

		void sendBoolean(String name, boolean val) {
			Message msg = new Message();
			msg.what = 6;
			Bundle b = new Bundle();
			b.putString(KEY_NAME, name);
			b.putBoolean(KEY_VALUE, val);
			msg.setData(b);
			sendMessage(msg);
		}
	}
	
	/**
	 * Lazy singleton: the first caller's context decides which preferences file the constructor
	 * opens, and context arguments passed later are ignored.
	 */
	public static SettingsCache getInstance(Context context){
		if (instance == null) {
			instance = new SettingsCache(context);
			initialized = true;
		}
		return instance;
	}
	
	/**
	 * Reopens the PREFS_NAME file through the bbase context and gives the same object to the
	 * writer through a queued swap, so reads and background writes share one file.
	 */
	private void reloadPrefs(Context context) {
		this.prefs = bbase.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		writeHandler.setPrefs(prefs);
	}
	
	/**
	 * Starts one HandlerThread for this instance; because the class is a singleton, the process
	 * gets only one write thread.
	 */
	private SettingsCache(Context context) {
		this.prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
		HandlerThread writeThread = new HandlerThread(StringDecryptor.decode(""));
		writeThread.start();
		writeHandler = new WriteHandler(writeThread.getLooper(), prefs);
	}
	
	/**
	 * The maps are checked in order long, int, string, boolean, and the first map holding the key
	 * decides. A key cached there counts as present even if it was never written to disk. A key
	 * cached with null counts as absent, without falling through to disk.
	 */
	public boolean contains(String key) {
		if (longValues.containsKey(key)) {
			return longValues.get(key) != null;
		}
		if (intValues.containsKey(key)) {
			return intValues.get(key) != null;
		}
		if (stringValues.containsKey(key)) {
			return stringValues.get(key) != null;
		}
		if (booleanValues.containsKey(key)) {
			return booleanValues.get(key) != null;
		}
		return this.prefs.contains(key);
	}
	
	public static SettingsCache getInstance() {
		return getInstance(bbase.getContext());
	}
	
	/**
	 * The map is updated before the write is queued, so getBoolean sees the new value before the
	 * background commit finishes. Returning this allows calls to be chained.
	 */
	public SettingsCache putBoolean(String key, boolean val){
		booleanValues.put(key, val);
		writeHandler.sendBoolean(key, val);
		return this;
	}
	
	public boolean getBoolean(String key, boolean defaultVal) {
		if (booleanValues.containsKey(key)) {
			Boolean ret = (Boolean) booleanValues.get(key);
			return ret != null ? ret.booleanValue() : defaultVal;
		}
		boolean ret = defaultVal;
		if (this.prefs != null) {
			ret = this.prefs.getBoolean(key, defaultVal);
		}
		booleanValues.put(key, Boolean.valueOf(ret));
		return ret;
	}
	
	public SettingsCache putInt(String key, int val){
		intValues.put(key, val);
		writeHandler.sendInt(key, val);
		return this;
	}
	
	public int getInt(String key, int defaultVal) {
		if (intValues.containsKey(key)) {
			Integer ret = (Integer) intValues.get(key);
			return ret != null ? ret.intValue() : defaultVal;
		}
		int ret = defaultVal;
		if (this.prefs != null) {
			ret = this.prefs.getInt(key, defaultVal);
		}
		intValues.put(key, Integer.valueOf(ret));
		return ret;
	}
	
	public SettingsCache putLong(String key, long val){
		longValues.put(key, val);
		writeHandler.sendLong(key, val);
		return this;
	}
	
	public long getLong(String key, long defaultVal) {
		if (longValues.containsKey(key)) {
			Long ret = (Long) longValues.get(key);
			return ret != null ? ret.longValue() : defaultVal;
		}
		long ret = defaultVal;
		if (this.prefs != null) {
			ret = this.prefs.getLong(key, defaultVal);
		}
		longValues.put(key, Long.valueOf(ret));
		return ret;
	}
	
	/**
	 * putString with null stores null in the map, so contains then reports false and getString
	 * returns its default. On the write thread, SharedPreferences treats a null string as removing
	 * the key.
	 */
	public SettingsCache putString(String key, String val){
		stringValues.put(key, val);
		writeHandler.sendString(key, val);
		return this;
	}

	public String getString(String key, String defaultVal) {
		if (stringValues.containsKey(key)) {
			String ret = (String) stringValues.get(key);
			return ret != null ? ret : defaultVal;
		}
		String ret = defaultVal;
		if (this.prefs != null) {
			ret = this.prefs.getString(key, defaultVal);
		}
		stringValues.put(key, ret);
		return ret;
	}

	/**
	 * A null SettingId gives a null key.
	 */
	public void putStringSetting(SettingId settingId, String value) {
		String key = toKey(settingId);
		saveString(key, value);
	}

	/**
	 * Falls back to 0 when the key is neither stored nor defined as a resource.
	 */
	public int getIntSetting(SettingId settingId) {
		final String key = toKey(settingId);
		return getIntOrResource(key, 0);

	}

	public void putIntSetting(SettingId settingId, int value) {
		String key = toKey(settingId);
		saveInt(key, value);
	}

	/**
	 * Commits on the calling thread instead of the write thread. A putInt for the same key that is
	 * still queued can therefore land on disk after this commit.
	 */
	private void saveInt(String key, int value) {
		intValues.put(key, value);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		commitAndRefresh(editor);
	}

	public String getStringSetting(final SettingId settingId) {
		final String key = toKey(settingId);
		return getStringOrResource(key, "");

	}

	private String toKey(SettingId settingId) {
		if (settingId != null) {
			return settingId.getBaseKey();
		}
		return null;
	}

	/**
	 * A null key returns 0 whatever defVal is. A key that is stored or cached wins over the
	 * resource. Resource values are not cached, so the lookup is repeated on every call.
	 */
	private int getIntOrResource(String key, int defVal) {
		if (key == null) {
			return 0;
		}
		if (contains(key)) {
			return getInt(key, defVal);
		}
		final Context ctx = bbase.getContext();
		Object obj = getResourceValue(ctx, key);
		if (obj == null) {
			return defVal;
		}
		return (Integer) obj;
	}

	/**
	 * A null key returns null, not defVal. Otherwise the order is the same as for ints: a stored
	 * value first, then the resource, then defVal.
	 */
	public String getStringOrResource(String key, String defVal) {
		if (key == null) {
			return null;
		}
		if (contains(key)) {
			return getString(key, defVal);
		}
		final Context ctx = bbase.getContext();
		Object obj = getResourceValue(ctx, key);
		if (obj == null) {
			return defVal;
		}
		return (String) obj;
	}

	public void saveString(String key, String value) {
		stringValues.put(key, value);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		commitAndRefresh(editor);
	}

	/**
	 * commit is synchronous, so the file is written before the reload. The reload points both this
	 * object and the writer at the PREFS_NAME file.
	 */
	private void commitAndRefresh(SharedPreferences.Editor editor) {
		editor.commit();
		final Context ctx = bbase.getContext();
		reloadPrefs(ctx);
	}

	/**
	 * The resource name is the package name, a decoded separator and the key. Three decoded
	 * resource types are tried in turn, and the first one found wins. getIdentifier returns 0 when
	 * a name is missing, hence the check for a positive ID. Any exception gives null.
	 */
	private Object getResourceValue(Context ctx, String key) {
		final String pkg = bbase.getContext().getPackageName();
		final String prefix = pkg + StringDecryptor.decode("");
		final String normalized = prefix + key;
		final Resources resources = ctx.getResources();
		Object obj = null;
		try {
			int resId = resources.getIdentifier(normalized, StringDecryptor.decode(""), null);
			if (resId > 0) {
				obj = resources.getInteger(resId);
			} else {
				resId = resources.getIdentifier(normalized, StringDecryptor.decode(""), null);
				if (resId > 0) {
					obj = ctx.getString(resId);
				} else {
					resId = resources.getIdentifier(normalized, StringDecryptor.decode(""), null);
					if (resId > 0) {
						obj = resources.getBoolean(resId);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}
