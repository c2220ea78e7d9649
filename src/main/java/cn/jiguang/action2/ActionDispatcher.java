package cn.jiguang.action2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.alarm.AppInfoUpdater;
import cn.jiguang.alarm.HeartbeatManager;
import cn.jiguang.alarm.HeartbeatManager2;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.internal.JConstants;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import app.telemetry.StringDecryptor;

public final class ActionDispatcher {
	private static boolean initialized;

	// Runs once; later calls return immediately.
	private static synchronized void init(Context paramContext) {
		if (initialized)
			return;
		if (paramContext == null)
			return;
		Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
				.append(Launcher.sdkVersionName).append(StringDecryptor.decode("")).append(JConstants.SDK_VERSION_INT)
				.toString());
		initialized = true;
		try {
			Logger2.debug(StringDecryptor.decode(""),
					new StringBuilder(StringDecryptor.decode("")).append(JConstants.DEFAULT_HEARTBEAT_INTERVAL)
							.append(StringDecryptor.decode("")).append(StringDecryptor.decode(""))
							.append(JConstants.INTERNAL_USE).toString());
			int i = (Launcher.buildCode != JConstants.SDK_VERSION_INT) ? 2 : 0;
			Logger2.debug(StringDecryptor.decode(""),
					new StringBuilder(StringDecryptor.decode("")).append(1).append(StringDecryptor.decode(""))
							.append(i).toString());
			JCoreInternalHelper.getInstance().onEvent(paramContext, StringDecryptor.decode(""), 72, true, null, null,
					new Object[] { StringDecryptor.decode(""), Integer.valueOf(1), Integer.valueOf(i),
							Integer.valueOf(Launcher.buildCode) });
		} catch (Throwable localThrowable1) {
			Logger2.warnPublic(StringDecryptor.decode(""),
					new StringBuilder(StringDecryptor.decode("")).append(localThrowable1.getMessage()).toString());
		}
		String str1 = SpHelper.readValue(paramContext,
				( PrefEntry<String>)PrefEntry.stringAlternateMultiProcess());
		String str2 = StringDecryptor.decode("");
		if ((TextUtils.isEmpty(str1) || str1.startsWith(StringDecryptor.decode("")))
				&& str2.startsWith(StringDecryptor.decode("")))
			CoreEvents.reportStop(paramContext);
		if (TextUtils.isEmpty(str1) || !str2.equals(str1))
			SpHelper.putValues(paramContext,
					new PrefEntry[] { ((PrefEntry<String>) PrefEntry.stringAlternateMultiProcess())
							.withValue(str2) });
		AppInfoUpdater.updateStoredAppKey(paramContext);
	}

	public static void dispatch(Context paramContext, String paramString, Bundle paramBundle) {
		init(paramContext);
		if (TextUtils.isEmpty(paramString)) {
			Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
			return;
		}
		Logger2.debug(StringDecryptor.decode(""),
				new StringBuilder(StringDecryptor.decode("")).append(paramString).toString());
		String str = paramBundle != null ? paramBundle.getString(StringDecryptor.decode("")) : "";
		if (paramString.equals(StringDecryptor.decode(""))) {
			try {
				CoreEvents.reportObject(paramContext,
						paramBundle != null ? paramBundle.getString(StringDecryptor.decode("")) : null);
				return;
			} catch (Throwable localThrowable) {
				Logger2.warn(StringDecryptor.decode(""),
						new StringBuilder(StringDecryptor.decode("")).append(localThrowable.getMessage()).toString());
				return;
			}
		} else if (paramString.startsWith(StringDecryptor.decode(""))) {
			HeartbeatManager2.getInstance().runAction(paramContext, paramString, paramBundle);
			return;
		}
		if (paramString.equals(StringDecryptor.decode(""))) {
			HeartbeatManager.getInstance().checkHeartbeat(paramContext, true);
		} else if (paramString.equals(StringDecryptor.decode(""))) {
			cn.jiguang.alarm.ActionDispatcher.getInstance().dispatchAction(paramContext, str, paramBundle);
		} else if (paramString.equals(StringDecryptor.decode(""))) {
			CoreEvents.updateEnabled(paramContext, paramBundle);
		}
	}
}
