/*
 * Executes a Request with an extra string map and returns an HttpResponse2, or fails with
 * IOException or VAdError.
 */
package app.telemetry;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    HttpResponse2 performRequest(Request<?> request, Map<String, String> map) throws IOException, VAdError;
}
