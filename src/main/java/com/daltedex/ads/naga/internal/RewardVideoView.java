/*
 * Shows a rewarded video ad. setData checks that the slot has a network URL, inflates the layout,
 * and forwards VideoView callbacks to the base AdViewCallbacks reporting methods. It then starts
 * loading a cover image and calls notifyReady. Once the video is prepared, applyVideoLayout
 * compares the video's aspect ratio with the screen's to decide whether to pin the video to the
 * top and show the cover. onResult stores the loaded bitmap. forceCover links the two, because the
 * bitmap may arrive before or after preparation.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.telemetry.StringDecryptor;
import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.core.view.video.VideoView;

public class RewardVideoView extends AdViewCallbacks implements LoadTask.Listener
{
    public ImageView                placeHolder;
    public Bitmap                   coverBitmap;

    public LoadTask loadTask;
    /**
     * Set by applyVideoLayout when the cover must appear even in orientation 1, so a bitmap that
     * arrives later is still shown.
     */
    public boolean forceCover = false;

    public RewardVideoView(Context context)
    {
        super(context);
    }

    /**
     * Example for orientation 1 on a 1080x1920 screen (ratio 0.5625). A 1280x720 video (ratio 1.78
     * ≥ 0.5625) forces the cover and pins the video to the top. A 720x1280 video forces the cover
     * because it is taller than wide, and is pinned too because 0.5625 ≥ 0.5625. In other
     * orientations only a taller-than-wide video whose ratio is at least the screen's is pinned,
     * and the cover is not forced. A zero height gives ratio 0, which never passes the ratio test.
     */
    public static void applyVideoLayout(final RewardVideoView video)
    {
        int videoWidth = ((VideoPlayer) video.videoView.getPlayer()).mediaPlayer.getVideoWidth();
        int videoHeight = ((VideoPlayer) video.videoView.getPlayer()).mediaPlayer.getVideoHeight();
        StringDecryptor.decode("");
        StringDecryptor.decode("");

        float ratio;
        if (videoHeight == 0)
        {
            ratio = 0f;
        }
        else
        {
            ratio = (float) videoWidth / videoHeight;
        }

        if (video.adInfo.meta.orientation == 1)
        {
            if (videoWidth < videoHeight)
            {
                video.forceCover = true;
                video.showPlaceHolder();
            }

            if (ratio >= (float) AdUtils.getScreenWidth(video.context) / AdUtils.getScreenHeight(video.context))
            {
                video.forceCover = true;
                video.showPlaceHolder();

                FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) video.videoView.getLayoutParams();
                videoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                video.videoView.setLayoutParams(videoParams);
            }
        }
        else
        {
            if (videoWidth < videoHeight)
            {
                if (ratio >= (float) AdUtils.getScreenWidth(video.context) / AdUtils.getScreenHeight(video.context))
                {
                    FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) video.videoView.getLayoutParams();
                    videoParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    video.videoView.setLayoutParams(videoParams);
                }
            }
        }

    }

    public static AdItem getListener(RewardVideoView video)
    {
        return video.listener;
    }

    @Override
    public void destroy()
    {
        // Any throwable from the base teardown or the cancel is swallowed. The load is cancelled
        // only while unfinished, and cancel(true) interrupts its worker thread.
        try
        {
            super.destroy();

            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                loadTask.cancel(true);
            }
        }
        catch (Throwable e)
        {
        }
    }

    public final void showPlaceHolder()
    {
        // Requires both the view and the bitmap. It is called from both onResult and
        // applyVideoLayout, so whichever runs last shows the cover. The visibility check keeps it
        // from resetting an already visible image.
        if (placeHolder != null && coverBitmap != null && placeHolder.getVisibility() != VISIBLE)
        {
            placeHolder.setVisibility(VISIBLE);
            placeHolder.setImageBitmap(coverBitmap);
        }
    }

    public final void loadPlaceHolder()
    {
        try
        {
            // A still-running earlier load is cancelled first, so at most one cover load is in
            // flight from here.
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
            {
                loadTask.cancel(true);
            }

            // rootView must already be inflated; setData calls this only after inflation. Failures
            // here are swallowed, so a missing cover never fails setup.
            placeHolder = rootView.findViewById(R.id.place_holder);

            loadTask = new LoadTask(1, true, this);
            // The slot's primary and backup URLs are both handed to the task.
            TaskExecutor.executeTask(loadTask, new String[] {
                adInfo.meta.slot.url, adInfo.meta.slot.backupUrl
            });
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void setData(final AdInfo data) throws AdException
    {
        super.setData(data);

        // An invalid slot is rejected before anything is inflated or recorded.
        if (adInfo.meta.slot == null || UrlParams.isNetworkUrl(adInfo.meta.slot.url) == false)
            throw new AdException(AdError2.INVALID_SLOT);

        try
        {
            // Records setup time as elapsedRealtime milliseconds in string form.
            session.put(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));

            rootView = LayoutInflater.from(context).inflate(R.layout.__naga__reward_1, this);
            videoView = this.rootView.findViewById(R.id.video_view);

             VideoView view = videoView
                                                         .setListener(new VideoCompleteListener() {
                                                            @Override
                                                            public void onVideoPrepared(int duration)
                                                            {
                                                                // Video dimensions are only reliable once prepared,
                                                                // so layout is decided here. Progress 0 is reported
                                                                // alongside the duration.
                                                                applyVideoLayout(RewardVideoView.this);
                                                                reportProgress(0, duration);
                                                            }

                                                            @Override
                                                            public void onVideoStart()
                                                            {
                                                                startPlayback();
                                                            }

                                                            @Override
                                                            public void onVideoBuffering()
                                                            {
                                                                videoView.getController().setProgressVisibility(true);
                                                                startPlayback();
                                                            }

                                                            @Override
                                                            public void onVideoProgress(int progress, int duration)
                                                            {
                                                                reportProgress(progress, duration);
                                                            }

                                                            @Override
                                                            public void onVideoError(int what, int error)
                                                            {
                                                                ((VideoPlayer) videoView.getPlayer()).pause();
                                                                // Playback is paused before the error is reported
                                                                // with code 4. Only a RewardListener additionally
                                                                // gets onVideoError.
                                                                reportError(4, "", "");

                                                                AdItem listener = getListener(RewardVideoView.this);
                                                                if (listener instanceof RewardListener)
                                                                    ((RewardListener) listener).onVideoError();
                                                            }

                                                            @Override
                                                            public void onVideoComplete()
                                                            {
                                                                completeAd(true);
                                                            }
                                                         });
            view.slot = adInfo.meta.slot;
            view.tracker = session;
            view.videoUrl = adInfo.data.url;
            view.init();

            loadPlaceHolder();

            notifyReady();
        }
        catch (Exception e)
        {
            // Any exception after the slot check, including an AdException thrown inside the try,
            // is reported as SETUP_FAILED. Exceptions from super.setData propagate unchanged
            // because it runs outside the try.
            throw new AdException(AdError2.SETUP_FAILED);
        }
    }

    @Override
    public void onResult(Bitmap bitmap)
    {
        // A null bitmap is ignored, and any earlier cover is kept.
        if (bitmap != null)
        {
            coverBitmap = bitmap;
            // Outside orientation 1 the cover shows as soon as it loads. In orientation 1 it waits
            // until applyVideoLayout sets forceCover.
            if (adInfo.meta.orientation != 1 || forceCover)
            {
                showPlaceHolder();
            }
        }
    }
}
