/*
 * Forwards a NetworkTask's network events to its context's sink and stops once the context's
 * doneFlag is set. Header and data events only read the flag. onFinish claims it with getAndSet,
 * so only the first finish reaches the sink, whether it comes from this callback or from another
 * path such as the cache. onResponseCode and onFinish also call cancelFuture.
 */
package app.telemetry;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpHelper;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

class TaskCallback implements RequestCb {
    final NetworkTask task;

    TaskCallback(NetworkTask task) {
        this.task = task;
    }

    @Override
    public void onResponseCode(int statusCode, Map<String, List<String>> headers) {
        if (!this.task.context.doneFlag.get()) {
            this.task.context.cancelFuture();
            CookieBridge.setCookies(this.task.context.request.getUrlString(), headers);
            // The parsed length is stored on the task and passed along with every later data
            // chunk.
            this.task.contentLength = HttpHelper.parseContentLength(headers);
            if (this.task.context.sink != null) {
                this.task.context.sink.onResponseCode(statusCode, headers);
            }

        }
    }

    @Override
    public void onDataReceive(ByteArray data, boolean isFinished) {
        if (!this.task.context.doneFlag.get()) {
            // Chunks are numbered from 1: the first data event passes 1, the second passes 2.
            this.task.receivedChunks++;
            if (this.task.context.sink != null) {
                this.task.context.sink.onDataReceive(this.task.receivedChunks, this.task.contentLength, data);
            }

        }
    }

    @Override
    public void onFinish(int code, String msg, RequestStatistic stat) {
        if (!this.task.context.doneFlag.getAndSet(true)) {
            if (ALog.isPrintLog(2)) {
                ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), this.task.context.key,
                        StringDecryptor.decode(""), code, StringDecryptor.decode(""), msg);
            }

            this.task.context.cancelFuture();
            // The statistic from the finishing call is marked done before the sink sees it.
            stat.isDone.set(true);
            if (this.task.context.sink != null) {
                DefaultFinishEvent finishEvent = new DefaultFinishEvent(code, msg, stat);
                this.task.context.sink.onFinish(finishEvent);
            }

        }
    }
}
