/*
 * Executes a Request into a NetworkResponse2, or throws VAdError.
 */
package app.telemetry;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

public interface SimpleHttpStack {
    NetworkResponse2 execute(Request<?> request) throws VAdError;
}
