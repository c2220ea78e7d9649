package app.telemetry;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

public interface LagListener {
    /**
     * 分发开始回调
     */
    void onDispatchStart(long beginTime);

    /**
     * Looper 消息处理卡顿回调
     *
     * @param msgId         消息 ID
     * @param lagType       卡顿类型
     * @param stack         检测到的方法调用栈
     * @param cost          卡顿耗时（毫秒）
     */
    void onLagDetected(long msgId, LooperMonitor.LAG_TYPE lagType, StackTraceElement[] stack, double cost);
    void onMessage(int type, String log);

    /**
     * 分发结束回调
     * @param msgId   消息 ID
     */
    void onDispatchEnd(long msgId);
    /**
     * 状态改变回调
     */
    void onStateChanged(int beginTime);

    /**
     * 对方法类型进行分类
     *
     * @param stackTraceElement 方法栈追踪元素
     * @return 方法类型
     */
    LooperMonitor.METHOD_TYPE classifyMethod(StackTraceElement stackTraceElement);
}
