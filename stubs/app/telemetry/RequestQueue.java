// Stand-in for the request queue of Pangle's adnet layer (a Volley fork no registry serves): sends each request on a
// worker thread (through the given HttpStack, else HttpURLConnection), retries as its policy allows, and delivers the
// parsed answer or the error on the main thread.
package app.telemetry;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each add() starts a new thread that sends the request, retries it and posts the result to the
 * main thread, with no cache, no start() and no check for cancellation. Volley's RequestQueue
 * instead hands requests to a fixed pool of dispatchers that start() launches, and drops cancelled
 * requests before sending and before delivery.
 */
public class RequestQueue {
    private final HttpStack stack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(HttpStack stack) {
        this.stack = stack;
    }

    public <T> Request<T> add(final Request<T> request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response2<T> response = execute(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliverResponse(response);
                    }
                });
            }
        }).start();
        return request;
    }

    private <T> Response2<T> execute(Request<T> request) {
        while (true) {
            VAdError error;
            try {
                NetworkResponse2 network = perform(request);
                if (network.statusCode >= 200 && network.statusCode < 300) {
                    Response2<T> response = request.parseNetworkResponse(network);
                    response.statusCode = network.statusCode;
                    response.headers = network.headers;
                    return response;
                }
                error = new VAdError("HTTP " + network.statusCode);
                error.networkResponse = network;
            } catch (VAdError e) {
                error = e;
            } catch (Exception e) {
                error = new VAdError(String.valueOf(e));
            }
            try {
                request.getRetryPolicy().retry(error);
            } catch (VAdError e) {
                Response2<T> failed = new Response2<>(null, e);
                if (e.networkResponse != null) {
                    failed.statusCode = e.networkResponse.statusCode;
                    failed.headers = e.networkResponse.headers;
                }
                return failed;
            }
        }
    }

    private NetworkResponse2 perform(Request<?> request) throws Exception {
        if (stack != null) {
            HttpResponse2 answer = stack.performRequest(request, new HashMap<String, String>());
            Map<String, String> headers = new HashMap<>();
            if (answer.getHeaders() != null) {
                for (HttpHeader header : answer.getHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
            }
            return new NetworkResponse2(answer.getStatusCode(), read(answer.getBody()), headers);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Method code 0 gives GET and any other code gives POST, with no request headers or
            // body sent. Volley's HurlStack sets the request's headers, writes its body and maps
            // each method code to its own verb.
            connection.setRequestMethod(request.getMethod() == 0 ? "GET" : "POST");
            int code = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    headers.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse2(code, read(in), headers);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
