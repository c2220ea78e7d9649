/*
 * Sends report requests to URLs, each wrapped in a ReportEntry with five attempts and run by a
 * SendTask AsyncTask on the I/O executor. Pending entries are kept in a ReportStore so that
 * reportFromStore can send them again later. Nothing is sent while AppListManager.isEnabled() is
 * false. SendTask fills placeholders in the URL and waits for the response. On success it deletes
 * the entry; otherwise it lowers and saves the retry count, deleting the entry at 0.
 */
package com.bytedance.sdk.openadsdk.report;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.telemetry.HttpRequest;
import app.telemetry.Response2;
import app.telemetry.ResponseFuture;
import app.telemetry.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.applist.AppListManager;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.utils.CollectionUtils;
import com.bytedance.sdk.openadsdk.utils.DeviceIdUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public class ReportSender implements Reporter {

    private final Context context;

    private final ReportStore store;

    public ReportSender(Context context, ReportStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Falls back to the application context when none was given, so the network check in SendTask
     * still has a context.
     */
    public Context getContext() {
        return context == null ? AppContext.getContext() : context;
    }

    /**
     * Each URL gets its own id (a UUID, a separator and the current time) and a fresh retry count
     * of 5. That count is what makes SendTask insert the entry into the store on its first pass.
     */
    @Override
    public void sendReports(String msg, List<String> urls, boolean replaceRandom) {
        if (!AppListManager.isEnabled()) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(urls)) {
            return;
        }
        for (String url : urls) {
            String id = UUID.randomUUID().toString() + StringDecryptor.decode("") + System.currentTimeMillis();
            ReportEntry entry = new ReportEntry(id, url, replaceRandom, 5);

            new SendTask(entry, msg).executeOnExecutor(TaskExecutor.getInstance().getIoExecutor());
        }
    }

    /**
     * Reads the store on the I/O pool with priority 1, then posts to the main looper, because
     * AsyncTask.executeOnExecutor has to be called on the main thread.
     */
    @Override
    public void reportFromStore(String msg) {
        if (!AppListManager.isEnabled()) {
            return;
        }
        TaskExecutor.getInstance().executeOnIoPool(new Runnable() {
            @Override
            public void run() {
                final List<ReportEntry> entries = store.queryAll();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendList(entries, msg);
                    }
                });
            }
        }, 1);
    }

    /**
     * Resends each stored entry with its saved retry count. An entry whose count is below 5 is not
     * inserted again, only updated or deleted.
     */
    private void sendList(List<ReportEntry> entries, String msg) {
        if (!CollectionUtils.isNotEmpty(entries)) {
            return;
        }
        for (ReportEntry entry : entries) {
            new SendTask(entry, msg).executeOnExecutor(TaskExecutor.getInstance().getIoExecutor());
        }
    }

    public static Reporter getDefault() {
        return ReportSenderFactory.create();
    }

    @Override
    public void flush() {

    }

    /**
     * report发送
     */
    class SendTask extends AsyncTask<Void, Void, Void> {

        private final ReportEntry entry;

        private final String msg;

        private SendTask(ReportEntry entry, String msg) {
            this.entry = entry;
            this.msg = msg;
        }

        /**
         * 将 url 中的占位符替换为时间戳、msg 和设备 ID
         */
        private String replaceMacros(String url) {
            // Each placeholder kind is checked under two decoded markers, and both markers are
            // replaced by the same value. The msg and device-id replacements happen only when that
            // value is non-empty; otherwise the markers stay in the URL.
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(StringDecryptor.decode("")) || url.contains(StringDecryptor.decode(""))) { //时间戳 ms
                    // Read once, so both markers carry the same millisecond value.
                    long ts = System.currentTimeMillis();
                    url = url.replace(StringDecryptor.decode(""), String.valueOf(ts))
                            .replace(StringDecryptor.decode(""), String.valueOf(ts));
                }

                if ((url.contains(StringDecryptor.decode("")) || url.contains(StringDecryptor.decode(""))) && !TextUtils.isEmpty(msg)) {
                    url = url.replace(StringDecryptor.decode(""), msg)
                            .replace(StringDecryptor.decode(""), msg);
                }

                final String deviceId = DeviceIdUtils.getDeviceId();
                if ((url.contains(StringDecryptor.decode("")) || url.contains(StringDecryptor.decode(""))) && !TextUtils.isEmpty(deviceId)) {
                    url = url.replace(StringDecryptor.decode(""), deviceId)
                            .replace(StringDecryptor.decode(""), deviceId);
                }
            }
            return url;
        }

        /**
         * 检查 url 是否以支持的前缀开头
         */
        boolean isValidUrl(String url) {
            return !TextUtils.isEmpty(url) && (url.startsWith(StringDecryptor.decode("")) || url.startsWith(StringDecryptor.decode("")));
        }

        /**
         * 替换 url 中的 随机数（long） 和 时间戳
         */
        String replaceRandomMacros(String url) {
            // A new Random is created per call, and nextLong can be negative, so the inserted
            // number may carry a minus sign. The catch only prints the trace and returns the URL
            // as far as it was replaced.
            if (!TextUtils.isEmpty(url)) {
                try {
                    Random random = new Random();
                    long number = random.nextLong();
                    url = url.replace(StringDecryptor.decode(""), String.valueOf(number));
                    long ts = System.currentTimeMillis();
                    url = url.replace(StringDecryptor.decode(""), String.valueOf(ts));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return url;
        }

        /**
         * Each loop pass is one attempt. A count of 5 marks the first attempt and triggers an
         * insert. A success deletes the row; a failure lowers the count and either updates the row
         * or, at 0, deletes it. With five failures, the count goes 5 (inserted), then 4, 3, 2 and
         * 1 (updated), then 0 (deleted), so five requests are made in all.
         */
        @Override
        protected Void doInBackground(Void... params) {
            if (!AppListManager.isEnabled()) {
                return null;
            }
            // Invalid URLs return before any store call, so nothing is inserted or deleted for
            // them.
            if (!isValidUrl(entry.getUrl())) {
                return null;
            }
            //如果重试次数为0，则不进行发送和重试
            if (entry.getRetryCount() == 0) {
                store.delete(entry);
                return null;
            }

            while (entry.getRetryCount() > 0 && !isCancelled()) {
                // An exception anywhere in an attempt is caught after this block, and the loop
                // runs again with the count unchanged.
                try {

                    //如果重试次数为最大重试次数，则首次认为是一次新请求进行插入
                    if (entry.getRetryCount() == 5) {
                        store.insert(entry);
                    }

                    //网络不可用时插入，不重试
                    if (!NetworkUtils3.isNetworkAvailable(getContext())) {
                        return null;
                    }

                    // Placeholders are filled on every attempt from the stored URL, so each retry
                    // gets a new timestamp and, when enabled, a new random number.
                    String url = replaceMacros(entry.getUrl());
                    if (entry.isReplaceRandom()) {
                        url = replaceRandomMacros(url);
                    }

                    Response2<String> response = null;
                    // The request goes onto ImageManager's download queue with a retry policy
                    // built from 10000. future.get() blocks this background thread, and any throw
                    // from it leaves response null, which counts as a failed attempt.
                    final ResponseFuture<String> future = ResponseFuture.create();
                    final HttpRequest request = new HttpRequest(0, url, future);
                    request.setRetryPolicy(ImageManager.newBuilder().createRetryPolicy(10000))
                            .build(ImageManager.getInstance(getContext()).getDownloadQueue());

                    try {
                        response = future.get();
                    } catch (Throwable e) {
                    }

                    if (response != null && response.isSuccess()) {
                        store.delete(entry);
                        if (LogUtils2.isDebug()) {
                            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.getUrl());
                        }
                        return null;
                    } else {
                        if (LogUtils2.isDebug()) {
                            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.getUrl());
                        }
                    }

                    //如果重试后失败，次数置 -1
                    int retryCount = entry.getRetryCount();
                    retryCount--;
                    entry.setRetryCount(retryCount);

                    //如果重试次数到达最大限制，则从数据库删除，否则更新；
                    if (entry.getRetryCount() == 0) {
                        store.delete(entry);
                        if (LogUtils2.isDebug()) {
                            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + entry.getUrl());
                        }
                        return null;
                    }

                    // Saving the lowered count lets a later reportFromStore resume with the
                    // remaining attempts if this task is cancelled before finishing.
                    store.update(entry);
                } catch (Throwable e) {
                    //ignore
                }
            }

            return null;
        }
    }
}
