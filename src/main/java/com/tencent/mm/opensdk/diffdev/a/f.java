/*
 * Polls a remote endpoint in the background until a QR-code authorization reaches a final state,
 * then reports the outcome to an OAuthListener. doInBackground fetches a URL built from the ticket
 * through e.a, parses each JSON reply with a.b into an error code, a numeric status and an
 * optional text value, and passes the previous status along with the next request. A scan status
 * notifies the listener in the middle of the loop. A terminal status, a failure or cancellation
 * ends the loop, and onPostExecute hands the error code and text value to onAuthFinish.
 */
package com.tencent.mm.opensdk.diffdev.a;

import android.os.AsyncTask;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.utils.Log;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

final class f extends AsyncTask {
    /**
     * Holds the last status received; it is 0 before the first successful reply and is appended to
     * the poll URL only when nonzero.
     */
    private int t;
    private OAuthListener k;
    private String n;
    private String url;

    /**
     * Holds one parsed reply: m is the error code, v the status read from JSON, and u a text field
     * filled only for status 405.
     */
    static final class a {
        public OAuthErrCode m;
        public String u;
        public int v;

        public static a b(byte[] data) {
            a pr = new a();
            Log.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // e.a returns null on every network failure, so a failed fetch maps to NetworkErr
            // here.
            if (data == null || data.length == 0) {
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                pr.m = OAuthErrCode.WechatAuth_Err_NetworkErr;
                return pr;
            }
            try {
                // An unsupported charset name throws here and is handled by the outer catch; bad
                // JSON is handled by the inner one.
                String jsonString = new String(data, StringDecryptor.decode(""));
                try {
                    JSONObject json = new JSONObject(jsonString);
                    OAuthErrCode errCode;
                    pr.v = json.getInt(StringDecryptor.decode(""));
                    Log.d(StringDecryptor.decode(""), String.format(StringDecryptor.decode(""), new Object[]{Integer.valueOf(pr.v)}));
                    // map the server status to the result code
                    switch (pr.v) {
                        // Statuses 404, 405 and 408 map to OK, so the polling loop continues for
                        // them; 402, 403, 500 and any unknown status end it. Example: status 403
                        // gives m=Cancel and v=403.
                        case 402:
                            errCode = OAuthErrCode.WechatAuth_Err_Timeout;
                            break;
                        case 403:
                            errCode = OAuthErrCode.WechatAuth_Err_Cancel;
                            break;
                        case 404:
                            errCode = OAuthErrCode.WechatAuth_Err_OK;
                            break;
                        case 405:
                            pr.m = OAuthErrCode.WechatAuth_Err_OK;
                            // If the text field is missing, getString throws and the catch below
                            // sets NormalErr while v stays 405.
                            pr.u = json.getString(StringDecryptor.decode(""));
                            return pr;
                        case 408:
                            errCode = OAuthErrCode.WechatAuth_Err_OK;
                            break;
                        case 500:
                            errCode = OAuthErrCode.WechatAuth_Err_NormalErr;
                            break;
                        default:
                            errCode = OAuthErrCode.WechatAuth_Err_NormalErr;
                            break;
                    }
                    pr.m = errCode;
                    return pr;
                } catch (Exception e) {
                    Log.e(StringDecryptor.decode(""), String.format(StringDecryptor.decode(""), new Object[]{e.getMessage()}));
                    pr.m = OAuthErrCode.WechatAuth_Err_NormalErr;
                    return pr;
                }
            } catch (Exception e2) {
                Log.e(StringDecryptor.decode(""), String.format(StringDecryptor.decode(""), new Object[]{e2.getMessage()}));
                pr.m = OAuthErrCode.WechatAuth_Err_NormalErr;
                return pr;
            }
        }
    }

    public f(String ticket2, OAuthListener listener2) {
        this.n = ticket2;
        this.k = listener2;
        this.url = String.format(StringDecryptor.decode(""), new Object[]{ticket2});
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Thread.currentThread().setName(StringDecryptor.decode(""));
        a result = null;
        // An empty ticket fails at once with NormalErr and no network request.
        if (this.n == null || this.n.length() == 0) {
            Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            result = new a();
            result.m = OAuthErrCode.WechatAuth_Err_NormalErr;
            return result;
        }
        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + isCancelled());
        // Cancellation is checked only between polls, so a cancel during e.a waits for that
        // request or its timeouts; the loop adds no delay of its own.
        while (!isCancelled()) {
            // the previous status is sent along with the next poll
            String sendUrl = this.url + (this.t == 0 ? "" : StringDecryptor.decode("") + this.t);
            long beginTime = System.currentTimeMillis();
            byte[] data = e.a(sendUrl);
            long endTime = System.currentTimeMillis();
            result = a.b(data);
            Log.d(StringDecryptor.decode(""), String.format(StringDecryptor.decode(""), new Object[]{sendUrl, result.m.toString(), Integer.valueOf(result.v), Long.valueOf(endTime - beginTime)}));
            // Any non-OK result stops polling, so one failed fetch ends the whole authorization.
            if (result.m != OAuthErrCode.WechatAuth_Err_OK) {
                Log.e(StringDecryptor.decode(""), String.format(StringDecryptor.decode(""), new Object[]{result.m.toString(), Integer.valueOf(result.v)}));
                return result;
            }
            // The status is stored before branching so the next request carries it.
            this.t = result.v;
            if (result.v == g.y.getCode()) {
                // This runs on the worker thread and fires again for every reply with this code.
                this.k.onQrcodeScanned();
            } else if (result.v == g.A.getCode()) {
                continue;
            } else if (result.v == g.z.getCode()) {
                // A final status whose text is missing or empty is downgraded to NormalErr and
                // returned anyway.
                if (result.u == null || result.u.length() == 0) {
                    Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    result.m = OAuthErrCode.WechatAuth_Err_NormalErr;
                }
                return result;
            }
        }
        Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // AsyncTask passes the result of a cancelled task to onCancelled instead of onPostExecute.
        result = new a();
        result.m = OAuthErrCode.WechatAuth_Err_Auth_Stopped;
        return result;
    }

    @Override
    protected final void onPostExecute(Object object) {
        a r = (a) object;
        // This runs on the main thread; r.u is null except when a final status carried text.
        this.k.onAuthFinish(r.m, r.u);
    }
}
