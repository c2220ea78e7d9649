// Stand-in for the response of Pangle's network layer (com.bytedance.sdk.adnet's Response, a Volley fork no registry
// serves): the parsed result or the error a request ended with, and the callback that receives it.
package app.telemetry;

import com.bytedance.sdk.adnet.err.VAdError;

public class Response2<T> {
    public final T result;
    public final VAdError error;

    public Response2(T result, VAdError error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public interface ResponseCallback<T> {
        void onSuccess(Response2<T> response);

        void onFailure(Response2<T> response);
    }
}
