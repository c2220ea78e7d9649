package bbab.daemon;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;

import daltedex.bbase.daemon.core.DaemonConfigManager;

import app.telemetry.StringDecryptor;

public class DaemonJobService2 extends JobService {
    private static final int BBASE_JOB_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 1;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        DaemonConfigManager.instance().startPollingService(getApplicationContext());
        scheduleJob();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    // Schedules the next run of this job so polling keeps going.
    private void scheduleJob() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(StringDecryptor.decode(""));
        if (jobScheduler != null) {
            try {
                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(this, DaemonJobService2.class));
                builder.setPersisted(true);
                builder.setRequiresCharging(false);
                builder.setRequiresDeviceIdle(false);
                builder.setMinimumLatency(3000L);
                builder.setOverrideDeadline(10000L);
                jobScheduler.schedule(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
