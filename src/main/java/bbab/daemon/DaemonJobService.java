package bbab.daemon;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import daltedex.bbase.daemon.core.DaemonConfigManager;
import daltedex.bbase.daemon.utils.LogUtils;

import app.telemetry.StringDecryptor;

public class DaemonJobService extends JobService
{

    private static final String TAG = StringDecryptor.decode("");
    private static final int MESSAGE_ID_TASK = 1;

    private Handler mHandler = new Handler(new Handler.Callback()
    {

        @Override
        public boolean handleMessage(Message msg)
        {
            DaemonConfigManager.instance().startPollingService(getApplicationContext());
            JobParameters jobParameters = (JobParameters) msg.obj;
            jobFinished(jobParameters, false);
            return true;
        }
    }
    );

    @Override
    public boolean onStartJob(JobParameters params)
    {
        LogUtils.i(TAG, StringDecryptor.decode(""));
        Message msg = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(msg);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        LogUtils.i(TAG, StringDecryptor.decode(""));
        mHandler.removeMessages(MESSAGE_ID_TASK);
        return false;
    }
}
