/*
 * Plays one ad video through a MediaPlayerWrapper and keeps a ControlPanel, progress state and
 * listener callbacks in step with it. Player events come back as messages on a SafeHandler and are
 * handled in handleMsg, which updates positions, loading state and first-frame timing, and calls
 * the subclass hooks. Starting playback is queued until both the panel's render view and a surface
 * are ready; the surface callbacks then run the queue. After a start, a self-reposting task polls
 * position and duration, and a timeout task is armed while buffering and cancelled by the ready,
 * error and info messages. Network changes can pause playback and show a traffic tip, and
 * release() tears down the player, the panel and all pending handler work.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.video.media.VideoUtils;
import com.bytedance.sdk.openadsdk.core.video.model.VideoParams;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.ControlPanel;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.FullScreenListener;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoController;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoListener;
import com.bytedance.sdk.openadsdk.core.video.player.MediaPlayerWrapper;
import com.bytedance.sdk.openadsdk.core.video.renderview.VideoRenderView;
import com.bytedance.sdk.openadsdk.core.widget.TrafficTipView;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;
import com.bytedance.sdk.openadsdk.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.utils.SafeHandler;
import com.bytedance.sdk.openadsdk.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * Subclasses give the player type and react to size events, readiness, first frame and pause or
 * resume between first frame and readiness; this class implements the controller, the panel's
 * listener callbacks and the handler callback.
 */
public abstract class AbstractVideoPlayer implements VideoController, VideoListener, SafeHandler.Callback {

    /**
     * Held weakly so the player does not keep an Activity alive; message handling, seeking and
     * fullscreen all stop early once the context has been collected.
     */
    public final WeakReference<Context> contextRef;
    public final AdRequest adRequest;

    /**
     * Gets timeout, completion, error and progress callbacks; set to null by release() so nothing
     * is reported after teardown.
     */
    private VideoController.Callback progressListener;
    /**
     * Created lazily in playVideo with the shared handler so its events arrive in handleMsg; set
     * to null in release(), and most methods check for null before using it.
     */
    private MediaPlayerWrapper mediaPlayer;
    /**
     * Passes messages to handleMsg through the Callback interface and also runs the timeout,
     * duration and polling tasks, so all of them run on its thread.
     */
    private final SafeHandler handler = new SafeHandler(this);

    /**
     * Length in milliseconds; message 108 sets it only with a positive value, and it stays 0 until
     * then, which makes seek progress 0.
     */
    public long duration;
    private long startTime = 0L;
    /**
     * Snapshot taken in pause() from getPlayPosition(), so it includes positionOffset.
     */
    public long pausePosition;
    /**
     * Wall-clock milliseconds from the start of playback to the ready message; reset to 0 by each
     * playVideo call, so an error before readiness reports 0.
     */
    private long loadDuration = 0L;
    /**
     * Target computed while the seek bar is dragged and used when the drag ends, not the progress
     * value passed to onSeekStop.
     */
    private long seekProgress;
    /**
     * Last reported position in milliseconds, without positionOffset.
     */
    private long currentPosition = 0L;
    /**
     * Highest position seen so far; every writer except updateProgress and onVideoReady keeps it
     * as a running maximum, so seeking back never lowers it.
     */
    private long maxPosition = 0L;

    /**
     * Set once the first frame is seen (info code 3 on API 17 and later, message 305 before that),
     * so the first-frame hooks and loadCostTime fire at most once.
     */
    private boolean playStarted = false;
    /**
     * Set by the first ready message; while the first frame has been seen but this is still false,
     * pause and resume also call the pending hooks.
     */
    private boolean prepared = false;
    /**
     * Stored as passed to setSoundOn; when true, a click on the video pauses playback.
     */
    private boolean soundOn = true;

    /**
     * Kept in sync by setMute and playVideo and passed negated as the sound argument to every
     * start call.
     */
    private boolean silent = false;
    /**
     * Added to the player's position and buffered position in getPlayPosition and
     * getBufferedPosition.
     */
    private long positionOffset = 0;

    /**
     * True after a network switch paused playback and showed the traffic tip; cleared when the
     * tip's continue action is taken or the network type becomes 4.
     */
    private boolean pausedByNetwork = false;
    /**
     * Set when the traffic tip's continue action is chosen; after that, network changes no longer
     * pause playback.
     */
    private boolean manuallyPaused = false;
    /**
     * Set true by the ready message and writable through setStarted.
     */
    private boolean started = false;

    /**
     * Extra values merged into the maps built by buildLoadParams and buildPlayParams.
     */
    protected Map<String, Object> extraMap = null;

    /**
     * Elapsed-realtime baseline set by message 314 and used to compute loadCostTime at the first
     * frame.
     */
    protected long prepareStartTime = 0;
    /**
     * Milliseconds from message 314 to the first frame, passed to the load stats.
     */
    protected long loadCostTime = 0;
    /**
     * True when the URL passed to playVideo does not start with a fixed prefix.
     */
    protected boolean isRemote = false;

    /**
     * Tracks buffering from info codes: 701 sets it; 702 or 3 clears it.
     */
    private boolean buffering = false;

    private boolean canAutoPlay = true;
    /**
     * Computed from the request's unique key and used as the lookup key for the type-3 timeout.
     */
    private int adKey;
    /**
     * Set by the surface and texture callbacks; runWhenReady also requires the panel's render view
     * to be ready.
     */
    private boolean surfaceReady;
    private ControlPanel controlPanel;
    /**
     * View group the control panel attaches to, and which fitVideoSize resizes.
     */
    private final ViewGroup container;

    /**
     * Asks the player to report its duration; posted 100 ms after a start so the duration message
     * 108 can arrive before polling begins.
     */
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                mediaPlayer.requestDuration();
            }
        }
    };

    /**
     * Armed by scheduleTimeout when buffering starts, and removed by the ready, error, first-frame
     * and 306 messages and by release().
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.onTimeout();
            }
        }
    };

    /**
     * Requests the position every 200 ms and the duration only while it is still unknown; results
     * come back as messages 109 and 108.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                if (duration <= 0) {
                    mediaPlayer.requestDuration();
                }
                mediaPlayer.requestPosition();
            }
            // Reposts itself regardless of player state, so only stopProgressUpdates or release()
            // ends the loop.
            handler.postDelayed(this, 200);
        }
    };

    /**
     * Chooses where scheduleTimeout reads its timeout from: 1 and 2, 3, or any other value.
     */
    protected abstract int getPlayerType();

    /**
     * Receives message 303's arg1 and arg2 on error, and (308, 0) for message 308.
     */
    protected abstract void onSizeEvent(int what, int extra);

    /**
     * Called once, from the first ready message, before progress is moved to the end.
     */
    protected abstract void onPrepared();

    /**
     * Flipped by toggleFullScreen and cleared by onBackClick; reported to the fullscreen listener.
     */
    private boolean fullscreen = false;
    /**
     * Called by pause() only when the first frame has been seen but the ready message has not
     * arrived.
     */
    protected abstract void onPausePending();

    /**
     * Called by resume() and notifyResume() under the same condition as onPausePending.
     */
    protected abstract void onResumePending();

    /**
     * First-frame hook for API 17 and later, fired on info code 3 after loadCostTime is set.
     */
    protected abstract void onFirstFrame();

    /**
     * First-frame hook for older API levels, fired on message 305 instead.
     */
    protected abstract void onFirstFrameLegacy();

    /**
     * Held weakly so the listener's owner can be collected.
     */
    private WeakReference<FullScreenListener> fullScreenListenerRef;
    /**
     * Start tasks waiting for a surface; created on first use and emptied by flushPendingTasks.
     */
    private ArrayList<Runnable> pendingTasks;

    /**
     * One intent action pauses playback; another re-checks the network type and may pause and show
     * the traffic tip.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringDecryptor.decode("").equals(action)) {
                pause();
            } else if (StringDecryptor.decode("").equals(action)) {
                onNetworkChanged(context);
            }
        }
    };

    /**
     * Last network type seen, set in the constructor; onNetworkChanged acts only when the type
     * differs.
     */
    private int networkType = 1;
    /**
     * Decides whether info code 3 or message 305 marks the first frame.
     */
    private final boolean isApi17OrLater;

    /**
     * adRequest must not be null here because the ad key is taken from it; it is also assigned
     * before initControlPanel, which passes it to the panel.
     */
    protected AbstractVideoPlayer(Context context, ViewGroup rootView, AdRequest request) {
        networkType = NetworkUtils3.getNetworkType(context);
        container = rootView;
        contextRef = new WeakReference<>(context);
        adRequest = request;
        initControlPanel(context);
        adKey = AdUtils.toAdKey(adRequest.getUniqueKey());
        boolean apiReady = Build.VERSION.SDK_INT >= 17;
        isApi17OrLater = apiReady;
    }

    /**
     * Inflates the panel layout with the application context and no parent, then registers this
     * player as both the panel's listener and its controller.
     */
    private void initControlPanel(Context context) {
        EnumSet<NativeVideoView.Feature> features = EnumSet.noneOf(NativeVideoView.Feature.class);
        features.add(NativeVideoView.Feature.DEFAULT);
        features.add(NativeVideoView.Feature.EXTENDED);
        View root = LayoutInflater.from(context.getApplicationContext())
                .inflate(ResourceUtils.getLayoutId(context, StringDecryptor.decode("")), null, false);
        controlPanel = new ControlPanel(context.getApplicationContext(), root, true, features, adRequest, this);
        controlPanel.setVideoController(this);
    }

    /**
     * Returns false for an empty URL or when startPlayback throws, otherwise true; the actual
     * start may still wait for a surface. Each call resets, lays out and reattaches the panel, and
     * reuses an existing player.
     */
    @Override
    public boolean playVideo(String videoUrl, String formatTag, int totalDuration, int width, List<String> urls,
                             String extraFlag, long startPosition, boolean muted) {
        LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        isRemote = !videoUrl.startsWith(StringDecryptor.decode(""));
        silent = muted;

        // A positive start position seeds the playhead; e.g. 5000 with maxPosition 3000 sets both
        // to 5000, while 0 keeps the earlier currentPosition.
        if (startPosition > 0) {
            currentPosition = startPosition;
            long safePos = currentPosition;
            maxPosition = maxPosition > safePos ? maxPosition : safePos;
        }

        if (controlPanel != null) {
            controlPanel.reset();
            controlPanel.prepareViews();
            controlPanel.initLayout(totalDuration, width);
            controlPanel.attachTo(container);
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayerWrapper(handler);
        }

        // Cleared so an error reported before this start becomes ready carries a load time of 0.
        loadDuration = 0L;
        try {
            startPlayback(videoUrl);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public MediaPlayerWrapper getPlayer() {
        return mediaPlayer;
    }

    @Override
    public ControlPanel getControlPanel() {
        return controlPanel;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setCurrentPosition(long position) {
        currentPosition = position;
        maxPosition = maxPosition > currentPosition ? maxPosition : currentPosition;
    }

    @Override
    public void setSoundOn(boolean mute) {
        soundOn = mute;
        controlPanel.setSoundOn(soundOn);
    }

    @Override
    public boolean isPausedByNetwork() {
        return pausedByNetwork;
    }

    @Override
    public void setPositionOffset(long offset) {
        positionOffset = offset;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long length) {
        duration = length;
    }

    @Override
    public long getPlayDuration() {
        return getPlayer() == null ? 0 : getPlayer().getPlayDuration();
    }

    @Override
    public long getPlayPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition() + positionOffset;
    }

    @Override
    public void setMute(boolean mute) {
        silent = mute;
        if (mediaPlayer != null) {
            mediaPlayer.setMute(mute);
        }
    }

    @Override
    public long getBufferedPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getBufferedPosition() + positionOffset;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void setStarted(boolean value) {
        started = value;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public void setCanAutoPlay(boolean auto) {
        canAutoPlay = auto;
    }

    @Override
    public int getMaxPercent() {
        return VideoUtils.percent(maxPosition, duration);
    }

    @Override
    public void setExtraMap(Map<String, Object> extras) {
        extraMap = extras;
    }

    /**
     * Sets the data source first, with the URL, the response's cache key when a response exists,
     * the ad key and type 1, and then queues the start until the surface is ready.
     */
    private void startPlayback(String url) throws Exception {
        if (mediaPlayer != null) {
            VideoParams params = new VideoParams();
            params.url = url;
            if (adRequest != null) {
                if (adRequest.getAdResponse() != null) {
                    params.cacheKey = adRequest.getAdResponse().getCacheKey();
                }
                params.adKey = String.valueOf(AdUtils.toAdKey(adRequest.getUniqueKey()));
            }
            params.type = 1;
            mediaPlayer.setDataSource(params);
        }

        // Set here and again inside the start task, so loadDuration is measured from the actual
        // start.
        startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url)) {
            controlPanel.setCoverVisibility(8);
            controlPanel.setCoverVisibility(0);

            Runnable startRunnable = new Runnable() {
                @Override
                public void run() {
                    startTime = System.currentTimeMillis();
                    controlPanel.setSeekProgress(0);
                    // Both branches call start with currentPosition; a position of 0 starts from
                    // the beginning, otherwise playback resumes where playVideo or an earlier run
                    // left it.
                    if (mediaPlayer != null && currentPosition == 0L) {
                        mediaPlayer.start(true, 0, !silent);
                    } else if (mediaPlayer != null) {
                        mediaPlayer.start(true, currentPosition, !silent);
                    }
                    if (handler != null) {
                        handler.postDelayed(hideControlsTask, 100);
                    }
                    startProgressUpdates();
                }
            };

            // Starting waits until the render surface is available.
            runWhenReady(startRunnable);
        }
    }

    /**
     * Types 1 and 2 turn a seconds setting into milliseconds (10 becomes 10000); type 3 uses the
     * per-ad-key value as is; other types use 5 ms.
     */
    private void scheduleTimeout() {
        int type = getPlayerType();
        int timeoutMs;
        if (type == 2 || type == 1) {
            timeoutMs = AppContext.getSettings().getVideoTimeoutSeconds() * 1000;
        } else if (type == 3) {
            timeoutMs = AppContext.getSettings().getVideoTimeout(String.valueOf(adKey));
        } else {
            timeoutMs = 5;
        }
        // Removed before posting so only one timeout is ever pending.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeoutMs);
    }

    /**
     * Removes any pending poll first so repeated starts don't stack loops; the first poll runs
     * after 800 ms, later ones every 200 ms.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        handler.postDelayed(progressUpdater, 800);
    }

    private void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void setFullScreenListener(FullScreenListener listener) {
        fullScreenListenerRef = new WeakReference<>(listener);
    }

    /**
     * Runs on message 302: cancels the timeout, hides loading, reports load time and percent, and
     * may show the end card. The first time only, it calls onPrepared and moves progress and both
     * positions to the full duration.
     */
    private void onVideoReady(int what) {
        if (!isContextAlive()) {
            return;
        }
        if (controlPanel == null) {
            return;
        }

        handler.removeCallbacks(timeoutTask);
        controlPanel.hideLoading();

        // Wall-clock time since the start task ran; 0 startTime is never used because
        // startPlayback sets it first.
        loadDuration = System.currentTimeMillis() - startTime;
        if (progressListener != null) {
            progressListener.onComplete(loadDuration, VideoUtils.percent(currentPosition, duration));
        }

        if (AdUtils.isEndCardEnabled(adRequest)) {
            controlPanel.showEndCard(adRequest, contextRef, true);
        }

        if (!prepared) {
            onPrepared();
            prepared = true;
            updateProgress(duration, duration);
            maxPosition = currentPosition = duration;
        }
        started = true;
    }

    private boolean isContextAlive() {
        return contextRef != null && contextRef.get() != null;
    }

    /**
     * Runs the task at once when the panel's render view and a surface are both ready; otherwise
     * queues it for the next surface callback.
     */
    private void runWhenReady(Runnable task) {
        if (task == null) {
            return;
        }
        boolean surfaceReadyState = controlPanel.isRenderViewReady();
        if (surfaceReadyState && surfaceReady) {
            task.run();
        } else {
            queueRunnable(task);
        }
    }

    private void queueRunnable(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
    }

    /**
     * Runs tasks over a copy so a task may queue more without a concurrent-modification error,
     * then empties the list.
     */
    private void flushPendingTasks() {
        if (pendingTasks == null) {
            return;
        }
        if (pendingTasks.isEmpty()) {
            return;
        }
        for (Runnable current : new ArrayList<>(pendingTasks)) {
            current.run();
        }
        pendingTasks.clear();
    }

    @Override
    public void setCallback(VideoController.Callback callback) {
        progressListener = callback;
    }

    /**
     * Records the offset-adjusted position before pausing the player.
     */
    @Override
    public void pause() {
        pausePosition = getPlayPosition();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (!prepared && playStarted) {
            onPausePending();
        }
    }

    /**
     * Hides the traffic tip and end view, starts again at currentPosition with false as the first
     * argument where startFrom passes true, and restarts polling.
     */
    @Override
    public void resume() {
        if (controlPanel != null) {
            controlPanel.reset();
            controlPanel.hideTrafficTip();
            controlPanel.hideEndView();
        }
        if (mediaPlayer != null) {
            mediaPlayer.start(false, currentPosition, !silent);
            startProgressUpdates();
        }
        if (!prepared && playStarted) {
            onResumePending();
        }
    }

    /**
     * Calls only the subclass hook, without touching the player.
     */
    public void notifyResume() {
        if (!prepared && playStarted) {
            onResumePending();
        }
    }

    /**
     * Moves the playhead and starts the player there; e.g. startFrom(2000) with maxPosition 9000
     * plays from 2000 and leaves the maximum at 9000.
     */
    public void startFrom(long position) {
        currentPosition = position;
        long safePos = currentPosition;
        maxPosition = maxPosition > safePos ? maxPosition : safePos;

        if (controlPanel != null) {
            controlPanel.reset();
        }

        if (mediaPlayer != null) {
            mediaPlayer.start(true, currentPosition, !silent);
            startProgressUpdates();
        }
    }

    /**
     * The player is released and set to null first so any task that still runs finds no player;
     * then every pending handler task and message is dropped and the listener is cleared.
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (controlPanel != null) {
            controlPanel.release();
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(hideControlsTask);
            handler.removeCallbacksAndMessages(null);
            stopProgressUpdates();
        }
        progressListener = null;
    }

    @Override
    public void close(boolean stopLoading) {
        release();
    }

    @Override
    public void destroy() {
        release();
    }

    /**
     * Ignores messages once the panel is gone or the context has been collected, so no UI is
     * touched after the host goes away.
     */
    @Override
    public void handleMsg(Message msg) {
        if (controlPanel == null || msg == null) {
            return;
        }
        if (contextRef == null) {
            return;
        }
        if (contextRef.get() == null) {
            return;
        }

        switch (msg.what) {
            // Position report: e.g. maxPosition 8000 and a report of 6000 sets currentPosition to
            // 6000, keeps the maximum at 8000 and updates the panel and listener.
            case 109: {
                if (msg.obj instanceof Long) {
                    currentPosition = (Long) msg.obj;
                    long safe = (Long) msg.obj;
                    maxPosition = maxPosition > safe ? maxPosition : safe;
                    updateProgress(currentPosition, duration);
                }
                break;
            }
            case 108: {
                // Only a positive Long is taken as the duration.
                if (msg.obj instanceof Long && (Long) msg.obj > 0) {
                    duration = (Long) msg.obj;
                }
                break;
            }
            case 302: {
                onVideoReady(msg.what);
                break;
            }
            // Error: the subclass gets the codes first, then the timeout and loading view are
            // cleared and the listener gets the load time and the percent played.
            case 303: {
                onSizeEvent(msg.arg1, msg.arg2);
                handler.removeCallbacks(timeoutTask);
                if (controlPanel != null) {
                    controlPanel.hideLoading();
                }
                if (progressListener != null) {
                    progressListener.onError(loadDuration, VideoUtils.percent(currentPosition, duration));
                }
                break;
            }
            case 304: {
                // MediaPlayer info codes: 3 first frame rendered, 701 buffering started, 702 buffering ended
                int code = msg.arg1;
                if (controlPanel != null) {
                    if (code == 3 || code == 702) {
                        controlPanel.hideLoading();
                        handler.removeCallbacks(timeoutTask);
                        buffering = false;
                    } else if (code == 701) {
                        controlPanel.showLoading();
                        scheduleTimeout();
                        buffering = true;
                    }
                }
                // On API 17 and later the first info code 3 is the first frame: load cost is
                // measured from message 314 and the hook fires once.
                if (isApi17OrLater && code == 3 && !playStarted) {
                    loadCostTime = SystemClock.elapsedRealtime() - prepareStartTime;
                    onFirstFrame();
                    playStarted = true;
                }
                break;
            }
            case 305: {
                if (handler != null) {
                    handler.removeCallbacks(timeoutTask);
                }
                // Before API 17 this message marks the first frame instead of info code 3.
                if (!isApi17OrLater && !playStarted) {
                    loadCostTime = SystemClock.elapsedRealtime() - prepareStartTime;
                    onFirstFrameLegacy();
                    playStarted = true;
                }
                if (controlPanel != null) {
                    controlPanel.hideLoading();
                }
                break;
            }
            case 306: {
                handler.removeCallbacks(timeoutTask);
                if (controlPanel != null) {
                    controlPanel.hideLoading();
                }
                break;
            }
            // Requests with DSP type 0 use the slot-orientation layout; all others go through
            // fitVideoSize's ratio checks.
            case 311: {
                if (adRequest != null && adRequest.getDspType() == 0) {
                    fitVideoToScreen();
                } else {
                    fitVideoSize();
                }
                break;
            }
            case 314: {
                try {
                    ((Boolean) msg.obj).booleanValue();
                } catch (Throwable ignored) {
                }
                // Marks the start of loading for the loadCostTime measurement.
                prepareStartTime = SystemClock.elapsedRealtime();
                break;
            }
            case 308: {
                onSizeEvent(308, 0);
                break;
            }
        }
    }

    /**
     * Returns false only when the context, render view, player, platform MediaPlayer and request
     * are all present, the request has no material and its weight is not 1; any other case makes
     * fitVideoSize do nothing.
     */
    private boolean isVideoUnavailable() throws Throwable {
        boolean shouldBlock = true;
        if (contextRef != null
                && contextRef.get() != null
                && getRenderView() != null
                && mediaPlayer != null
                && mediaPlayer.getMediaPlayer() != null
                && adRequest != null
                && adRequest.getMaterial() == null
                && adRequest.getWeight() != 1) {
            shouldBlock = false;
        }
        return shouldBlock;
    }

    /**
     * When slot orientation and video shape disagree, applyVideoLayout scales the video; otherwise
     * the render view and container get an exact 9:16 or 16:9 size, or the full screen size.
     */
    private void fitVideoSize() {
        Throwable error;
        try {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode("") + adRequest.getAdSlot());
            if (isVideoUnavailable()) {
                return;
            }
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            int[] screen = ViewUtils.getScreenSize(AppContext.getContext());
            MediaPlayer mp = mediaPlayer.getMediaPlayer();
            int orientation = adRequest.getSlotType();
            // Slot type 15 is taken as portrait; any other slot type is laid out as landscape.
            boolean isPortrait = orientation == 15;
            float screenWidth = screen[0];
            float screenHeight = screen[1];
            float videoWidth = mp.getVideoWidth();
            float videoHeight = mp.getVideoHeight();

            // The flag passed on is whether the video is wider than tall, not the slot
            // orientation, so a 1280x720 video in a portrait slot is scaled to screen width.
            if ((isPortrait && videoWidth > videoHeight) || (!isPortrait && videoWidth < videoHeight)) {
                if (videoWidth > videoHeight) {
                    LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    applyVideoLayout(screenWidth, screenHeight, videoWidth, videoHeight, true);
                    return;
                }
                LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                applyVideoLayout(screenWidth, screenHeight, videoWidth, videoHeight, false);
                return;
            }

            float videoRatio = videoWidth / videoHeight;
            float screenRatio = screenWidth / screenHeight;
            float portraitRatio = 9f / 16f;
            float landscapeRatio = 16f / 9f;

            LogUtils2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + screenHeight + StringDecryptor.decode("") + screenWidth);
            LogUtils2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + videoHeight + StringDecryptor.decode("") + videoWidth);
            LogUtils2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + videoRatio + StringDecryptor.decode("") + screenRatio
                            + StringDecryptor.decode("") + portraitRatio
                            + StringDecryptor.decode("") + landscapeRatio);

            boolean needAdjust = false;
            // Exact float comparison: a 720x1280 video gives 0.5625, equal to 9/16; on a 1080x2340
            // screen (ratio about 0.46) the size becomes 1316.25 by 2340.
            if (isPortrait) {
                if (screenRatio < portraitRatio && videoRatio == portraitRatio) {
                    videoWidth = (9 * screenHeight) / 16;
                    videoHeight = screenHeight;
                    needAdjust = true;
                }
            } else {
                if (screenRatio > landscapeRatio && videoRatio == landscapeRatio) {
                    videoHeight = (9 * screenWidth) / 16;
                    videoWidth = screenWidth;
                    needAdjust = true;
                }
            }

            LogUtils2.info(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + videoHeight + StringDecryptor.decode("") + videoWidth);

            if (!needAdjust) {
                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + screenHeight + StringDecryptor.decode("") + screenWidth);
                videoWidth = screenWidth;
                videoHeight = screenHeight;
            }

            // Casting truncates, so 1316.25 becomes 1316 pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) videoWidth, (int) videoHeight);
            // 13 is RelativeLayout.CENTER_IN_PARENT
            params.addRule(13);

            if (getRenderView() != null) {
                if (getRenderView() instanceof TextureView) {
                    ((TextureView) getRenderView()).setLayoutParams(params);
                } else if (getRenderView() instanceof SurfaceView) {
                    ((SurfaceView) getRenderView()).setLayoutParams(params);
                }
                // The container is resized to the same size only when it already has layout
                // params.
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                if (containerParams != null) {
                    containerParams.height = (int) videoHeight;
                    containerParams.width = (int) videoWidth;
                    container.setLayoutParams(containerParams);
                }
            }
            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (Throwable t) {
            error = t;
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""), error);
        }
    }

    /**
     * Used for DSP type 0: passes the slot orientation straight to applyVideoLayout with the
     * screen and video sizes, and logs any failure instead of throwing.
     */
    private void fitVideoToScreen() {
        try {
            if (contextRef != null && contextRef.get() != null) {
                if (getRenderView() != null) {
                    if (mediaPlayer != null && mediaPlayer.getMediaPlayer() != null && adRequest != null) {
                        int orientation = adRequest.getSlotType();
                        boolean isPortrait = orientation == 15;
                        int[] screen = ViewUtils.getScreenSize(AppContext.getContext());
                        float screenWidth = screen[0];
                        float screenHeight = screen[1];
                        MediaPlayer mp = mediaPlayer.getMediaPlayer();
                        applyVideoLayout(screenWidth, screenHeight, mp.getVideoWidth(), mp.getVideoHeight(), isPortrait);
                        LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                }
            }
        } catch (Throwable t) {
            LogUtils2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
        }
    }

    /**
     * Uses the ad response's size when the player reports none and gives up if that is also
     * missing. Portrait scales only a wide video to screen width: 1080 wide and a 1280x720 video
     * give 1080 by 607. Landscape scales only a tall video to screen height.
     */
    private void applyVideoLayout(float screenWidth, float screenHeight, float videoWidth, float videoHeight, boolean isPortrait) {
        try {
            LogUtils2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + screenWidth + StringDecryptor.decode("") + screenHeight);
            LogUtils2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + videoHeight + StringDecryptor.decode("") + videoWidth);
            if (videoWidth <= 0 || videoHeight <= 0) {
                videoWidth = adRequest.getAdResponse().getWidth();
                videoHeight = adRequest.getAdResponse().getHeight();
            }
            if (videoHeight <= 0 || videoWidth <= 0) {
                return;
            }

            RelativeLayout.LayoutParams params;
            if (isPortrait) {
                // A video taller than wide keeps its current layout in portrait mode.
                if (videoWidth < videoHeight) {
                    return;
                }
                LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                float scaledHeight = (screenWidth * videoHeight) / videoWidth;
                params = new RelativeLayout.LayoutParams((int) screenWidth, (int) scaledHeight);
                params.addRule(13);
            } else {
                // A video wider than tall keeps its current layout in landscape mode.
                if (videoWidth > videoHeight) {
                    return;
                }
                LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                float scaledWidth = (screenHeight * videoWidth) / videoHeight;
                params = new RelativeLayout.LayoutParams((int) scaledWidth, (int) screenHeight);
                params.addRule(13);
            }

            // Only the render view is resized here; the container keeps its size.
            if (getRenderView() != null) {
                if (getRenderView() instanceof TextureView) {
                    ((TextureView) getRenderView()).setLayoutParams(params);
                } else if (getRenderView() instanceof SurfaceView) {
                    ((SurfaceView) getRenderView()).setLayoutParams(params);
                }
            }
        } catch (Throwable t) {
            LogUtils2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
        }
    }

    /**
     * Three cases: a playing video pauses and shows the controls; a video that is neither playing
     * nor paused is restarted at currentPosition with the panel reattached; a paused one resumes.
     */
    @Override
    public void onPlayPauseClick(NativeVideoView dir, View view) {
        if (mediaPlayer != null && isContextAlive()) {
            boolean playing = mediaPlayer.isPlaying();
            if (playing) {
                pause();
                controlPanel.setPlayState(true, false);
                controlPanel.showControls();
            } else if (!mediaPlayer.isPaused()) {
                if (controlPanel != null) {
                    controlPanel.attachTo(container);
                }
                startFrom(currentPosition);
                if (controlPanel != null) {
                    controlPanel.setPlayState(false, false);
                }
            } else {
                resume();
                if (controlPanel != null) {
                    controlPanel.setPlayState(false, false);
                }
            }
        }
    }

    /**
     * Polling restarts before the seek; the target is the seekProgress from the last drag update,
     * and the progress only decides, through the panel, whether the controls are reset.
     */
    @Override
    public void onSeekStop(NativeVideoView dir, int progress) {
        if (mediaPlayer == null) {
            return;
        }
        startProgressUpdates();
        seekTo(seekProgress, canDisplay(progress));
    }

    /**
     * Polling stops during the drag so position reports don't move the bar under the finger.
     */
    @Override
    public void onSeekStart(NativeVideoView dir, int progress) {
        if (mediaPlayer != null) {
            stopProgressUpdates();
        }
        if (controlPanel != null) {
            controlPanel.showControls();
        }
    }

    /**
     * Scales bar progress to milliseconds using the bar maximum from a resource; e.g. 50 of 100
     * with a 30000 ms duration gives 15000. With an unknown duration the target is 0.
     */
    @Override
    public void onSeekProgressChanged(NativeVideoView dir, int progress, boolean fromUser) {
        if (!isContextAlive()) {
            return;
        }
        Context context = contextRef.get();
        long progressMs = (long) (progress * duration * 1.0f / ResourceUtils.getInteger(context, StringDecryptor.decode("")));
        seekProgress = duration > 0 ? (int) progressMs : 0;
        if (controlPanel != null) {
            controlPanel.showSeekTime(seekProgress);
        }
    }

    /**
     * Writes both values directly without raising maxPosition, so callers such as onVideoReady set
     * the maximum themselves.
     */
    private void updateProgress(long played, long total) {
        currentPosition = played;
        duration = total;
        controlPanel.updateTime(played, total);
        int percent = VideoUtils.percent(currentPosition, duration);
        controlPanel.updatePercent(percent);
        // Listener exceptions are logged so they cannot break message handling.
        try {
            if (progressListener != null) {
                progressListener.onProgressUpdate(played, total);
            }
        } catch (Throwable t) {
            LogUtils2.info(StringDecryptor.decode(""), StringDecryptor.decode(""), t);
        }
    }

    @Override
    public void onFullScreenClick(NativeVideoView dir, View view) {
        toggleFullScreen(dir, view, false, false);
    }

    /**
     * The flag flips before the Activity check, so with a non-Activity context the state changes
     * but orientation, panel and listener stay untouched. The second argument picks reverse
     * landscape (8) over landscape (0).
     */
    public void toggleFullScreen(NativeVideoView dir, View view, boolean portraitOnly, boolean isAdFeedback) {
        if (!isContextAlive()) {
            return;
        }
        boolean newFullscreen = !fullscreen;
        setFullscreenState(newFullscreen);

        Context context = contextRef.get();
        if (!(context instanceof Activity)) {
            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        if (newFullscreen) {
            setOrientation(portraitOnly ? 8 : 0);
            if (controlPanel != null) {
                controlPanel.enterFullScreen(container);
                controlPanel.setTopBarVisible(false);
            }
        } else {
            setOrientation(1);
            if (controlPanel != null) {
                controlPanel.exitFullScreen(container);
                controlPanel.setTopBarVisible(false);
            }
        }

        // The listener gets the new state after the orientation and panel have been switched.
        FullScreenListener listener = fullScreenListenerRef != null ? fullScreenListenerRef.get() : null;
        if (listener != null) {
            listener.onFullScreenChanged(fullscreen);
        }
    }

    /**
     * Orientation 0 or 8 counts as landscape and clears the fullscreen window flag; any other
     * value sets it. A failure to set the orientation is ignored and the flags are still applied.
     */
    public void setOrientation(int orientation) {
        if (!isContextAlive()) {
            return;
        }
        boolean isLandscape = orientation == 0 || orientation == 8;
        Context ctx = contextRef.get();
        if (!(ctx instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) ctx;
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable ignored) {
        }
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (!isLandscape) {
            activity.getWindow().setFlags(1024, 1024);
        } else {
            activity.getWindow().clearFlags(1024);
        }
    }

    /**
     * Releases the panel, then closes, which runs the full release.
     */
    @Override
    public void onCloseClick(NativeVideoView dir, View view) {
        if (controlPanel != null) {
            controlPanel.release();
        }
        close(true);
    }

    /**
     * With sound on, a click pauses. The play state and controls toggle only for a video click
     * with sound off and a player that is not idle. Controls are then shown, and hidden again at
     * once if the player is still playing.
     */
    @Override
    public void onVideoClick(NativeVideoView dir, View view, boolean isVideoClick, boolean ignoreUrl) {
        if (soundOn) {
            pause();
        }
        if (isVideoClick && !soundOn && !isPlayerIdle()) {
            controlPanel.setPlayState(!isPlaying(), false);
            controlPanel.toggleControls(ignoreUrl, true, false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            controlPanel.showControls();
            controlPanel.hideControls();
        } else {
            controlPanel.showControls();
        }
    }

    /**
     * In fullscreen, goes back to portrait and the embedded panel without notifying the fullscreen
     * listener; otherwise closes the player.
     */
    @Override
    public void onBackClick(NativeVideoView dir, View view) {
        if (fullscreen) {
            setFullscreenState(false);
            if (controlPanel != null) {
                controlPanel.exitFullScreen(container);
            }
            setOrientation(1);
            return;
        }
        close(true);
    }

    @Override
    public void onShareClick(NativeVideoView dir, View view) {
        onShare(dir, view, false);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onShare(NativeVideoView dir, View view, boolean fromFullScreen) {
    }

    @Override
    public void onReportClick(NativeVideoView dir, View view) {
    }

    private void setFullscreenState(boolean value) {
        fullscreen = value;
    }

    @Override
    public void onSurfaceChanged(NativeVideoView dir, SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The surface counts as ready even without a player, but queued start tasks run only when a
     * player exists to receive the display.
     */
    @Override
    public void onSurfaceCreated(NativeVideoView dir, SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setDisplay(holder);
        flushPendingTasks();
    }

    /**
     * Returns null once the context has been collected or the panel is gone, which the layout code
     * treats as nothing to resize.
     */
    private VideoRenderView getRenderView() {
        if (contextRef == null || contextRef.get() == null || controlPanel == null) {
            return null;
        }
        VideoRenderView renderView = controlPanel.getRenderView();
        return renderView;
    }

    /**
     * From now on runWhenReady queues tasks until a new surface arrives.
     */
    @Override
    public void onSurfaceDestroyed(NativeVideoView dir, SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Same handling as onSurfaceCreated for a TextureView-backed render view.
     */
    @Override
    public void onSurfaceTextureAvailable(NativeVideoView dir, SurfaceTexture surfaceTexture) {
        surfaceReady = true;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setSurfaceTexture(surfaceTexture);
        flushPendingTasks();
    }

    @Override
    public void onSurfaceTextureDestroyed(NativeVideoView dir, SurfaceTexture surfaceTexture) {
        surfaceReady = false;
    }

    /**
     * Reads the player directly, so the player must exist.
     */
    public boolean isPlayerIdle() {
        return mediaPlayer.isIdle();
    }

    /**
     * Resets the panel and end view, starts at -1 and then resets the player; maxPosition is
     * unchanged because -1 never exceeds it.
     */
    @Override
    public void restart() {
        if (controlPanel != null) {
            controlPanel.hideControls();
            controlPanel.reset();
        }
        if (controlPanel != null) {
            controlPanel.hideEndView();
        }
        startFrom(-1);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Resets the controls first when asked, then seeks to the position in milliseconds.
     */
    private void seekTo(long position, boolean refreshControls) {
        if (mediaPlayer == null) {
            return;
        }
        if (refreshControls) {
            resetControls();
        }
        mediaPlayer.seekTo(position);
    }

    private boolean canDisplay(int progress) {
        return controlPanel.canSeekTo(progress);
    }

    /**
     * Returns the panel to its start-of-playback look: empty progress, play button and top bar
     * hidden, controls hidden, views prepared.
     */
    private void resetControls() {
        if (controlPanel != null) {
            controlPanel.setSeekProgress(0);
            controlPanel.setPlayButtonVisible(false, false);
            controlPanel.setTopBarVisible(false);
            controlPanel.hideControls();
            controlPanel.prepareViews();
        }
    }

    /**
     * Continue resumes and sets manuallyPaused, so later network changes no longer pause playback;
     * pause and close map directly to pause() and close().
     */
    @Override
    public void onTrafficTipAction(TrafficTipView.Action event, String payload) {
        switch (event) {
            case PAUSE:
                pause();
                break;
            case CLOSE:
                close(true);
                break;
            case CONTINUE:
                resume();
                pausedByNetwork = false;
                manuallyPaused = true;
                break;
            default:
                break;
        }
    }

    /**
     * For network types other than 0 and 4, pauses, marks the pause as network-caused and shows
     * the traffic tip, returning the tip's result or true without a panel or request. Type 4
     * clears the flag and hides the tip; type 0 changes nothing. Both return true.
     */
    private boolean onNetworkSwitch(int reason) {
        int current = NetworkUtils3.getNetworkType(AppContext.getContext());
        boolean noConnection = (current == 4 || current == 0);
        if (!noConnection) {
            pause();
            pausedByNetwork = true;
            manuallyPaused = false;
            return controlPanel == null || adRequest == null || controlPanel.showTrafficTip(reason, adRequest.getAdResponse());
        }
        if (current == 4) {
            pausedByNetwork = false;
            ControlPanel panel = controlPanel;
            if (panel != null) {
                panel.hideTrafficTip();
            }
        }
        return true;
    }

    /**
     * Does nothing while the type is unchanged; the new type is stored even when a manual continue
     * suppressed the switch handling.
     */
    private void onNetworkChanged(Context context) {
        if (!isContextAlive()) {
            return;
        }
        int newType = NetworkUtils3.getNetworkType(context);
        if (networkType == newType) {
            return;
        }
        if (!manuallyPaused) {
            onNetworkSwitch(2);
        }
        networkType = newType;
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Extras are added first and load stats second, so a stats key overrides an extra with the
     * same name.
     */
    protected Map<String, Object> buildLoadParams() {
        Map<String, Object> params = new HashMap<>();
        if (extraMap != null) {
            for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String, Object> loadStats = AdUtils.buildLoadStats(loadCostTime, adRequest, getPlayer());
        if (loadStats != null) {
            for (Map.Entry<String, Object> entry : loadStats.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    /**
     * Play stats are added first and extras second, so here an extra overrides a stats key with
     * the same name, the opposite of buildLoadParams.
     */
    protected Map<String, Object> buildPlayParams() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> playStats = AdUtils.buildPlayStats(adRequest, getPlayDuration(), getPlayer());
        if (playStats != null) {
            for (Map.Entry<String, Object> entry : playStats.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        if (extraMap != null) {
            for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    /**
     * Accepts the callback without storing it.
     */
    @Override
    public void setStateCallback(VideoController.StateCallback callback) {
    }

    /**
     * Accepts the value without storing it.
     */
    @Override
    public void setInFeed(boolean inFeed) {
    }
}
