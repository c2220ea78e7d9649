/*
 * Shows one rewarded video ad in a full-screen activity and relays its events to the listener that
 * was attached to the ad. launch puts the ad in the static pendingAd and starts the activity;
 * onCreate takes and clears it, replaces the ad's listener with this activity while keeping the
 * original ListenerHolder, and hands the ad to AdPresenter. Later callbacks for load, show,
 * finish, reward check, error and close forward to the holder's adListener, and close and failure
 * finish the activity. The back key is consumed until onVideoFinished has run.
 */
package bbab.daemon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.daltedex.ads.naga.RewardedVideoAd;
import com.daltedex.ads.naga.internal.AdContext;
import com.daltedex.ads.naga.internal.AdData3;
import com.daltedex.ads.naga.internal.AdError2;
import com.daltedex.ads.naga.internal.AdEventTracker;
import com.daltedex.ads.naga.internal.AdInfo;
import com.daltedex.ads.naga.internal.AdPresenter;
import com.daltedex.ads.naga.internal.AdResult;
import com.daltedex.ads.naga.internal.AdView;
import com.daltedex.ads.naga.internal.ListenerHolder;
import com.daltedex.ads.naga.internal.ReportTask;
import com.daltedex.ads.naga.internal.RewardListener;
import com.daltedex.ads.naga.internal.RewardNotifier;
import com.daltedex.ads.naga.internal.RewardVideoView;
import com.daltedex.ads.naga.internal.ThreadPool;

import app.telemetry.StringDecryptor;

/**
 * Activity which displays video ads.
 */
public class RewardVideoActivity extends AppCompatActivity implements RewardListener, AdPresenter.ImpressionListener {
    /**
     * Set in onAdLoaded and marked finished in onDestroy.
     */
    public AdView adView;
    /**
     * The ad taken from pendingAd; its listener points at this activity while shown and is cleared
     * in onDestroy.
     */
    public AdContext adData;
    /**
     * The ad's original listener, kept so events can still be forwarded after the ad's listener is
     * replaced.
     */
    public ListenerHolder adWrapper;
    /**
     * Set once the video ends, completed or not; it gates the back key.
     */
    public boolean videoFinished;

    public static void launch(Context context, AdContext adItem) {
        if (adItem != null) {
            // Stamps the ad with the current elapsedRealtime in milliseconds under a decoded key;
            // onCreate stores another such stamp when the activity is created.
            String tfv = String.valueOf(SystemClock.elapsedRealtime());
            adItem.put(StringDecryptor.decode(""), tfv);
        }
        // The ad reaches the new activity through this static field rather than the Intent, so
        // only one pending ad is held; a second launch before onCreate replaces the first.
        pendingAd = adItem;
        final Intent intent = new Intent(context, RewardVideoActivity.class);
        // NEW_TASK lets the activity be started from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static AdContext pendingAd;

    @Override
    public void onRewardCheck(boolean filled) {
        RewardNotifier notifier = new RewardNotifier(this, adWrapper);
        final AdContext adData = this.adData;
        long requestTimeStamp = System.currentTimeMillis();
        if (adData == null) {
            return;
        }
        final AdData3 adData3 = adData.data;
        if (adData3 == null) {
            return;
        }
        final AdInfo info = adData3.info;
        if (info == null) {
            return;
        }
        // Reward amount and name come from the slot when it sets a positive amount and a non-empty
        // name, otherwise from the ad info; e.g. a slot with amount 0 falls back to
        // info.rewardAmount.
        if (adData.slot != null && adData.slot.rewardAmount > 0 && !TextUtils.isEmpty(adData.slot.rewardName)) {
            notifier.code = adData.slot.rewardAmount;
            notifier.adId = adData.slot.rewardName;
        } else {
            notifier.code = info.rewardAmount;
            notifier.adId = info.rewardName;
        }
        // An unfilled check reports no reward at once and runs no ReportTask.
        if (!filled) {
            notifier.notifyRewarded(false, notifier.adId, notifier.code);
            return;
        }
        // retryCount decides the steps: below 1 only a ReportTask runs on the thread pool; 1
        // notifies the reward now and also runs a ReportTask; 2 or more only notifies.
        if (info.retryCount < 1) {
            ThreadPool.executor.execute(new ReportTask(notifier, adData, requestTimeStamp));
        } else {
            notifier.notifyRewarded(true, notifier.adId, notifier.code);
            if (info.retryCount == 1) {
                ThreadPool.executor.execute(new ReportTask(notifier, adData, requestTimeStamp));
            }
        }
    }

    @Override
    public void onClicked() {
        ListenerHolder holder = adWrapper;
        if (holder != null) {
            holder.onAdClick();
        }
    }

    // Hide the title bar for this Activity and turn on the window flag for
    // fullscreen.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate, since window
        // features must be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // pendingAd is cleared right away so a later instance cannot pick up the same ad.
        adData = pendingAd;
        pendingAd = null;
        // Missing ad data, or a listener that is not a ListenerHolder, ends the activity with
        // INVALID_AD reported under code 100; adWrapper is still null at this point, so no
        // listener hears the dismissal.
        if (adData == null || adData.data == null || adData.data.info == null || !(adData
            .listener instanceof ListenerHolder)) {
            AdError2 code = AdError2.INVALID_AD;
            AdEventTracker.getInstance().reportRequestResult(100, code, adData);
            handleFailure(code);
            return;
        }
        // Orientation 1 gives landscape; any other value gives portrait.
        if (adData.data.info.orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        {
            String tfv = String.valueOf(SystemClock.elapsedRealtime());
            adData.put(StringDecryptor.decode(""), tfv);
        }
        adWrapper = (ListenerHolder) adData.listener;
        // From here on the ad's events arrive at this activity, which forwards them through
        // adWrapper.
        adData.listener = this;
        new AdPresenter(this).present(this, adData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the ad from calling back into the destroyed activity.
        if (adView != null) {
            adView.markFinished();
        }
        if (adData != null) {
            adData.listener = null;
        }
    }

    // Handles the user pressing the hardware back button. It is ignored
    // until the video has finished.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Until onVideoFinished has run, returning true consumes the back key and the activity
        // stays; afterwards back dismisses the ad, finishes and still passes the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!videoFinished) {
                return true;
            }
            ListenerHolder adWrapper = this.adWrapper;
            if (adWrapper != null && adWrapper.adListener != null) {
                adWrapper.adListener.onAdDismiss();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // following methods implement the ad event and presenter listener interfaces

    @Override
    public void onAdLoaded(AdResult result) {
        // The result view is cast to RewardVideoView, so any other view type throws
        // ClassCastException.
        adView = (RewardVideoView) result.getView();
        setContentView(adView);
    }

    @Override
    public void onVideoError() {
        ListenerHolder adWrapper = this.adWrapper;
        if (adWrapper != null && adWrapper.adListener != null) {
            adWrapper.adListener.onVideoError();
        }
    }

    @Override
    public void onAdError(AdError2 errorCode) {
        handleFailure(errorCode);
    }

    @Override
    public void onShown() {
        ListenerHolder adWrapper = this.adWrapper;
        if (adWrapper != null && adWrapper.adListener != null) {
            adWrapper.adListener.onAdExposed();
        }
    }

    @Override
    public void onVideoFinished(boolean completed) {
        // Set even when completed is false, so an interrupted video still unlocks the back key,
        // but only a completed one reports onVideoComplete.
        videoFinished = true;
        ListenerHolder adWrapper = this.adWrapper;
        if (adWrapper != null && completed && adWrapper.adListener != null) {
            adWrapper.adListener.onVideoComplete();
        }
    }

    @Override
    public void closeAd() {
        ListenerHolder adWrapper = this.adWrapper;
        if (adWrapper != null && adWrapper.adListener != null) {
            adWrapper.adListener.onAdDismiss();
        }
        finish();
    }

    /**
     * The holder's listener hears only onAdDismiss, not the error, and the activity finishes
     * whether or not a holder is set.
     */
    public void handleFailure(AdError2 errorCode) {
        ListenerHolder adWrapper = this.adWrapper;
        if (adWrapper != null) {
            StringDecryptor.decode("");
            int code = errorCode.code;
            StringDecryptor.decode("");
            String message = errorCode.message;
            RewardedVideoAd.AdListener listener = adWrapper.adListener;
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
        finish();
    }
}
