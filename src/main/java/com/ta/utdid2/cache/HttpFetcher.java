/*
 * Sends the identifier request to a server as an HTTP POST on a worker thread and turns the reply
 * into an identifier string. buildUrl builds the URL from the app key, the app id, an encoded
 * value and the current identifier. fetchAsync gives the request to a FetchThread, which reports
 * progress through a UtdidCallback and saves the parsed result through PreferenceCache. fetchSync
 * starts a FetchThread with no callback and waits on the shared lock until it is notified or a
 * timeout passes. parseResponse serves both paths and falls back to the identifier passed in when
 * the reply gives nothing usable.
 */
package com.ta.utdid2.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ta.utdid2.util.NetworkUtils2;
import com.ta.utdid2.util.ReflectConfig;
import com.ut.device.UtdidCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class HttpFetcher {

	/**
	 * Singleton created lazily by getInstance.
	 */
	private static HttpFetcher instance = null;
	private Context mContext = null;
	private static final String TAG = HttpFetcher.class.getName();
	/**
	 * Monitor shared by fetchSync, which waits on it, and FetchThreads without a callback, which
	 * notify it when they finish. Because notifyAll is used on one lock per instance, any
	 * finishing sync thread wakes every caller waiting at that moment.
	 */
	private Object lock = new Object();

	public HttpFetcher(Context ctx) {
		this.mContext = ctx;
	}

	/**
	 * The first context passed is kept. Later calls return the same object whatever context they
	 * pass.
	 */
	public static synchronized HttpFetcher getInstance(Context ctx) {
		if (instance == null) {
			instance = new HttpFetcher(ctx);
		}

		return instance;
	}

	/**
	 * Returns at once. Every outcome is reported on the FetchThread through the callback, starting
	 * with event 1000 before the request is sent.
	 */
	public void fetchAsync(String appKey, String appId, String ret,
			String utdid, UtdidCallback callback) {
		String url = buildUrl(appKey, appId, ret, utdid);

		if (ReflectConfig.debugEnabled) {
			Log.d(TAG, new StringBuilder().append(StringDecryptor.decode("")).append(url).append(StringDecryptor.decode("")).append(url.length()).toString());
		}

		HttpPost httppost = new HttpPost(url);

		// The current identifier, app key and app id go to the thread. It uses the identifier as
		// the fallback result and stores under the same key and module pair that UtdidClient loads
		// from.
		Thread connection = new FetchThread(httppost, callback, utdid, appKey,
				appId);
		connection.start();
	}

	public String fetchSync(String appKey, String appId, String ret,
			String utdid) {
		String url = buildUrl(appKey, appId, ret, utdid);
		// Wait budget in milliseconds: 1000 normally, raised to 3000 when NetworkUtils2 reports a
		// slow network.
		int TIMEOUT = 1000;
		if (NetworkUtils2.isSlowNetwork(this.mContext)) {
			TIMEOUT = 3000;
		}

		if (ReflectConfig.debugEnabled) {
			Log.d(TAG, new StringBuilder().append(StringDecryptor.decode("")).append(url).append(StringDecryptor.decode("")).append(TIMEOUT).toString());
		}

		HttpPost httppost = new HttpPost(url);

		Thread connection = new FetchThread(httppost);
		connection.start();
		// Wait until the fetch thread signals completion or the timeout runs out
		try {
			synchronized (this.lock) {
				this.lock.wait(TIMEOUT);
			}
		} catch (Exception ex) {
			Log.e(TAG, ex.toString());
		}
		// After a timeout the thread may still be reading. getResult then returns the empty
		// initial value or the last line read so far, and parseResponse turns an empty string into
		// the utdid passed in.
		String result = ((FetchThread) connection).getResult();

		if (ReflectConfig.debugEnabled) {
			Log.d(TAG, new StringBuilder().append(
					StringDecryptor.decode("")).append(result).toString());
		}

		return parseResponse(result, utdid);
	}

	/**
	 * Starts from the given identifier and replaces it only when the JSON matches one of two
	 * shapes. A nested object whose code field equals one of two accepted values yields another of
	 * its fields. A top-level kind and code pair matching specific values yields an empty string.
	 * Empty input, any other shape and parse errors keep the fallback: an empty response with
	 * utdid "abc" returns "abc".
	 */
	private static String parseResponse(String response, String utdid) {
		String result = utdid;
		if (!TextUtils.isEmpty(response))
			try {
				JSONObject ret = new JSONObject(response);
				if (ret.has(StringDecryptor.decode(""))) {
					JSONObject data = ret.getJSONObject(StringDecryptor.decode(""));
					if ((data.has(StringDecryptor.decode("")))
							&& (data.has(StringDecryptor.decode("")))) {
						String code = data.getString(StringDecryptor.decode(""));
						if ((code.equalsIgnoreCase(StringDecryptor.decode("")))
								|| (code.equalsIgnoreCase(StringDecryptor.decode("")))) {
							result = data.getString(StringDecryptor.decode(""));
						}
					}
				} else if ((ret.has(StringDecryptor.decode("")))
						&& (ret.has(StringDecryptor.decode("")))) {
					String kind = ret.getString(StringDecryptor.decode(""));
					String code = ret.getString(StringDecryptor.decode(""));
					if ((kind.equalsIgnoreCase(StringDecryptor.decode("")))
							&& ((code.equalsIgnoreCase(StringDecryptor.decode("")))
									|| (code.equalsIgnoreCase(StringDecryptor.decode("")))))
					{
						if (ReflectConfig.debugEnabled) {
							Log.d(TAG, new StringBuilder().append(
									StringDecryptor.decode("")).append(
									code).toString());
						}

						// Unlike every other outcome, this match drops the fallback and returns an
						// empty string, which both callers then store.
						result = "";
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, e.toString());
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}

		return result;
	}

	/**
	 * Only ret is URL-encoded. appKey, appId and utdid are appended as given, so they must already
	 * be valid inside a URL. If the encoding name is rejected, ret is appended unencoded.
	 */
	private static String buildUrl(String appKey, String appId, String ret,
			String utdid) {
		StringBuilder sb = new StringBuilder();
		try {
			ret = URLEncoder.encode(ret, StringDecryptor.decode(""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		sb.append(StringDecryptor.decode("")).append(appKey).append(StringDecryptor.decode("")).append(
				StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(appId).append(StringDecryptor.decode("")).append(
				StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(ret).append(StringDecryptor.decode(""))
				.append(utdid);

		return sb.toString();
	}

	/**
	 * Runs one POST. With a callback, it reports events and stores the parsed result itself.
	 * Without one, it only records the last response line and notifies the lock for fetchSync.
	 */
	class FetchThread extends Thread {
		HttpPost request;
		UtdidCallback callback;
		/**
		 * cachedValue is the fallback identifier. stubKeyName and stubSection carry the app key
		 * and app id, used as the PreferenceCache key and module.
		 */
		String cachedValue;
		String stubKeyName;
		String stubSection = "";
		/**
		 * Starts empty, so getResult gives "" when no line was read.
		 */
		String result = "";

		public FetchThread(HttpPost request) {
			this.request = request;
		}

		public FetchThread(HttpPost request, UtdidCallback callback,
				String cachedValue, String alt_key, String module) {
			this.request = request;
			this.callback = callback;
			this.cachedValue = cachedValue;
			this.stubKeyName = alt_key;
			this.stubSection = module;
		}

		@Override
		public void run() {
			if (this.callback != null) {
				this.callback.onEvent(1000, this.cachedValue);
			}

			HttpClient httpclient = new DefaultHttpClient();

			HttpResponse response = null;
			String name;
			try {
				// A failed execute leaves response null. The later steps then log and skip reading
				// instead of ending the thread, so a callback can see 1002 and later still 1001.
				response = httpclient.execute(this.request);
			} catch (Exception ex) {
				if (this.callback != null) {
					this.callback.onEvent(1002, this.cachedValue);
				}
				Log.e(HttpFetcher.TAG, ex.toString());
			}
			BufferedReader rd = null;
			try {
				if (response != null)
					rd = new BufferedReader(new InputStreamReader(response
							.getEntity().getContent(), Charset
							.forName(StringDecryptor.decode(""))));
				else {
					Log.e(HttpFetcher.TAG, StringDecryptor.decode(""));
				}
			} catch (Exception ex) {
				if (this.callback != null) {
					this.callback.onEvent(1002, this.cachedValue);
				}
				Log.e(HttpFetcher.TAG, ex.toString());
			}
			// Only the last line of the response is kept
			try {
				if (rd != null) {
					while ((name = rd.readLine()) != null) {
						if (ReflectConfig.debugEnabled)
							Log.d(HttpFetcher.TAG, name);
						this.result = name;
					}

				} else {
					Log.e(HttpFetcher.TAG, StringDecryptor.decode(""));
				}
			}
			catch (Exception ex) {
				if (this.callback != null) {
					this.callback.onEvent(1002, this.cachedValue);
				}
				Log.e(HttpFetcher.TAG, ex.toString());
			}
			if (rd != null)
				try {
					rd.close();
					if (ReflectConfig.debugEnabled)
						Log.d(HttpFetcher.TAG, StringDecryptor.decode(""));
				} catch (IOException ex) {
					Log.e(HttpFetcher.TAG, ex.toString());
				}
			// Reached after the steps above whether or not they failed. The callback receives 1001
			// with the parsed value or the fallback, and that value is stored.
			if (this.callback != null) {
				name = HttpFetcher.parseResponse(this.result, this.cachedValue);
				this.callback.onEvent(1001, name);

				PreferenceCache.store(HttpFetcher.this.mContext,
						this.stubKeyName, name, this.stubSection);
			} else {
				// Wake up the caller blocked in fetchSync
				synchronized (HttpFetcher.this.lock) {
					// Only threads without a callback notify, so async fetches never wake a
					// fetchSync waiter.
					HttpFetcher.this.lock.notifyAll();
				}
			}
		}

		public String getResult() {
			return this.result;
		}
	}
}
