/*
 * Forwards each kind of report or task to JCoreManager.onEvent, tagged with its own integer code.
 * The arguments go either as trailing values or packed into a Bundle. The static enabled flag is
 * written by updateEnabled, which ActionDispatcher reaches for one action name, and it triggers a
 * resend of pending channel data when it becomes true. loadMap and getCount read onEvent's return
 * value and fall back to null or 0 when its type does not match. postRunnable, reportTag and
 * postNamedRunnable pass a null Context and null target, so they do not depend on a Context.
 */
package cn.jiguang.action2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.channel.ChannelManager;
import cn.jiguang.log.Logger2;

import java.util.Map;

import app.telemetry.StringDecryptor;

public final class CoreEvents {
	/**
	 * Written only by updateEnabled here; it stays false until a Bundle carrying the key arrives.
	 */
	public static boolean enabled;

	public static void reportStart(Context paramContext) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 38, null, null);
	}

	public static void reportCount(Context paramContext, int paramInt) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 57, null, null,
				Integer.valueOf(paramInt));
	}

	/**
	 * Durations of zero or less are dropped silently; 0 sends nothing, while 1500 sends event 37
	 * with 1500.
	 */
	public static void reportDuration(Context paramContext, long paramLong) {
		if (paramLong > 0L)
			JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 37, null, null,
					Long.valueOf(paramLong));
	}

	public static void reportRecord(Context paramContext, long paramLong, String paramString1,
			String paramString2) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 35, null, null,
				Long.valueOf(paramLong), paramString1, paramString2);
	}

	public static void updateEnabled(Context paramContext, Bundle paramBundle) {
		if (paramBundle != null) {
			// A Bundle without the key gives false, because Bundle.getBoolean defaults to false,
			// which turns reporting off.
			enabled = paramBundle.getBoolean(StringDecryptor.decode(""));
			Logger2.debug(StringDecryptor.decode(""),
					new StringBuilder(StringDecryptor.decode("")).append(enabled).toString());
			// Resend happens only on a true value, so repeated true updates each trigger a resend.
			if (enabled)
				ChannelManager.getInstance().resendPending(paramContext);
		}
	}

	public static void reportObject(Context paramContext, Object paramObject) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 39, null, null,
				paramObject);
	}

	public static void reportText(Context paramContext, String paramString) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 36, null, null,
				paramString);
	}

	/**
	 * The caller's string is passed as the onEvent target instead of a fixed decoded one; the
	 * first int comes from paramInt1 and the second is always 0.
	 */
	public static void reportPayload(Context paramContext, String paramString, int paramInt1,
			int paramInt2, long paramLong1, long paramLong2, byte[] paramArrayOfByte) {
		Bundle localBundle = new Bundle();
		localBundle.putInt(StringDecryptor.decode(""), paramInt1);
		localBundle.putInt(StringDecryptor.decode(""), 0);
		localBundle.putLong(StringDecryptor.decode(""), paramLong1);
		localBundle.putLong(StringDecryptor.decode(""), paramLong2);
		localBundle.putByteArray(StringDecryptor.decode(""), paramArrayOfByte);
		// Code 17 with the Bundle as the fifth argument and no trailing values.
		JCoreManager.onEvent(paramContext, paramString, 17, null, localBundle);
	}

	public static void reportLong(Context paramContext, String paramString, long paramLong) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 44, null, null,
				paramString, Long.valueOf(paramLong));
	}

	public static void postRunnable(Runnable paramRunnable) {
		JCoreManager.onEvent(null, null, 12, null, null, paramRunnable);
	}

	public static void reportTag(String paramString) {
		JCoreManager.onEvent(null, null, 13, paramString, null);
	}

	public static void postNamedRunnable(String paramString, Runnable paramRunnable) {
		JCoreManager.onEvent(null, null, 11, paramString, null, paramRunnable);
	}

	public static Map loadMap(Context paramContext) {
		Object localObject = JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 45, null, null);
		// Any non-Map result, including null, becomes null, so callers must check for null; the
		// map is raw and unchecked.
		return (localObject instanceof Map) ? (Map) localObject : null;
	}

	/**
	 * Unlike the other wrappers, the fourth argument is an empty string rather than null.
	 */
	public static void reportLevel(Context paramContext, int paramInt) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 51, "", null,
				Integer.valueOf(paramInt));
	}

	/**
	 * Both ints are fixed at 4 and 2, the second long is always 0, and paramLong2 goes under a
	 * sixth key after the byte array.
	 */
	public static void reportPacket(Context paramContext, String paramString, int paramInt1,
			int paramInt2, long paramLong1, long paramLong2, byte[] paramArrayOfByte) {
		Bundle localBundle = new Bundle();
		localBundle.putInt(StringDecryptor.decode(""), 4);
		localBundle.putInt(StringDecryptor.decode(""), 2);
		localBundle.putLong(StringDecryptor.decode(""), paramLong1);
		localBundle.putLong(StringDecryptor.decode(""), 0L);
		localBundle.putByteArray(StringDecryptor.decode(""), paramArrayOfByte);
		localBundle.putLong(StringDecryptor.decode(""), paramLong2);
		JCoreManager.onEvent(paramContext, paramString, 59, null, localBundle);
	}

	public static int getCount(Context paramContext) {
		Object localObject = JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 47, null, null);
		// A null or non-Integer result gives 0, which cannot be told apart from a real count of
		// zero.
		return (localObject instanceof Integer) ? ((Integer) localObject).intValue() : 0;
	}

	/**
	 * Called from ActionDispatcher.init when the stored preference check matches.
	 */
	public static void reportStop(Context paramContext) {
		JCoreManager.onEvent(paramContext, StringDecryptor.decode(""), 48, null, null);
	}
}
