/*
 * Shows short toasts for download and install milestones: start, start failure, completion outcome
 * and a failed install. The other callbacks do nothing.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.widget.Toast;

import com.daltedex.ads.naga.R;

import java.io.File;

public class ToastDownloadListener implements AdEventListener
{
    public final Context context;

    public ToastDownloadListener(final Context context)
    {
        AdUtils.requireNonNull(context);
        // Keeps only the application context, so the listener does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStart(final String downloadId, AdTask task, final DownloadError error, File target)
    {

        // A null id means the download was not queued, and the error chooses the message.
        if(downloadId == null)
        {
            if(error != null)
            {
                // Ordinal 0 shows the no-network message and 1 the cannot-download message; a null
                // error or any other ordinal shows nothing.
                switch (error.ordinal())
                {
                    case 0:
                        AdUtils.showToast(context, context.getString(R.string.naga_no_network_msg), Toast.LENGTH_SHORT);
                        break;

                    case 1:
                        AdUtils.showToast(context, context.getString(R.string.naga_can_not_download), Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
        else
        {
            // A non-null id means the download was queued; any error passed with it is ignored.
            AdUtils.showToast(context, context.getString(R.string.naga_start_download), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onPaused(String downloadId, AdTask task, long current, long total, File target)
    {
    }

    @Override
    public void onCancelled(AdTask task)
    {
    }

    @Override
    public void onRetry(AdTask task)
    {
    }

    @Override
    public void onQueued(AdTask task)
    {
    }

    @Override
    public void onResume(String downloadId, AdTask task, long current, long total, File target)
    {
    }

    @Override
    public void onProgress(String downloadId, AdTask task, long current, long total, File target)
    {
    }

    @Override
    public void onFailed(AdTask task, AdFailure failure)
    {
    }

    @Override
    public void onStart(final String downloadId, AdTask task, File target)
    {
        // This overload has no error argument and always shows the start toast.
        AdUtils.showToast(context, context.getString(R.string.naga_start_download), Toast.LENGTH_SHORT);
    }

    @Override
    public void onInstallStarted(final AdTask task, final AdFileResult result, final File file, final String mime)
    {

    }

    @Override
    public void onInstall(final AdTask task, final AdFileResult result, final File file, final String mime)
    {
        // Only a failed install shows a toast; success is silent.
        if (!result.success)
        {
            AdUtils.showToast(context, context.getString(R.string.naga_apk_install_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onComplete(String downloadId, AdTask task, AdFailure failure)
    {
        // The completion result must be non-null; its success flag chooses between the succeeded
        // and failed messages.
        if(failure.success)
        {
            AdUtils.showToast(context, context.getString(R.string.naga_download_succeed), Toast.LENGTH_SHORT);
        }
        else
        {
            AdUtils.showToast(context, context.getString(R.string.naga_download_failed), Toast.LENGTH_SHORT);
        }
    }
}
