/*
 * Starts and steers app process monitoring by forwarding to separate monitors. start hands the
 * same context and report config to the background-stat monitor, the lag monitor, the
 * process-stats reporter and the alive monitor. Foreground and background events drive the lag
 * monitor, and pause and resume drive the background-stat monitor.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.colibrow.daltedex.monitorcompat2.backgroundmonitor.BackgroundStatMonitor;

/**
 * 应用进程监控器
 */
public class AppMonitor2 {
    private boolean started = false;

    private AppMonitor2() {

    }

    /**
     * Holder idiom: the JVM builds the instance once, thread-safely, when getInstance first loads
     * this class.
     */
    static final class InstanceHolder {
        private static AppMonitor2 instance = new AppMonitor2();
    }

    public static AppMonitor2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 启动监控
     */
    public void start(Context context, ReportConfig reporter) {

        BackgroundStatMonitor.caz().caz(context, reporter);
        LagMonitorManager.getInstance().start(context, reporter);
        // One LaunchCounter is created here and passed to both the process-stats reporter and the
        // alive monitor, so both receive the same counter object.
        LaunchCounter launchCounter = new LaunchCounter(context, reporter);
        ProcessStatsReporter.init(context, reporter, launchCounter);
        AliveMonitor.init(context, reporter, launchCounter);
    }

    /**
     * 停止监控
     */
    public void pause() {
        BackgroundStatMonitor.caz().cba();
    }

    public void resume() {
        BackgroundStatMonitor.caz().cay();
    }

    /**
     * 跟踪页面切换情况
     */
    public void trackActivity(Activity activity) {
        ActivityTracker4.getInstance().trackActivity(activity);
    }


    /**
     * 应用进程由后台切换到前台时调用
     */
    public void onAppForeground() {

        LagMonitorManager.getInstance().resumeMonitor();
    }

    /**
     * 应用进程由前台切到后台时调用
     */
    public void onAppBackground() {
        LagMonitorManager.getInstance().scheduleStop();
    }

    public boolean isStarted() {
        return started;
    }

}
