package cn.jiguang.alarm;

import android.content.Context;
import android.os.Message;

import app.telemetry.StringDecryptor;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.connect.HostPort;
import cn.jiguang.log.Logger2;
import cn.jiguang.scheduler.DelayedTask;

/**
 * Runs report and host tasks by mode and handles their timeout messages
 * <p>
 * 按模式执行上报与主机相关任务，并处理其超时消息
 */
final class EventReporter extends DelayedTask implements Runnable { 
    int reportCount;
    private Context context;
    private int mode;
    private final Object payload;
    
    /**
     * Constructor for Event Reporter with context, mode, and payload
     * <p>
     * 带有上下文、模式和载荷的事件报告器构造函数
     */
    EventReporter(Context context, int mode, Object payload) {
        this.context = context;
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Constructor for Event Reporter with context and payload
     * <p>
     * 带有上下文和载荷的事件报告器构造函数
     */
    EventReporter(Context context, Object payload) {
        this.context = context;
        this.payload = payload;
    }

    /**
     * Handle the message passed to the runnable in the handler
     * <p>
     * 处理调用 handler 时传递给 runnable 的消息
     *
     * @param message The message to be processed
     *                <p>
     *                要处理的消息
     */
    @Override
    public final void handleMessage(Message message) {
        if (message.what >= 60000) {
            if (this.payload instanceof HostPort) {
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                        .append(this.payload)
                        .toString());
                ReportManager.getInstance().onHostTimeout(this.context, (HostPort) this.payload, 0);
            }
        } else if (message.what >= 50000 && this.payload instanceof ReportRequest) {
            ReportRequest request = (ReportRequest) this.payload;
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(request)
                    .toString());
            ReportManager.getInstance().releaseHost(request.primary, request.priority);
            ReportManager.getInstance().sendReport(this.context, request);
        }
    }

    /**
     * Run the event reporter logic based on the set mode
     * <p>
     * 根据设置的模式运行事件报告器逻辑
     */
    @Override
    public final void run() {
        try {
            switch(this.mode) {
                case 1:
                    if (this.payload instanceof HostPort) {
                        ReportManager.getInstance().connectHost(this.context, (HostPort) this.payload);
                    }
                    break;
                case 2:
                    if (this.payload instanceof HostPort) {
                        ReportManager.getInstance().disconnectHost(this.context, (HostPort) this.payload);
                    }
                    break;
                case 3:
                    if (this.payload instanceof ReportRequest) {
                        ReportRequest request = (ReportRequest) this.payload;
                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                                .append(request)
                                .append(StringDecryptor.decode(""))
                                .append(this.reportCount)
                                .toString());
                        JCoreManager.onEvent(this.context, StringDecryptor.decode(""), 61, "", null, this.reportCount, request.json, request.data, request.type, request.file, request.keys, request.callback);
                    }
                    break;
                default:
            }
        } catch (Throwable e) {
        }
    }
}
