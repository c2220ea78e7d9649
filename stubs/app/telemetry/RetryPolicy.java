// Stand-in for the default retry policy of Pangle's adnet layer (a Volley fork no registry serves): a timeout and a
// number of retries; retry() fails once they are used up.
package app.telemetry;

import com.bytedance.sdk.adnet.err.VAdError;

public class RetryPolicy implements RetryPolicy2 {
    private int timeoutMs = 2500;
    private int maxRetries = 1;
    private int retryCount;

    public RetryPolicy setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public RetryPolicy setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(VAdError error) throws VAdError {
        retryCount++;
        if (retryCount > maxRetries) {
            throw error;
        }
    }
}
