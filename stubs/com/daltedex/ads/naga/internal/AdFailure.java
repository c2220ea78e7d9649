// Stand-in for the naga ad SDK's download result (served by no registry): a file, or the reason there is none.
package com.daltedex.ads.naga.internal;

import java.io.File;

public class AdFailure {
    public enum ResultStatus {
        CONNECTION_ERROR, FAILED, NO_FILE, RUNNING, NOT_FOUND, ERROR, UNSUPPORTED
    }

    public boolean success;
    public ResultStatus status;
    public long totalBytes;
    public long currentBytes;
    public File file;
    public String message;

    public static AdFailure of(ResultStatus status) {
        AdFailure result = new AdFailure();
        result.status = status;
        return result;
    }

    public static AdFailure of(File file, String message) {
        AdFailure result = new AdFailure();
        result.success = true;
        result.file = file;
        result.message = message;
        result.totalBytes = file.length();
        result.currentBytes = result.totalBytes;
        return result;
    }
}
