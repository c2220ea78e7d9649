/*
 * Supplies the app key, channel, platform, region and two host-to-port tables. Each getter returns
 * a test override only when JCoreManager.isTestEnv() is true and that override is non-empty. The
 * tables are built once in the static initializer. parseConfig takes a JSON string and stores two
 * of its fields as preferences, which getChannel and getAppKey read back. A default value is used
 * when those preferences are empty.
 */
package cn.jiguang.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class SdkConfig {
	public static String appKey;
	public static int sdkVersion;
	public static String channel;
	public static int platform;
	private static final LinkedHashMap<String, Integer> defaultPorts;
	private static final LinkedHashMap<String, Integer> hostPorts;
	private static final LinkedHashMap<String, Integer> testDefaultPorts;
	private static final LinkedHashMap<String, Integer> testHostPorts;
	private static String testAppKey;
	private static String testChannel;
	private static String testPlatform;
	private static String testRegion;

	static {
		// LinkedHashMap keeps insertion order, so callers iterate hosts in the order they were
		// put; putting an equal key replaces the entry instead of adding one.
		defaultPorts = new LinkedHashMap();
		defaultPorts.put(StringDecryptor.decode(""), Integer.valueOf(19000));
		defaultPorts.put(StringDecryptor.decode(""), Integer.valueOf(19000));
		defaultPorts.put(StringDecryptor.decode(""), Integer.valueOf(19000));

		hostPorts = new LinkedHashMap();
		// Flag 2 is Base64.NO_WRAP. All three decodes run before any put, so a failure in any of
		// them leaves hostPorts empty rather than partly filled.
		try {
			String p1 = new String(Base64.decode(StringDecryptor.decode(""), 2));
			String p2 = new String(Base64.decode(StringDecryptor.decode(""), 2));
			String p3 = new String(Base64.decode(StringDecryptor.decode(""), 2));
			hostPorts.put(p1, Integer.valueOf(19000));
			hostPorts.put(p2, Integer.valueOf(19000));
			hostPorts.put(p3, Integer.valueOf(19000));
		} catch (Throwable ex) {
		}

		testDefaultPorts = new LinkedHashMap();
		testHostPorts = new LinkedHashMap();

		// The overrides start empty, so every getter returns the production value until one is
		// assigned.
		testAppKey = "";
		testChannel = "";
		testPlatform = "";
		testRegion = "";
	}

	public static String getAppKey(Context paramContext) {
		if ((JCoreManager.isTestEnv()) && (!TextUtils.isEmpty(testAppKey)))
			return testAppKey;
		String str = SpHelper.getValue(paramContext,
				( PrefEntry<String>)PrefEntry.stringPrimaryFileMultiProcess());
		// A null or empty stored key falls back to the decoded default.
		return !TextUtils.isEmpty(str) ? str : StringDecryptor.decode("");
	}

	public static LinkedHashMap<String, Integer> getDefaultPorts() {
		if ((JCoreManager.isTestEnv()) && (!testDefaultPorts.isEmpty()))
			return testDefaultPorts;
		// The live static map is returned, so a caller that changes it changes it for every other
		// caller.
		return defaultPorts;
	}

	public static void parseConfig(Context paramContext, String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
			return;
		}
		Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
				.append(paramString).toString());
		try {
			// Malformed JSON throws here and is swallowed below, so nothing is written.
			JSONObject localJSONObject = new JSONObject(paramString);

			String str1 = localJSONObject.optString(StringDecryptor.decode(""));
			Logger2.debug(StringDecryptor.decode(""),
					new StringBuilder(StringDecryptor.decode("")).append(str1).toString());
			// optString returns an empty string for a missing key, so an absent field leaves the
			// stored preference as it was.
			if (!TextUtils.isEmpty(str1)) {
				// This preference is the one getChannel reads.
				SpHelper.putValues(paramContext,
						new PrefEntry[] { ((PrefEntry<String>) PrefEntry.stringEncryptedC())
								.withValue(str1) });
			}
			String str2 = localJSONObject.optString(StringDecryptor.decode(""));
			Logger2.debug(StringDecryptor.decode(""),
					new StringBuilder(StringDecryptor.decode("")).append(str2).toString());
			// Saved in a separate putValues call, so the first field stays stored even if this one
			// is absent; getAppKey reads it.
			if (!TextUtils.isEmpty(str2))
				SpHelper.putValues(paramContext,
						new PrefEntry[] { ((PrefEntry<String>) PrefEntry.stringPrimaryFileMultiProcess())
								.withValue(str2) });
		} catch (Throwable localThrowable) {
		}
	}

	public static String getChannel(Context paramContext) {
		if ((JCoreManager.isTestEnv()) && (!TextUtils.isEmpty(testChannel)))
			return testChannel;
		String str = SpHelper.getValue(paramContext,
				( PrefEntry<String>)PrefEntry.stringEncryptedC());
		// Without a stored channel, the decoded default is returned.
		return (!TextUtils.isEmpty(str)) ? str : StringDecryptor.decode("");
	}

	public static LinkedHashMap<String, Integer> getHostPorts() {
		if ((JCoreManager.isTestEnv()) && (!testHostPorts.isEmpty()))
			return testHostPorts;
		return hostPorts;
	}

	public static String getPlatform() {
		if ((JCoreManager.isTestEnv()) && (!TextUtils.isEmpty(testPlatform)))
			return testPlatform;
		return StringDecryptor.decode("");
	}

	public static String getRegion() {
		if ((JCoreManager.isTestEnv()) && (!TextUtils.isEmpty(testRegion)))
			return testRegion;
		// Outside a test override the region is always the empty string.
		return "";
	}
}
