/*
 * Sends one report over HTTPS in the background as a gzip-compressed JSON body, then turns the
 * reply into callback calls on the main thread. doInBackground checks a permission, picks the URL
 * from the type, builds the body from ReportParams2, and fills a ReportResult with the HTTP status
 * and the JSON result code. onPostExecute then passes that result to handleResult, which chooses
 * between success, rejection and failure.
 */
package app.telemetry;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class ReportTask3 extends AsyncTask<String, Integer, ReportResult> {
    public static final String typeDefault = StringDecryptor.decode("");
    public static final String typeAlt = StringDecryptor.decode("");

    private final ReportCallback callback;
    private final ReportParams2 params;
    private String type;

    ReportTask3(ReportParams2 params, ReportCallback callback, String type) {
        this.callback = callback;
        this.params = params;
        this.type = type;
    }

    @Override
    protected ReportResult doInBackground(String... urls) {
        ReportResult reportResult = new ReportResult();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission the task returns a zeroed result. handleResult then sees
            // httpCode 0 and reports a failure.
            if (params.getContext().checkSelfPermission(StringDecryptor.decode("")) != PackageManager.PERMISSION_GRANTED) {
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return reportResult;
            }
        }

        String url = null;
        // When type matches neither constant, url stays null and new URL throws
        // MalformedURLException. That is an IOException, caught below, so the result stays zeroed.
        if (type.equals(typeDefault)) {
            url = StringDecryptor.decode("") + params.getAppId() + StringDecryptor.decode("");
        } else if (type.equals(typeAlt)) {
            url = StringDecryptor.decode("") + params.getAppId() + StringDecryptor.decode("");
        }
        String appKey = params.getAppKey();
        String body = buildRequestBody(params);

        HttpsURLConnection connection = null;
        try {
            URL uri = new URL(url);
            connection = (HttpsURLConnection) uri.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod(StringDecryptor.decode(""));
            // The read timeout is 10 s and the connect timeout is 15 s. A timeout surfaces as an
            // IOException and leaves httpCode at 0.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey);
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));

            OutputStream os = connection.getOutputStream();
            byte[] bytes = body.getBytes(StringDecryptor.decode(""));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The body is compressed fully in memory first. finish() must run before toByteArray()
            // so that the gzip trailer is part of the bytes sent.
            GZIPOutputStream gzos = new GZIPOutputStream(bos);
            gzos.write(bytes);
            gzos.finish();
            bos.flush();
            DataOutputStream dos = new DataOutputStream(os);
            dos.write(bos.toByteArray());
            dos.flush();
            dos.close();
            bos.close();
            gzos.close();

            connection.connect();

            int code = connection.getResponseCode();
            reportResult.httpCode = code;
            // The reply body is read only on a 200 status. Its lines are joined without separators
            // before being parsed as JSON.
            if (code == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()), 8 * 1024);
                String line = null;
                String result = "";
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                reader.close();
                JSONObject json = new JSONObject(result);
                // If the key is absent, resultCode stays 0, which handleResult treats as success
                // for a 200 reply.
                if (json.has(StringDecryptor.decode(""))) {
                    reportResult.resultCode = json.getInt(StringDecryptor.decode(""));
                }
            }
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return reportResult;
    }

    @Override
    protected void onPostExecute(ReportResult reportResult) {
        handleResult(reportResult);
    }

    /**
     * Example: httpCode 200 with resultCode 0 calls onSuccess, and 200 with 1001 calls onRejected.
     * A 200 with resultCode 5, or any non-200 status such as 500, calls onFailure.
     */
    protected void handleResult(ReportResult reportResult) {
        super.onPostExecute(reportResult);
        if (reportResult.httpCode == 200 && reportResult.resultCode == 0) {
            callback.onSuccess();
        } else if (reportResult.httpCode == 200) {
            if (reportResult.resultCode == 1001) {
                callback.onRejected();
            } else {
                notifyError(reportResult);
            }
        } else {
            notifyError(reportResult);
        }
    }

    private void notifyError(ReportResult reportResult) {
        // The message carries both numbers, so a caller sees 0 and 0 when no response was received
        // at all.
        String errorMsg = StringDecryptor.decode("") + reportResult.httpCode + StringDecryptor.decode("") + reportResult.resultCode;
        callback.onFailure(errorMsg);
    }

    /**
     * Each field is added only when its getter returns a non-empty value, so a null or empty value
     * omits the key rather than sending an empty string. Each getter is called twice: once for the
     * check and once for the value.
     */
    private static String buildRequestBody(ReportParams2 params) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(params.getVersionCode())) {
                jsonObject.put(StringDecryptor.decode(""), params.getVersionCode());
            }
            if (!TextUtils.isEmpty(params.getChannel())) {
                jsonObject.put(StringDecryptor.decode(""), params.getChannel());
            }
            if (!TextUtils.isEmpty(params.getPackageName3())) {
                jsonObject.put(StringDecryptor.decode(""), params.getPackageName3());
            }
            if (!TextUtils.isEmpty(params.getExtra())){
                jsonObject.put(StringDecryptor.decode(""), params.getExtra());
            }

            if (!TextUtils.isEmpty(params.getStoredDeviceId())) {
                jsonObject.put(StringDecryptor.decode(""), params.getStoredDeviceId());
            }
            if (!TextUtils.isEmpty(params.getDeviceModel())) {
                jsonObject.put(StringDecryptor.decode(""), params.getDeviceModel());
            }
            if (!TextUtils.isEmpty(params.getUserId())) {
                jsonObject.put(StringDecryptor.decode(""), params.getUserId());
            }
            if (!TextUtils.isEmpty(params.getAppVersion())) {
                jsonObject.put(StringDecryptor.decode(""), params.getAppVersion());
            }
            if (!TextUtils.isEmpty(params.getNetworkType())) {
                jsonObject.put(StringDecryptor.decode(""), params.getNetworkType());
            }

            // Session data is always put, as an empty string when no UUID is stored.
            jsonObject.put(StringDecryptor.decode(""), params.getSessionData());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException stops adding fields, but the fields added so far are still returned.
        return jsonObject.toString();
    }
}
