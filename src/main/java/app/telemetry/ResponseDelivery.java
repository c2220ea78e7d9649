/*
 * Hands a Request's outcome back: an error, a response, or a response together with a Runnable.
 */
package app.telemetry;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

public interface ResponseDelivery {
    void postError(Request<?> request, VAdError vAdError);

    void postResponse(Request<?> request, Response2<?> response);

    void postResponse(Request<?> request, Response2<?> response, Runnable runnable);
}
