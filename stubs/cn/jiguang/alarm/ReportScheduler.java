// Stand-in for JPush core's sender of small reports over its edge channel (cn.jiguang.alarm.ReportScheduler),
// which no registry serves: the edge hosts come from JPush's server, which can't be had here, so no host is known;
// a scheduled request goes back unsent (-1) to ReportUploader.handleResult, which tries HTTP and tells the callback.
package cn.jiguang.alarm;

import android.content.Context;

import java.io.File;
import java.util.Set;

import org.json.JSONObject;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache.ReportUploader;

public final class ReportScheduler {
    private static final ReportScheduler INSTANCE = new ReportScheduler();

    private ReportScheduler() {
    }

    public static ReportScheduler getInstance() {
        return INSTANCE;
    }

    public static ReportRequest createRequest(Context context, JSONObject json, byte[] data, int encryptKey, File file,
                                              Set<String> keys, ReportCallBack callback) {
        ReportRequest request = new ReportRequest();
        request.json = json;
        request.data = data;
        request.type = encryptKey;
        request.file = file;
        request.keys = keys;
        request.callback = callback;
        return request;
    }

    public void schedule(Context context, ReportRequest request) {
        ReportUploader.handleResult(context, -1, request.json, request.data, request.type, request.file, request.keys,
                request.callback);
    }
}
