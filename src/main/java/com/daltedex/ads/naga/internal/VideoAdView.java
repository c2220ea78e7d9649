/*
 * Adds a video countdown, a delayed skip control, a sliding end bar and an end card to the ad
 * view. setData reads the skip delay and the end-card delay. updateCountdown, given the playback
 * position and duration, refreshes the countdown once per whole second and decrements both delays
 * each new second, showing the skip text and the end bar as each runs out. showEndCard hides the
 * playback controls, shows the end card and notifies an EndCardListener. The view and controller
 * fields must be assigned before these methods run.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.ads.naga.core.view.reward.EndCardView;
import com.daltedex.ads.naga.core.view.video.VideoView;
import com.daltedex.ads.naga.core.view.widget.AdLabel;

import java.util.List;

import app.telemetry.StringDecryptor;

public class VideoAdView extends AdView {

    /**
     * Starts at MAX_VALUE, so the first update always shows a value.
     */
    public int remainingSeconds = Integer.MAX_VALUE;
    public boolean skipEnabled = true;
    public boolean endCardShown;
    /**
     * Counts down once per new second; -1 disables skip entirely.
     */
    public int skipDelay;
    /**
     * Held in seconds and counted down the same way as skipDelay.
     */
    public int endCardDelay;
    public VideoView videoView;
    public EndCardView endCard;
    public TextView skipText;
    public TextView countdownText;
    public RelativeLayout endBar;
    public ImageView replayButton, soundButton;
    public ActionController actionController;
    public AdLabel adLabel;

    public VideoAdView(Context context) {
        super(context);
    }

    @Override
    public void markFinished() {
        super.markFinished();
        if (videoView != null) {
            videoView.destroy();
        }
        if (endCard != null) {
            endCard.destroy();
        }
    }

    @Override
    public void setData(AdData3 data) throws AdException {
        super.setData(data);
        skipDelay = adData.info.skipSettings.delay;
        // Only -1 disables skip; any other value, including 0, enables it.
        skipEnabled = skipDelay != -1;

        int delay = adData.settings.getInt(StringDecryptor.decrypt(""));
        // For example, a setting of 5500 ms gives 5 seconds, because integer division truncates.
        endCardDelay = delay / 1000;
    }

    public void updateCountdown(int pos, int dur) {
        // For example, pos 1200 and dur 5000 leave 3.8 seconds, which rounds up to 4.
        int remaining = (int) Math.ceil((dur - pos) / 1000.0);
        // Repeated calls within the same whole second do nothing, so the delays tick once per new
        // second, not once per call.
        if (remaining < remainingSeconds) {
            remainingSeconds = remaining;
            countdownText.setText(String.valueOf(remaining));
            countdownText.setVisibility(VISIBLE);

            if (skipEnabled) {
                // The decrement happens after the check. A delay of 2 checks 2, 1, then 0, showing
                // the skip text on the third new second, and the counter keeps dropping below zero
                // afterwards.
                if (skipDelay-- <= 0 && skipText.getVisibility() != VISIBLE) {
                    skipText.setVisibility(VISIBLE);
                }
            }
            // Raise the ad label above the ending bar once it is shown.
            if (endCardDelay-- <= 0 && endBar.getVisibility() != VISIBLE) {
                endBar.setVisibility(VISIBLE);
                // The bar slides up from one of its own heights below its final position.
                Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                        , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1
                        , Animation.RELATIVE_TO_SELF, 0);
                anim.setDuration(500);
                endBar.setAnimation(anim);

                // An 80dp margin places the label above the visible end bar.
                int margin = AdUtils.dpToPxInt(80, context);
                positionAdLabel(margin);
            }
        }
    }

    /**
     * Pins the label to the bottom end with an 8dp end margin and 8dp plus margin at the bottom;
     * without a label it does nothing. For example, a margin of 0 gives an 8dp bottom margin.
     */
    public final void positionAdLabel(int margin) {
        if (adLabel != null) {
            int top = AdUtils.dpToPxInt(8, context);
            FrameLayout.LayoutParams label = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT
                    , LayoutParams.WRAP_CONTENT);
            label.gravity = Gravity.END | Gravity.BOTTOM;
            label.setMargins(0, 0, top, top + margin);
            adLabel.setLayoutParams(label);
        }
    }

    public void showEndCard(boolean click) {
        endCardShown = true;

        replayButton.setVisibility(GONE);
        soundButton.setVisibility(GONE);

        // Reposition the skip text view.
        int width = AdUtils.dpToPxInt(52, context);
        int height = AdUtils.dpToPxInt(24, context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.END | Gravity.TOP;
        // Gives the skip text a 52x24dp box at the top end, 22dp from the top and 15dp from the
        // end.
        params.setMargins(0, AdUtils.dpToPxInt(22, context), AdUtils.dpToPxInt(15, context), 0);
        skipText.setLayoutParams(params);

        /* Hide the ending bar with a slide-out animation. */
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(500);
        endBar.setAnimation(anim);
        endBar.setVisibility(GONE);

        // Reposition the ad label.
        int delta = 0;
        // A margin of 0 drops the label back to 8dp because the end bar is hidden.
        positionAdLabel(delta);

        // Notifies the listener.
        if (listener instanceof EndCardListener) {
            EndCardListener callback = (EndCardListener) listener;
            // The click flag is passed through unchanged.
            callback.onEndCardShown(click);
        }

        // Release the action controller.
        if (actionController != null) {
            // The controller is released, but the field is not cleared.
            actionController.release();
        }

        /* Hide the countdown. */
        countdownText.setVisibility(GONE);

        // The skip text is shown here whatever skipEnabled or skipDelay say.
        skipText.setVisibility(VISIBLE);
        endCard.setVisibility(VISIBLE);

        videoView.setPlaceHolderVisibility(true);

        videoView.getController().setProgressVisibility(false);
        videoView.getController().setPlayButtonVisibility(false);
    }

    /**
     * These four static helpers give outside code access to the adData and touchPoints fields. The
     * two readers are identical, as are the two writers, which return the list they just assigned.
     */
    public static AdData3 peekAdData(VideoAdView x) {
            return x.adData;
            }

    public static AdData3 getAdData(VideoAdView x) {
            return x.adData;
            }

    public static List storeTouchPoints(VideoAdView x, List y) {
            return x.touchPoints = y;
            }

    public static List setTouchPoints(VideoAdView x, List y) {
            return x.touchPoints = y;
            }
}
