/*
 * Gives singleton access to one private SharedPreferences file opened with UsageTracker.config's
 * context. Caller keys are prefixed by one of three helpers before each read or write. Missing
 * longs read as 0 and missing strings as "". Most writers save with a blocking commit().
 * writeGlobalLong instead sends its apply() call through an aspect, using a join point built in
 * the static block, and ApplyTask2 ends up calling applyEditor.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

public class PrefsStore {
	/**
	 * Built once in the static block and shared by every writeGlobalLong call.
	 */
	private static JoinPoint2.JoinPointStaticPart applyJoinPoint;
	private static volatile PrefsStore instance;
	private static final String globalKey;
	private SharedPreferences prefs;

	static {
		// Runs during class initialisation, so applyJoinPoint is always set before writeGlobalLong
		// can use it.
		initAspect();
		globalKey = StringDecryptor.decode("");
	}

	
	private PrefsStore(final Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		this.prefs = context.getSharedPreferences(StringDecryptor
				.decode(""), 0);
	}

	
	
	/**
	 * Double-checked locking on the volatile field. The first call needs UsageTracker.config and
	 * its context to be set.
	 */
	public static PrefsStore getInstance() {
		if (PrefsStore.instance == null) {
			synchronized (PrefsStore.class) {
				if (PrefsStore.instance == null) {
					final NetworkConfig2 config = UsageTracker.config;
					PrefsStore.instance = new PrefsStore(config.getContext());
				}
			}
		}
		return PrefsStore.instance;
	}

	
	private String prefixLongKey(final String longKey) {
		final StringBuilder sb = new StringBuilder(StringDecryptor
				.decode(""));
		sb.append(longKey);
		return sb.toString();
	}

	
	/**
	 * Only readLong and writeLong use this prefix, so their keys stay apart from the other two
	 * families.
	 */
	private String prefixPolicyKey(final String stampKey) {
		final StringBuilder sb = new StringBuilder(StringDecryptor
				.decode(""));
		sb.append(stampKey);
		return sb.toString();
	}

	
	private String prefixKey(final String key) {
		final StringBuilder sb = new StringBuilder(StringDecryptor
				.decode(""));
		sb.append(key);
		return sb.toString();
	}

	
	long readGlobalLong() {
		final String key = StringDecryptor.decode("");
		return this.prefs.getLong(key, 0L);
	}

	
	public long readLong(final String stampKey) {
		final String key = this.prefixPolicyKey(stampKey);
		return this.prefs.getLong(key, 0L);
	}

	
	void writeLong(final String stampKey, final long stampValue) {
		final String key = this.prefixPolicyKey(stampKey);
		// commit() writes to disk before returning; its boolean result is not checked.
		this.prefs.edit().putLong(key, stampValue).commit();
	}

	
	long readNamedLong(final String longKey) {
		final String key = this.prefixLongKey(longKey);
		return this.prefs.getLong(key, 0L);
	}

	
	/**
	 * The first argument is the key and the second the stored value. readString reads it back
	 * through the same prefixKey.
	 */
	void writeString(final String log, final String timeKey) {
		final String key = this.prefixKey(log);
		this.prefs.edit().putString(key, timeKey).commit();
	}

	
	void writeNamedLong(final String longKey, final long value) {
		final String key = this.prefixLongKey(longKey);
		this.prefs.edit().putLong(key, value).commit();
	}

	
	void writeGlobalLong(final long slotKey) {
		// The editor is prepared first so that the join point below can carry it as the call's
		// target.
		final SharedPreferences.Editor editor = this.prefs.edit().putLong(StringDecryptor.decode(""), slotKey);
		// woven aspect: the apply() call is routed through SPApplyPointCut
		final JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(PrefsStore.applyJoinPoint, this, editor);
		try {
			// Any Throwable from the aspect is wrapped in a RuntimeException, so callers need not
			// declare checked exceptions.
			SPApplyPointCut.aspectOf().noWaitAnr(new ApplyTask2(new Object[]{ this, editor, joinPoint }).linkClosureAndJoinPoint(4112));
		} catch (Throwable throwable) {
			throw new RuntimeException(throwable);
		}
	}

	
	/**
	 * Reached through ApplyTask2.run. apply() updates the in-memory values at once and writes to
	 * disk in the background.
	 */
	static final void applyEditor(final PrefsStore prefsWorker, final SharedPreferences.Editor editor, final JoinPoint2 joinPoint) {
		editor.apply();
	}

	
	/**
	 * readKeyLong, readTimeLong and readStampLong all use prefixKey, so the same stampKey reads
	 * the same stored value through any of them; the three writers likewise share storage.
	 */
	public long readKeyLong(final String stampKey) {
		final String key = this.prefixKey(stampKey);
		return this.prefs.getLong(key, 0L);
	}

	
	public void writeKeyLong(final String stampKey, final long stampValue) {
		final String key = this.prefixKey(stampKey);
		this.prefs.edit().putLong(key, stampValue).commit();
	}

	
	long readTimeLong(final String stampKey) {
		final String key = this.prefixKey(stampKey);
		return this.prefs.getLong(key, 0L);
	}

	
	void writeTimeLong(final String stampKey, final long stampValue) {
		final String key = this.prefixKey(stampKey);
		this.prefs.edit().putLong(key, stampValue).commit();
	}

	
	long readStampLong(final String stampKey) {
		final String key = this.prefixKey(stampKey);
		return this.prefs.getLong(key, 0L);
	}

	
	void writeStampLong(final String stampKey, final long stampValue) {
		final String key = this.prefixKey(stampKey);
		this.prefs.edit().putLong(key, stampValue).commit();
	}

	
	/**
	 * Returns "" when the key was never written.
	 */
	String readString(final String policyKey) {
		final String key = this.prefixKey(policyKey);
		return this.prefs.getString(key, "");
	}

	
	// builds the static join point describing the intercepted Editor.apply() call
	private static void initAspect() {
		JoinPointFactory factory = new JoinPointFactory("<Unknown>", PrefsStore.class);
		applyJoinPoint = factory.makeStaticPart("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
	}
}
