// Stand-in for HMS' update downloader interface (the update SDK's Downloader), which no registry serves.
package com.huawei.hms.update.download2;

import java.io.IOException;
import java.io.OutputStream;

public interface Downloader {
    void disconnect();

    void abort();

    int download(String url, OutputStream outputStream, int start, int end) throws IOException, DownloadException;
}
