/*
 * Background task that requests a QR code for OAuth and then hands over to an f task.
 * doInBackground fills the format template h with appId, nonce, timestamp, scope and signature,
 * passes the result to e.a and parses the returned bytes with a.a. On the UI thread, onPostExecute
 * either gives the decoded image to listener k and starts an f built from the response's n and k,
 * or reports the error code through onAuthFinish. a() cancels f once it exists and otherwise this
 * task.
 */
package com.tencent.mm.opensdk.diffdev.a;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class d extends AsyncTask<Object, Object, Object> {

	/**
	 * Parsed response: m is the outcome code, q and r the server error number and text, s the
	 * decoded image bytes, and n and o two strings read on success.
	 */
	static final class a {
		public OAuthErrCode m;
		public String n;
		public String o;
		public String p;
		public int q;
		public String r;
		public byte[] s;
		
		private a() {
		}

		/**
		 * Maps each failure to a code: a null or empty buffer gives NetworkErr, a failed charset
		 * decode gives NormalErr, and a nonzero errcode gives NormalErr with q and r set.
		 */
		public static a a(byte[] buffer) {
			a authResp = new a();
			if (buffer == null || buffer.length == 0) {
				Log.e(StringDecryptor.decrypt(""), 
						StringDecryptor.decrypt(""));
				authResp.m = OAuthErrCode.WechatAuth_Err_NetworkErr;
				return authResp;
			}
			
			String content;
			try {
				content = new String(buffer, StringDecryptor.decrypt(""));
			} catch (Exception e) {
				Log.e(StringDecryptor.decrypt(""),
						String.format(StringDecryptor.decrypt(""), e.getMessage()));
				authResp.m = OAuthErrCode.WechatAuth_Err_NormalErr;
				return authResp;
			}
			
			try {
				JSONObject json = new JSONObject(content);
				int errcode = json.getInt(StringDecryptor.decrypt(""));
				// For example, errcode 5 sets q to 5 and r to the message field, or to an empty
				// string when the field is absent, as optString does.
				if (errcode != 0) {
					Log.e(StringDecryptor.decrypt(""),
							String.format(StringDecryptor.decrypt(""), errcode));
					authResp.m = OAuthErrCode.WechatAuth_Err_NormalErr;
					authResp.q = errcode;
					authResp.r = json.optString(StringDecryptor.decrypt(""));
					return authResp;
				} else {
					JSONObject qrcode = json.getJSONObject(StringDecryptor.decrypt(""));
					String image = qrcode.getString(StringDecryptor.decrypt(""));
					// An empty image string or an empty decoded image only logs here and falls
					// through to JsonDecodeErr below.
					if (image == null || image.length() == 0) {
						Log.e(StringDecryptor.decrypt(""),
								StringDecryptor.decrypt(""));
					} else {
						byte[] imgBuf = Base64.decode(image, Base64.DEFAULT);
						if (imgBuf == null || imgBuf.length == 0) {
							Log.e(StringDecryptor.decrypt(""), 
									StringDecryptor.decrypt(""));
						} else {
							// Only this branch yields OK, and only it sets s, n and o; a missing n
							// or o field throws and ends in NormalErr instead.
							authResp.m = OAuthErrCode.WechatAuth_Err_OK;
							authResp.s = imgBuf;
							authResp.n = json.getString(StringDecryptor.decrypt(""));
							authResp.o = json.getString(StringDecryptor.decrypt(""));
							Log.d(StringDecryptor.decrypt(""),
									String.format(StringDecryptor.decrypt(""), 
											authResp.n, authResp.o, authResp.s.length));
							return authResp;
						}
					}
				}
			} catch (Exception e) {
				Log.e(StringDecryptor.decrypt(""),
						String.format(StringDecryptor.decrypt(""), e.getMessage()));
				authResp.m = OAuthErrCode.WechatAuth_Err_NormalErr;
				return authResp;
			}
			authResp.m = OAuthErrCode.WechatAuth_Err_JsonDecodeErr;
			return authResp;
		}
	}

	/**
	 * The constructor stores the nonce in i and the timestamp in j, matching the argument order
	 * used when filling h.
	 */
	private String scope;
	private String signature;
	private String j;
	private String appId;
	private String i;
	/**
	 * Listener for every result; a passes its relay here.
	 */
	private OAuthListener k;
	private f l;
	private static String h = StringDecryptor.decrypt("");

	public d(String appId, String scope, String nonce, String timestamp,
			String signature, OAuthListener listener) {
		this.appId = appId;
		this.scope = scope;
		this.i = nonce;
		this.j = timestamp;
		this.signature = signature;
		this.k = listener;
	}

	public final boolean a() {
		Log.i(StringDecryptor.decrypt(""), 
				StringDecryptor.decrypt(""));
		
		boolean ret;
		// Before a QR code arrives, l is null and this task is cancelled; afterwards f is
		// cancelled instead, since this task has already completed.
		if (l == null) {
			ret = cancel(true);
		} else {
			ret = l.cancel(true);
		}
		return ret;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Thread.currentThread().setName(StringDecryptor.decrypt(""));
		Log.i(StringDecryptor.decrypt(""), 
				StringDecryptor.decrypt(""));
		
		String url = String.format(h, appId, i, j, scope, signature);
		// Start time used only for the elapsed-time log below.
		long startTime = System.currentTimeMillis();
		byte[] response = e.a(url);
		Log.d(StringDecryptor.decrypt(""), 
				String.format(StringDecryptor.decrypt(""), 
						url, System.currentTimeMillis() - startTime));
		
		return a.a(response);
	}

	@Override
	protected final void onPostExecute(Object resultT) {
		// The cast holds because doInBackground's only return value is the result of a.a, which
		// never returns null.
		a resp = (a) resultT;
		if (resp.m == OAuthErrCode.WechatAuth_Err_OK) {
			Log.d(StringDecryptor.decrypt(""), 
					StringDecryptor.decrypt("") + resp.s.length);
			
			// The image is delivered before f is started; p is passed as the path.
			k.onAuthGotQrcode(resp.p, resp.s);
			l = new f(resp.n, k);
			if (Build.VERSION.SDK_INT >= 11) {
				l.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				l.execute(new Void[0]);
			}
			
			return;
		}
		
		Log.e(StringDecryptor.decrypt(""), 
				String.format(StringDecryptor.decrypt(""), resp.m));
		// On failure the auth code is null, and no f task is started.
		k.onAuthFinish(resp.m, null);
	}

}
