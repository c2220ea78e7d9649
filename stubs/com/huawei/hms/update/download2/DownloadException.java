// Stand-in for HMS' update download error (the update SDK's DownloadException), which no registry serves.
package com.huawei.hms.update.download2;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
