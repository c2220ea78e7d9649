/*
 * Turns an EventRequest into AppLog calls. The request is null-checked and validated, and its
 * optional header is pushed first. appName, channel and eventType are then packed into a
 * SimpleKeyValue and passed to AppLog.caz with the context and enabled flag.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.applog.AppLog;

public class EventSender {

    private static void reportHeader(HeaderInfo header) {
        // A null header skips this step; the key is sent only when it is non-empty, but name and
        // value are passed even when null.
        if (header != null) {
            String key = header.getHeaderKey();
            if (!TextUtils.isEmpty(key)) {
                AppLog.caz(key);
            }
            String headerName = header.getHeaderName();
            String headerValue = header.getHeaderValue();
            AppLog.caz(headerName, headerValue);
        }
    }

    /**
     * 上报事件
     */
    static void reportEvent(EventRequest request) {
        Preconditions2.checkNotNull(request, StringDecryptor.decode(""));
        request.validate();
        // 事件上报之前先设置header头信息
        reportHeader(request.getHeader());
        String appName = request.getAppName();
        String channel = request.getChannel();
        int eventType = request.getEventType();
        SimpleKeyValue simpleKeyValue = new SimpleKeyValue(appName, channel, eventType);
        Context context = request.getContext();
        boolean enabled = request.isEnabled();
        AppLog.caz(context, enabled, simpleKeyValue);
    }

}
