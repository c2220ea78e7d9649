/*
 * Starts store request tasks either synchronously or on a thread pool. dispatch builds a
 * StoreRequestTask with no callback, blocks on its retry loop and returns the response. createTask
 * builds a task with the caller's callback, hands it to startTask and returns it. startTask logs
 * the concurrent pool's active and total task counts, then picks an executor from the request's
 * isSerial flag.
 */
package com.huawei.updatesdk.service.request;

import com.huawei.updatesdk.framework.bean.StoreRequestBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.RequestBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.ResponseBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.StoreCallback;
import com.huawei.updatesdk.support.executor.TaskExecutors;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

/**
 * 请求的分发。
 */
public class RequestDispatcher {

    /**
     * 同步请求。
     * @param request 请求消息
     * @return 请求返回的应答
     */
    public static ResponseBean dispatch(RequestBean request) {
        // No callback is needed, since the caller takes the result straight from runWithRetries.
        StoreRequestTask task = new StoreRequestTask(request, /*Listener*/null);
        return task.runWithRetries();
    }

    /**
     * 异步请求。
     * @param request 请求消息
     * @param listener 异步请求的回调
     * @return task
     */
    public static StoreRequestTask createTask(StoreRequestBean request, StoreCallback listener) {
        StoreRequestTask task = new StoreRequestTask(request, listener);
        startTask(task, request);
        return task;
    }

    /**
     * 在相应的线程池上开始任务, 根据请求是否串行选择线程池。
     *
     * @param task    生成的待执行的任务
     * @param request 请求消息
     */
    private static void startTask(StoreRequestTask task, StoreRequestBean request) {
        Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode("") +
                TaskExecutors.concurrentExecutor.getActiveCount() + StringDecryptor.decode("") +
                TaskExecutors.concurrentExecutor.getTaskCount());
        // Requests flagged serial go to the serial executor; every other request goes to the
        // concurrent pool.
        task.executeOn(request.isSerial() ? TaskExecutors.serialExecutor : TaskExecutors.concurrentExecutor);
    }
}
