/*
 * Exposes the current timeout and retry count; retry takes the latest error and may throw
 * VAdError.
 */
package app.telemetry;

import com.bytedance.sdk.adnet.err.VAdError;

public interface RetryPolicy2 {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VAdError error) throws VAdError;
}
