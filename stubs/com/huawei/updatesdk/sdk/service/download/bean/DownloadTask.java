// Stand-in for the Huawei update SDK's download task (com.huawei.updatesdk.sdk.service.download.bean.DownloadTask),
// which no registry serves: it holds the future of the task's running connection.
package com.huawei.updatesdk.sdk.service.download.bean;

import java.util.concurrent.Future;

public class DownloadTask {
    private Future<?> future;

    public void setFuture(Future<?> future) {
        this.future = future;
    }
}
