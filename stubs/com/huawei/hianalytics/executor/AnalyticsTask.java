// Stand-in for HiAnalytics' task type (com.huawei.hianalytics.executor.AnalyticsTask), which no registry serves: a
// unit of work its executors run.
package com.huawei.hianalytics.executor;

public interface AnalyticsTask extends Runnable {
}
