// Stand-in for the naga ad SDK's base of its video ad views (served by no registry): an AdView holding the ad item, its
// root and video views; playback events go to the video's state; the end of the video goes to a reward listener, which
// checks the reward itself (this grants none); its end card replays the video and keeps the touch points.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;

import com.daltedex.ads.naga.core.view.video.VideoView;

public class AdViewCallbacks extends AdView {
    public AdInfo adInfo;
    public View rootView;
    public VideoView videoView;
    public boolean ready;
    public boolean playing;
    public boolean completed;
    public int progress;
    public int duration;
    public int errorCode;

    public AdViewCallbacks(Context context) {
        super(context);
    }

    public void setData(AdInfo data) throws AdException {
        if (data == null) {
            throw new AdException(AdError2.INVALID_AD);
        }
        adInfo = data;
    }

    public void notifyReady() {
        ready = true;
    }

    public void startPlayback() {
        playing = true;
    }

    public void reportProgress(int progress, int duration) {
        this.progress = progress;
        this.duration = duration;
    }

    public void reportError(int code, String what, String extra) {
        errorCode = code;
        playing = false;
    }

    public void completeAd(boolean finished) {
        completed = finished;
        playing = false;
        if (listener instanceof RewardListener) {
            ((RewardListener) listener).onVideoFinished(finished);
            ((RewardListener) listener).onRewardCheck(finished);
        }
    }

    public void destroy() {
        playing = false;
        if (videoView != null) {
            videoView.release();
        }
    }

    /** Plays the video again from its end card. */
    public static void replayCard(AdViewCallbacks view) {
        view.completed = false;
        view.startPlayback();
    }

    public static void reportTouchPoints(AdViewCallbacks view, java.util.List<Integer> touchPoints) {
        view.touchPoints = touchPoints;
    }

    public static void reportEndCard(AdViewCallbacks view, java.util.List<Integer> touchPoints) {
        view.touchPoints = touchPoints;
    }

    public static android.content.Context contextForActive(AdViewCallbacks view) {
        return view.context;
    }

    public static android.content.Context contextForPaused(AdViewCallbacks view) {
        return view.context;
    }

    public static AdData3 adDataOf(AdViewCallbacks view) {
        return view.adData;
    }
}
