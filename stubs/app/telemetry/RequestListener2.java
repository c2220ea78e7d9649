// Stand-in for the request observer of Pangle's adnet layer (no registry serves it): told of each answer and error.
package app.telemetry;

import com.bytedance.sdk.adnet.core.Request;

public interface RequestListener2 {
    void onResponse(Request request, Response2 response);

    void onRequestError(Request request, Exception exception);
}
