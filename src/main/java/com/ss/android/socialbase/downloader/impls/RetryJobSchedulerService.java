/*
 * Retries downloads through the platform JobScheduler. scheduleRetry builds a job whose id is the
 * download id and whose target is this service. When the system runs that job, onStartJob logs the
 * job id and hands it to RetryScheduler.onRetryMessage. Because the job id equals the download id,
 * each download has at most one pending retry job: any older one is cancelled before the new one
 * is scheduled.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import app.telemetry.AppContextHolder;
import app.telemetry.DownloadLogger;
import app.telemetry.RetryScheduler;
import app.telemetry.StringDecryptor;

public class RetryJobSchedulerService extends JobService {

    public RetryJobSchedulerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params != null) {
            int jobId = params.getJobId();
            DownloadLogger.info(StringDecryptor
                    .decode(""), StringDecryptor.decode("") + jobId);
            RetryScheduler.getInstance().onRetryMessage(jobId);
        }
        // Returning false tells the system the work is done once this returns, so jobFinished is
        // never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job that was stopped early.
        return false;
    }

    public static void scheduleRetry(DownloadInfo info, long delayMills, boolean onlyWifi, int errorType) {
        // A null info or a delay of zero or less schedules nothing.
        if (info == null || delayMills <= 0) {
            return;
        }
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringDecryptor.decode(""));
            if (jobScheduler == null) {
                return;
            }
            try {
                // An earlier job for the same download is removed first; if that fails, the error
                // is printed and scheduling still goes ahead.
                jobScheduler.cancel(info.getDownloadId());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            long delay;
            long expire;
            // The caller's delay, plus a deadline 60 s later, is used only for a nonzero errorType
            // where any network is allowed or errorType is 2. For example, delay 5000, onlyWifi
            // false and errorType 1 give latency 5000 and deadline 65000, so the job runs by then
            // even if the network is missing. Every other case waits 1 s with no deadline and runs
            // only once the network type is met.
            if (errorType != 0 && (!onlyWifi || errorType == 2)) {
                delay = delayMills;
                expire = 60000 + delay;
            } else {
                delay = 1000;
                expire = 0;
            }
            JobInfo.Builder builder = new JobInfo.Builder(
                    info.getDownloadId(),
                    new ComponentName(context.getPackageName(),
                            RetryJobSchedulerService.class.getName()))
                    .setMinimumLatency(delay)
                    .setRequiredNetworkType(onlyWifi ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(false);
            if (expire > 0) {
                builder.setOverrideDeadline(expire);
            }
            int ret = jobScheduler.schedule(builder.build());
            // A result of zero or less means the job was not accepted; it is only logged as a
            // warning.
            if (ret <= 0) {
                DownloadLogger.warn(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("") + ret);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
