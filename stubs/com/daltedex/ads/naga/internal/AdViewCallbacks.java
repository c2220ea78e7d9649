// Stand-in for the naga ad SDK's base of its video ad views (served by no registry): an AdView holding the ad item, its
// root and video views; playback events go to the video's state; the end of the video goes to a reward listener, which
// checks the reward itself (this grants none).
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
}
