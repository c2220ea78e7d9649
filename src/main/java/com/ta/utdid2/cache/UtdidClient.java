/*
 * Provides an identifier for an app key and app id pair, through a callback or as a return value.
 * Both entry points check their inputs, then check PreferenceCache for a value with a recent
 * timestamp, and only after that use the network. requestUtdid hands off to
 * HttpFetcher.fetchAsync. getUtdid goes through the synchronized fetchAndCache, which blocks in
 * fetchSync and stores the result.
 */
package com.ta.utdid2.cache;

import android.content.Context;
import android.util.Log;

import com.ta.utdid2.util.DateUtils2;
import com.ta.utdid2.util.NetworkUtils2;
import com.ta.utdid2.util.StringUtils2;
import com.ut.device.UtdidCallback;

import app.telemetry.StringDecryptor;

public class UtdidClient {

	private static UtdidClient instance;
	private static final String TAG = UtdidClient.class.getName();
	private Context mContext = null;

	/**
	 * The first context passed is kept for the life of the singleton.
	 */
	public static synchronized UtdidClient getInstance(Context ctx) {
		if (instance == null) {
			instance = new UtdidClient(ctx);
		}

		return instance;
	}

	private UtdidClient(Context ctx) {
		this.mContext = ctx;
	}

	public void requestUtdid(String appKey, String appId, String ret,
			UtdidCallback callback) {
		// With no callback there is nowhere to report, so the call only logs.
		if (callback == null) {
			Log.e(TAG, StringDecryptor.decode(""));
			return;
		}

		if ((this.mContext == null) || (StringUtils2.isEmpty(appKey))
				|| (StringUtils2.isEmpty(appId))) {
			Log.e(TAG, new StringBuilder().append(StringDecryptor.decode("")).append(this.mContext).append(StringDecryptor.decode("")).append(callback)
					.append(StringDecryptor.decode("")).append(!StringUtils2.isEmpty(appKey)).append(StringDecryptor.decode("")).append(!StringUtils2.isEmpty(appId)).toString());
			callback.onEvent(1002, "");
			return;
		}

		// A cached value younger than one day is reported without a request
		String utdid = PreferenceCache.load(this.mContext, appKey, appId);
		if ((!StringUtils2.isEmpty(utdid))
				&& (DateUtils2.isWithinDays(PreferenceCache.loadTimestamp(
						this.mContext, appKey, appId), 1))) {
			callback.onEvent(1001, utdid);
			return;
		}
		// When offline, the callback gets event 1003 with whatever was cached, which may be stale
		// or empty.
		if (NetworkUtils2.isNetworkConnected(this.mContext)) {
			HttpFetcher.getInstance(this.mContext).fetchAsync(appKey, appId,
					ret, utdid, callback);
		} else
			callback.onEvent(1003, utdid);
	}

	/**
	 * Blocking counterpart of requestUtdid. It returns "" on invalid input, the fresh cached
	 * value, a fetched value, or, when offline, the possibly stale cached value.
	 */
	public String getUtdid(String appKey, String appId, String ret) {
		if ((this.mContext == null) || (StringUtils2.isEmpty(appKey))
				|| (StringUtils2.isEmpty(appId))) {
			Log.e(TAG, new StringBuilder().append(StringDecryptor.decode("")).append(this.mContext).append(StringDecryptor.decode("")).append(!StringUtils2.isEmpty(appKey))
					.append(StringDecryptor.decode("")).append(!StringUtils2.isEmpty(appId)).toString());
			return "";
		}
		String utdid = PreferenceCache.load(this.mContext, appKey, appId);
		if ((!StringUtils2.isEmpty(utdid))
				&& (DateUtils2.isWithinDays(PreferenceCache.loadTimestamp(
						this.mContext, appKey, appId), 1)))
			return utdid;
		if (NetworkUtils2.isNetworkConnected(this.mContext)) {
			return fetchAndCache(appKey, appId, ret);
		}
		return utdid;
	}

	/**
	 * Synchronized, so concurrent getUtdid calls on this instance fetch one at a time. The network
	 * is checked again because it may have dropped since getUtdid looked. In that case host stays
	 * "" and the empty string is stored over the cached value for that pair.
	 */
	private synchronized String fetchAndCache(String appKey, String appId,
			String ret) {
		if (this.mContext == null) {
			Log.e(TAG, StringDecryptor.decode(""));
			return "";
		}

		String host = "";
		if (NetworkUtils2.isNetworkConnected(this.mContext)) {
			// Reloaded here as the fallback that fetchSync returns when the reply is empty or
			// unusable.
			String utdid = PreferenceCache.load(this.mContext, appKey, appId);
			host = HttpFetcher.getInstance(this.mContext).fetchSync(appKey,
					appId, ret, utdid);

		}

		PreferenceCache.store(this.mContext, appKey, host, appId);
		return host;
	}
}
