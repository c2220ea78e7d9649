// Stand-in for the naga ad SDK's download result (served by no registry).
package com.daltedex.ads.naga.internal;

public class AdFailure {
    public enum ResultStatus {
        CONNECTION_ERROR
    }

    public boolean success;
    public ResultStatus status;
    public long totalBytes;
    public long currentBytes;
}
