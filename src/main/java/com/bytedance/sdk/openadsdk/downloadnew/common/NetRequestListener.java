/*
 * Performs the downloader's HTTP requests synchronously and reports the outcome through a
 * callback. The method string picks request type 0 or 1. The parameter map is turned into string
 * values inside an anonymous request. The request is attached to the image manager's download
 * queue, and the shared client is then executed on the calling thread. A failed or missing
 * response becomes an Exception given to onError; success passes the body to onSuccess.
 */
package com.bytedance.sdk.openadsdk.downloadnew.common;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.err.RequestError;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.telemetry.ActionConfig;
import app.telemetry.NetClient;
import app.telemetry.NetRequest;
import app.telemetry.Response2;
import app.telemetry.ResultCallback;
import app.telemetry.StringDecryptor;

public class NetRequestListener implements ActionConfig {

    private final WeakReference<Context> contextRef;

    public NetRequestListener(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void sendRequest(String method, final String url, final Map<String, Object> params, ResultCallback callback) {
        // Stays 0 for any method string matching neither constant. method must not be null,
        // because hashCode() is called on it directly.
        int requestMethod = 0;

        int methodHash = method.hashCode();
        // The hash comparison is a cheap pre-check; equals() still confirms the exact string.
        if (methodHash == 70454 && method.equals(StringDecryptor.decode(""))) {
            requestMethod = 0;
        } else if (methodHash == 2461856 && method.equals(StringDecryptor.decode(""))) {
            requestMethod = 1;
        }

        final int finalMethod = requestMethod;
        NetClient netClient = NetClient.getInstance();

        NetRequest<String> request = new NetRequest<String>(finalMethod, url, netClient) {
            @Override
            public Map<String, String> getParams() throws RequestError {
                // Each value is converted with String.valueOf, so a null value becomes the text
                // "null".
                Map<String, String> stringParams = new HashMap<>();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    stringParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return stringParams;
            }
        };

        request.build(ImageManager.getInstance(AppContext.getContext()).getDownloadQueue());

        Response2<String> response = null;
        try {
            // Blocks the caller until the client returns. Any thrown error leaves response null
            // and is handled below as a failure.
            response = netClient.execute();
        } catch (Throwable e) {
            // Ignore
        }

        boolean hasError = response == null || response.isSuccess() == false;

        if (hasError) {
            boolean hasValidError = false;
            if (response != null && response.error != null) {
                hasValidError = true;
            }
            String error = hasValidError ? response.error.getMessage() : null;
            boolean hasErrorMessage = !TextUtils.isEmpty(error);

            if (callback != null) {
                // The message is the response error's text if it has one, otherwise the status
                // code, otherwise "". For example, a 404 with no error object gives "404", and a
                // thrown exception gives "".
                String errorMsg = hasErrorMessage ? response.error.getMessage() : (response != null ? String.valueOf(response.statusCode) : "");
                callback.onError(new Exception(errorMsg));
            }
        } else {
            if (callback != null) {
                callback.onSuccess(response.body);
            }
        }
    }
}
