// Stand-in for the response of Pangle's network layer (com.bytedance.sdk.adnet's Response, a Volley fork no registry
// serves): the parsed result or the error a request ended with, its HTTP status and headers, and the callback that receives it.
package app.telemetry;

import com.bytedance.sdk.adnet.err.VAdError;

import java.util.Map;

public class Response2<T> {
    public final T result;
    public final VAdError error;
    public long statusCode;
    public Map<String, String> headers;

    public Response2(T result, VAdError error) {
        this.result = result;
        this.error = error;
    }

    public String getHeader(String name, String defaultValue) {
        if (headers == null || !headers.containsKey(name)) {
            return defaultValue;
        }
        return headers.get(name);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public interface ResponseCallback<T> {
        void onSuccess(Response2<T> response);

        void onFailure(Response2<T> response);
    }
}
