/*
 * Adapts the Umeng analytics and push SDKs to the AnalyticsTracker3 interface. register goes
 * through the Registrar, which creates one shared instance and hands it to bbase.registry. reset
 * then initializes the SDK only when the account config has an Umeng section. Until initialization
 * finishes, the initialized flag stays false, and trackActivity, trackEvent and
 * trackEventWithParams do nothing. Event ids and parameter keys pass through one regex replacement
 * before they are sent.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.daltedex.business.func.umeng.UmengPushAgentHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.Regex;

public final class UmengAnalytics extends AnalyticsTracker3 {
	public static final Registrar REGISTRAR = new Registrar(null);

	/**
	 * The field is volatile so that the unlocked read in Registrar sees a fully published
	 * instance.
	 */
	private static volatile UmengAnalytics instance;

	/**
	 * This flag is set only as the last step of initUmengSdk, so if setup throws part-way,
	 * tracking stays off.
	 */
	private boolean initialized;

	private UmengAnalytics() {
	}

	public UmengAnalytics(DefaultConstructorMarker marker) {
		this();
	}

	public static final UmengAnalytics getInstance() {
		return instance;
	}

	public static final void setInstance(UmengAnalytics umengAnalytics) {
		instance = umengAnalytics;
	}

	@Override
	public void reset() {
		AccountConfig config = bbase.accountConfig();
		Preconditions2.checkNotNull(config, StringDecryptor.decode(""));
		// A config without an Umeng section leaves the SDK uninitialized and all tracking calls
		// inert.
		if (config.getUmeng() != null) {
			initUmengSdk();
		}
	}

	/**
	 * Order matters here. The global UMConfigure switches are set before UMConfigure.init, and the
	 * push agent is configured, registered and sent the restart broadcast only after init.
	 */
	private final void initUmengSdk() {
		UMConfigure.setProcessEvent(false);
		UMConfigure.setLogEnabled(bbase.isLogEnabled());
		UMConfigure.setEncryptEnabled(true);
		Context context = (Context) bbase.application();
		AccountConfig config = bbase.accountConfig();
		Preconditions2.checkNotNull(config, StringDecryptor.decode(""));
		AccountConfig.UmengBean umeng = config.getUmeng();
		Preconditions2.checkNotNull(umeng, StringDecryptor.decode(""));
		String appKey = umeng.getAppKey();
		String channel = bbase.channel();
		AccountConfig secretConfig = bbase.accountConfig();
		Preconditions2.checkNotNull(secretConfig, StringDecryptor.decode(""));
		AccountConfig.UmengBean secretUmeng = secretConfig.getUmeng();
		Preconditions2.checkNotNull(secretUmeng, StringDecryptor.decode(""));
		UMConfigure.init(context, appKey, channel, 1, secretUmeng.getMessageSecret());
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		PushAgent pushAgent = PushAgent.getInstance((Context) bbase.application());
		Preconditions2.checkNotNull(pushAgent, StringDecryptor.decode(""));
		AccountConfig packageConfig = bbase.accountConfig();
		Preconditions2.checkNotNull(packageConfig, StringDecryptor.decode(""));
		// The push agent takes its resource package name from the manifest package in the account
		// config.
		pushAgent.setResourcePackageName(packageConfig.getManifestPkg());
		UmengPushAgentHelper registerHelper = UmengPushAgentHelper.INSTANCE;
		Application registerApp = bbase.application();
		Preconditions2.checkNotNull(registerApp, StringDecryptor.decode(""));
		registerHelper.register2((Context) registerApp);
		UmengPushAgentHelper broadcastHelper = UmengPushAgentHelper.INSTANCE;
		Application broadcastApp = bbase.application();
		Preconditions2.checkNotNull(broadcastApp, StringDecryptor.decode(""));
		broadcastHelper.sendRestartBroadcast((Context) broadcastApp);
		this.initialized = true;
	}

	@Override
	public void trackActivity(Activity activity) {
		Preconditions2.checkParameterNotNull(activity, StringDecryptor.decode(""));
		if (this.initialized) {
			// onAppStart is called with the activity's context for every tracked activity once
			// initialization is done.
			PushAgent.getInstance((Context) activity).onAppStart();
		}
	}

	@Override
	public void trackEvent(String eventId, String eventLabel) {
		Preconditions2.checkParameterNotNull(eventId, StringDecryptor.decode(""));
		Preconditions2.checkParameterNotNull(eventLabel, StringDecryptor.decode(""));
		if (this.initialized) {
			// Only the id is sanitized; the label is sent unchanged. The log line shows the
			// sanitized id.
			String sanitizedId = sanitizeEventId(eventId);
			MobclickAgent.onEvent((Context) bbase.application(), sanitizedId, eventLabel);
			bbase.log(StringDecryptor.decode(""), StringDecryptor.decode("") + sanitizedId);
		}
	}

	@Override
	public void trackEventWithParams(String eventId, Map<String, ? extends Object> params) {
		Preconditions2.checkParameterNotNull(eventId, StringDecryptor.decode(""));
		Preconditions2.checkParameterNotNull(params, StringDecryptor.decode(""));
		if (this.initialized) {
			String sanitizedId = sanitizeEventId(eventId);
			// The parameters are copied into a new map, so the caller's map is left unchanged.
			Map sanitizedParams = sanitizeParams(params);
			bbase.log(StringDecryptor.decode(""), StringDecryptor.decode("") + sanitizedId + StringDecryptor.decode("") + sanitizedParams);
			MobclickAgent.onEventObject((Context) bbase.application(), sanitizedId, sanitizedParams);
		}
	}

	private final String sanitizeEventId(String eventId) {
		CharSequence sequence = (CharSequence) eventId;
		// A fresh Regex is compiled on each call, and every match in the id is replaced by the
		// replacement string.
		return new Regex(StringDecryptor.decode("")).replace(sequence, StringDecryptor.decode(""));
	}

	private final Map<String, Object> sanitizeParams(Map<String, ? extends Object> params) {
		// LinkedHashMap keeps the caller's iteration order. If two keys sanitize to the same
		// string, the later entry overwrites the earlier one. Example: if keys x and y both become
		// z, one z entry remains, holding y's value.
		Map result = (Map) new LinkedHashMap();

		Iterator<? extends Map.Entry<String, ? extends Object>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, ? extends Object> entry = iterator.next();
			result.put(sanitizeEventId(entry.getKey()), entry.getValue());
		}
		return result;
	}

	/**
	 * Each call registers the shared instance again.
	 */
	public static final void register() {
		REGISTRAR.ensureRegistered();
	}

	public static final class Registrar {
		private Registrar() {
		}

		public Registrar(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Same pattern as DefaultTrackerProvider.Registrar: creation is guarded by this
		 * registrar's lock, while registration with bbase.registry happens on every call.
		 */
		public final void ensureRegistered() {
			UmengAnalytics current = UmengAnalytics.getInstance();
			if (current == null) {
				synchronized (this) {
					UmengAnalytics locked = UmengAnalytics.getInstance();
					if (locked == null) {
						current = new UmengAnalytics(null);
						UmengAnalytics.setInstance(current);
					} else {
						current = locked;
					}
				}
			}
			bbase.registry.registerAnalytics((AnalyticsTracker3) current);
		}
	}
}
