/*
 * Video view for an ad that wraps a MediaPlayerHolder and a VideoControllerView and reacts to
 * playback callbacks. It sizes the player, mask and controller to fit, records timestamped events
 * on adItem, sends tracking URL lists from callbackLists through PreloadTask, and forwards each
 * callback to every non-null VideoEventListener. Start, completion and quarter-progress lists are
 * copied and cleared when sent, so each fires once; pause and resume lists are sent on every
 * event. A placeholder bitmap from onResult stays shown until playback advances. Detaching
 * schedules release after one second unless the view is reattached. playerHolder, controllerView
 * and callbackLists must be set before the callbacks arrive.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public class VideoPlayerView extends FrameLayout implements PlaybackCallbacks, VideoEventListener, LoadTask.Listener {
    public AdItem adItem;
    public CallbackLists callbackLists;
    public Context context;
    public PlayerHolder playerHolder;
    public VideoControllerView controllerView;
    public List<VideoEventListener> listeners;
    public String url;
    public boolean started;
    public boolean loading;
    public boolean playing;
    public boolean released;
    /**
     * Values 1 and 2 make onPrepared start playback when the view is visible; any other value
     * leaves playback to the play button.
     */
    public int autoPlayMode;
    public LoadTask loadTask;
    public Bitmap placeHolderBitmap;
    public ImageView placeHolderView;
    public ImageView maskView;
    /**
     * Set once a placeholder BitmapTask has been launched from onPlaybackProgress, so at most one
     * such task is started for this view.
     */
    public boolean placeHolderLoading;

    /**
     * Read by hideControllerTask to decide whether the view came back before the delayed release
     * ran.
     */
    public boolean attached;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.listeners = new ArrayList<>();
    }

    @Override
    public void onPrepared(int duration) {
        StringDecryptor.decrypt("");

        // Fit-inside scaling takes the smaller of the width and height ratios. Example: a 1080x600
        // view with 1280x720 video gives scaleX 0.84375 and scaleY about 0.833, so the video is
        // laid out at roughly 1066 by 600, centered. A zero video dimension gives scale 0 and a
        // zero size.
        int playerViewWidth = getWidth();
        int playerViewHeight = getHeight();
        int videoWidth = ((MediaPlayerHolder) playerHolder).mediaPlayer.getVideoWidth();
        int videoHeight = ((MediaPlayerHolder) playerHolder).mediaPlayer.getVideoHeight();
        float scaleX = videoWidth == 0 ? 0 : playerViewWidth * 1.0f / videoWidth;
        float scaleY = videoHeight == 0 ? 0 : playerViewHeight * 1.0f / videoHeight;
        float scale = scaleX < scaleY ? scaleX : scaleY;
        final LayoutParams params = new FrameLayout.LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale));
        params.gravity = Gravity.CENTER;
        maskView.setLayoutParams(params);
        ((MediaPlayerHolder) playerHolder).getView().setLayoutParams(params);
        controllerView.getControllerView().setLayoutParams(params);

        // WRAP_CONTENT lets this view shrink to the scaled children instead of keeping its own
        // earlier size.
        ViewGroup.LayoutParams selfParams = getLayoutParams();
        selfParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        selfParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(selfParams);

        if (adItem != null) {
            adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(duration));
            adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
        }
        controllerView.setLoadingVisibility(false);
        controllerView.setPlayButtonVisibility(true);
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onPrepared(duration);
            }
        }
        // auto play modes 1 and 2 start playback once the view is on screen
        if ((autoPlayMode == 1 || autoPlayMode == 2) && ViewUtils.isAreaVisible(this, 1, 1)) {
            controllerView.setPlayButtonVisibility(false);
            ((MediaPlayerHolder) playerHolder).play();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Unchanged states return early, so listeners hear only real changes in loading.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        controllerView.setLoadingVisibility(this.loading);
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.setLoading(loading);
            }
        }
    }

    @Override
    public void onStart() {
        playing = true;
        ((MediaPlayerHolder) playerHolder).getView().setVisibility(View.VISIBLE);
        // Only the first onStart records the start event and sends startUrls; later calls count as
        // resumes and send resumeUrls each time without clearing them.
        if (started) {
            sendTrackingUrls(callbackLists.resumeUrls);
            for (VideoEventListener listener : listeners) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        } else {
            started = true;
            if (adItem != null) {
                adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
            }
            List<String> startUrls = callbackLists.startUrls;
            if (startUrls != null && !startUrls.isEmpty()) {
                // The list is copied before clearing, so the PreloadTask still gets the URLs while
                // the shared list is emptied, and each start URL is sent once.
                List<String> urls = new ArrayList<>(startUrls);
                callbackLists.startUrls.clear();
                sendTrackingUrls(urls);
            }
            for (VideoEventListener listener : listeners) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }

    @Override
    public void onStop() {
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    @Override
    public void onVideoComplete() {
        playing = false;
        // The event is recorded only when reportedEvents lacks it, so repeated completions keep
        // the first timestamp.
        if (adItem != null && !adItem.reportedEvents.containsKey(StringDecryptor.decrypt(""))) {
            adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
        }
        ((MediaPlayerHolder) playerHolder).getView().setVisibility(View.GONE);
        controllerView.showEndState();
        List<String> endUrls = callbackLists.completeUrls;

        if (endUrls != null && !endUrls.isEmpty()) {
            List<String> urls = new ArrayList<>(endUrls);
            callbackLists.completeUrls.clear();
            sendTrackingUrls(urls);
        }
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Reattaching within the delay, for example when the view is moved to another parent,
        // cancels the pending release.
        MainHandler.cancel(hideControllerTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // The one-second delay gives a short detach a chance to be undone before the player is
        // freed.
        MainHandler.postDelayed(hideControllerTask, 1000L);
    }

    public Runnable hideControllerTask = new Runnable() {
        @Override
        public void run() {
            // The released flag stops a second release from running after one has already
            // happened.
            if (!attached && !released) {
                release();
            }
        }
    };

    /**
     * Stops and frees the media player and nulls it, so seekTo then finds no player, and cancels
     * the load task if it has not finished. Any Throwable is swallowed, so the method never throws
     * to its caller, including the posted runnable.
     */
    public void release() {
        try {
            released = true;
            if (playerHolder != null) {
                MediaPlayerHolder holder = (MediaPlayerHolder) playerHolder;
                try {
                    if (holder.mediaPlayer != null) {
                        holder.prepareRelease();
                        holder.mediaPlayer.stop();
                        holder.mediaPlayer.release();
                        holder.mediaPlayer = null;
                    }
                } catch (Throwable ignored) {
                }
            }
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void seekTo(int progress) {
        if (playerHolder != null) {
            final MediaPlayer player = ((MediaPlayerHolder) playerHolder).mediaPlayer;
            if (player != null) {
                final int duration = player.getDuration();
                // progress is a percentage. Example: an 80000 ms duration and progress 25 seek to
                // 20000 ms. Multiplying before dividing keeps the integer result exact instead of
                // truncating the ratio to 0.
                final int desiredTime = ((duration * progress) / 100);
                player.seekTo(desiredTime);
            }
        }
    }

    @Override
    public void setMuted(boolean muted) {
        StringDecryptor.decrypt("");
        if (playerHolder != null) {
            ((MediaPlayerHolder) playerHolder).setMuted(muted);
        }
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        StringDecryptor.decrypt("");
        // With isPlaying false, or with no holder, control falls to the pause branch, which itself
        // does nothing when there is no holder.
        if (isPlaying && playerHolder != null) {
            ((MediaPlayerHolder) playerHolder).play();
        } else {
            if (playerHolder != null) {
                ((MediaPlayerHolder) playerHolder).pause();
            }
        }
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        StringDecryptor.decrypt("");
    }

    @Override
    public void onBufferUpdate(int bufferingProgress, int total) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (adItem != null) {
            // The recorded buffering string combines both counters with the current started flag,
            // so it shows whether buffering happened before or after the first start.
            String loadInfo = StringDecryptor.decrypt("") + bufferingProgress + StringDecryptor.decrypt("") + total
                    + StringDecryptor.decrypt("") + started + StringDecryptor.decrypt("");
            adItem.recordEvent(StringDecryptor.decrypt(""), loadInfo);
        }
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onBufferUpdate(bufferingProgress, total);
            }
        }
    }

    @Override
    public void onPause() {
        playing = false;
        // Pause URLs are sent on every pause and are not cleared, unlike the one-shot lists.
        sendTrackingUrls(callbackLists.pauseUrls);
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * Reports the 25%, 50% and 75% progress marks once each.
     */
    @Override
    public void onPlaybackProgress(int currentTime, int total) {

        // On the first tick with time past zero while the placeholder is showing, the placeholder
        // and mask are hidden and the first-frame event is recorded once. For non-square videos,
        // one bitmap task also starts on the placeholder bitmap.
        if (currentTime > 0 && placeHolderView != null && placeHolderView.getVisibility() == VISIBLE) {
            if (adItem != null) {
                if (adItem.findEvent(StringDecryptor.decrypt("")) == null) {
                    adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
                }
            }
            setPlaceHolderVisibility(false);
            if (!isSquareVideo() && !placeHolderLoading) {
                if (placeHolderView != null && placeHolderBitmap != null) {
                    placeHolderLoading = true;
                    BitmapTaskRunner.executeTask(new BitmapTask(new PlaceHolderLoader(this)), new Bitmap[]{placeHolderBitmap});
                }
            }
            setMaskVisibility(false);
        }

        controllerView.updateProgress(currentTime, total);
        List<String> runnableUrls = null;
        // Marks are tested from highest down with integer math, and only the highest one reached
        // is handled on each tick. Example: with total 40000 and currentTime 21000, 84000 is below
        // 120000, but 42000 reaches 40000, so the 50% branch runs.
        if (currentTime * 4 >= total * 3) {
            if (adItem != null && !adItem.reportedEvents.containsKey(StringDecryptor.decrypt(""))) {
                adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
            }
            List<String> urls = callbackLists.progress75Urls;
            if (urls != null && !urls.isEmpty()) {
                runnableUrls = new ArrayList<>(urls);
                callbackLists.progress75Urls.clear();
            }
        } else if (currentTime * 2 >= total) {
            if (adItem != null && !adItem.reportedEvents.containsKey(StringDecryptor.decrypt(""))) {
                adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
            }
            List<String> urls = callbackLists.progress50Urls;
            if (urls != null && !urls.isEmpty()) {
                runnableUrls = new ArrayList<>(urls);
                callbackLists.progress50Urls.clear();
            }
        } else if (currentTime * 4 >= total) {
            if (adItem != null && !adItem.reportedEvents.containsKey(StringDecryptor.decrypt(""))) {
                adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
            }
            List<String> urls = callbackLists.progress25Urls;
            if (urls != null && !urls.isEmpty()) {
                runnableUrls = new ArrayList<>(urls);
                callbackLists.progress25Urls.clear();
            }
        }


        // sendTrackingUrls ignores null, so ticks that reach no new mark send nothing.
        sendTrackingUrls(runnableUrls);
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onPlaybackProgress(currentTime, total);
            }
        }
    }

    @Override
    public void onReady() {
        if (adItem != null) {
            adItem.recordEvent(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));
        }
        for (VideoEventListener listener : listeners) {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // A null bitmap leaves the placeholder as it was.
        if (bitmap == null) {
            return;
        }
        placeHolderBitmap = bitmap;
        // The placeholder is shown only if playback has not started yet.
        if (started) {
            setPlaceHolderVisibility(false);
        } else {
            setPlaceHolderVisibility(true);
        }
        placeHolderView.setImageBitmap(placeHolderBitmap);
        // Sizing waits for the pre-draw pass so getWidth and getHeight hold laid-out values; it
        // uses the same fit rule as onPrepared, then calls onReady and removes itself, so it runs
        // once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int bitmapWidth = placeHolderBitmap.getWidth();
                int bitmapHeight = placeHolderBitmap.getHeight();
                int playerViewWidth = getWidth();
                int playerViewHeight = getHeight();

                float scaleX = bitmapWidth == 0 ? 0 : playerViewWidth * 1.0f / bitmapWidth;
                float scaleY = bitmapHeight == 0 ? 0 : playerViewHeight * 1.0f / bitmapHeight;
                float scale = scaleX < scaleY ? scaleX : scaleY;

                LayoutParams params = new FrameLayout.LayoutParams((int) (bitmapWidth * scale), (int) (bitmapHeight * scale));
                params.gravity = Gravity.CENTER;
                placeHolderView.setLayoutParams(params);
                maskView.setLayoutParams(params);

                onReady();

                // Removing a listener from an observer that is no longer alive throws
                // IllegalStateException, hence the check.
                if (getViewTreeObserver().isAlive()) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    public void setMaskVisibility(boolean visible) {
        if (maskView != null) {
            maskView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setPlaceHolderVisibility(boolean visible) {
        if (placeHolderView != null) {
            placeHolderView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public Bitmap getPlaceHolderBitmap() {
        return placeHolderBitmap;
    }

    /**
     * Returns true only when every field in this chain matches; a null anywhere along it gives
     * false.
     */
    public boolean isSquareVideo() {
        if (this.adItem != null && this.adItem.info != null
                && this.adItem.info.status == 4 && this.adItem.info.meta != null
                && this.adItem.info.meta.ratioW == 1 && this.adItem.info.meta.ratioH == 1
                && this.adItem.info.viewability != null && this.adItem.info.viewability.state == 0) {
            return true;
        }
        return false;
    }

    /**
     * Each non-empty list gets its own PreloadTask; null or empty lists send nothing.
     */
    public void sendTrackingUrls(List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            (new PreloadTask(urls)).execute();
        }
    }

}
