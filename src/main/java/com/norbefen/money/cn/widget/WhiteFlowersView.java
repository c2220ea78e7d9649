/*
 * Inflates a layout with one container and fifteen flower views, then builds looping
 * ObjectAnimators for them. The container gets a 0-to-360 animation over twice the duration and a
 * reversing 1.0-to-0.7 animation on two properties, and each flower gets a reversing two-property
 * animation toward its own offset. The running flag makes start and stop no-ops when repeated.
 * stop stores the spin animator's play time, and start seeks every animator to that time, so
 * animation resumes rather than restarting.
 */
package com.norbefen.money.cn.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.norbefen.money.cn.R;

import java.util.ArrayList;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.UnitUtils;

/**
 * A view showing 15 animated white flowers.
 */
public final class WhiteFlowersView extends FrameLayout {

    public static final Companion companion = new Companion();
    /**
     * Base period in milliseconds: the spin animator runs for twice this, and the pulse and flower
     * animators run for this and then reverse.
     */
    private static long duration = 10000;

    private final LinearInterpolator interpolator = new LinearInterpolator();

    private View flowersMain;
    private final ArrayList<View> flowerViews = new ArrayList<>();

    private ObjectAnimator spinAnimator;
    private ObjectAnimator pulseAnimator;
    private final ArrayList<ObjectAnimator> flowerAnimators = new ArrayList<>();

    /**
     * Guards start and stop so repeated calls in the same state do nothing.
     */
    private volatile boolean running;
    /**
     * Zero until the first stop, so the first start plays from the beginning.
     */
    private long pausedPlayTime;

    public WhiteFlowersView(Context context) {
        super(context);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        initViews(context);
    }

    public WhiteFlowersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(attrs, StringDecryptor.decode(""));
        initViews(context);
    }

    private void initViews(Context context) {
        // The order of flowerViews fixes each flower's angle in createFlowerAnimators.
        View.inflate(context, R.layout.view_15_white_flowers, this);
        flowersMain = findViewById(R.id.fl_flowers_main);
        flowerViews.add(findViewById(R.id.iv_flower_1));
        flowerViews.add(findViewById(R.id.iv_flower_2));
        flowerViews.add(findViewById(R.id.iv_flower_3));
        flowerViews.add(findViewById(R.id.iv_flower_4));
        flowerViews.add(findViewById(R.id.iv_flower_5));
        flowerViews.add(findViewById(R.id.iv_flower_6));
        flowerViews.add(findViewById(R.id.iv_flower_7));
        flowerViews.add(findViewById(R.id.iv_flower_8));
        flowerViews.add(findViewById(R.id.iv_flower_9));
        flowerViews.add(findViewById(R.id.iv_flower_10));
        flowerViews.add(findViewById(R.id.iv_flower_11));
        flowerViews.add(findViewById(R.id.iv_flower_12));
        flowerViews.add(findViewById(R.id.iv_flower_13));
        flowerViews.add(findViewById(R.id.iv_flower_14));
        flowerViews.add(findViewById(R.id.iv_flower_15));
        initAnimations();
    }

    private void initAnimations() {
        createSpinAnimator();
        createPulseAnimator();
        createFlowerAnimators();
    }

    private void createSpinAnimator() {
        spinAnimator = new ObjectAnimator();
        spinAnimator.setTarget(flowersMain);
        spinAnimator.setDuration(duration * 2);
        // A repeat count of -1 equals ValueAnimator.INFINITE, so the animation loops until cancel.
        spinAnimator.setRepeatCount(-1);
        spinAnimator.setInterpolator(interpolator);
        PropertyValuesHolder spinValuesHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), 0, 360);
        spinAnimator.setValues(spinValuesHolder);
    }

    private void createPulseAnimator() {
        pulseAnimator = new ObjectAnimator();
        pulseAnimator.setTarget(flowersMain);
        pulseAnimator.setDuration(duration);
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setInterpolator(interpolator);
        PropertyValuesHolder pulseValuesHolderX = PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), 1.0f, 0.7f);
        PropertyValuesHolder pulseValuesHolderY = PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), 1.0f, 0.7f);
        pulseAnimator.setValues(pulseValuesHolderX, pulseValuesHolderY);
    }

    private void createFlowerAnimators() {
        Context context = getContext();
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        int layoutSizeHalf = UnitUtils.dpToPx(context, 10);
        for (int i = 0, len = flowerViews.size(); i < len; i++) {
            Object obj = flowerViews.get(i);
            Preconditions2.checkNotNull(obj, StringDecryptor.decode(""));
            View flowerView = (View) obj;
            // Each flower is placed i * 24 degrees around the circle, so the fifteen flowers span
            // exactly 360 degrees.
            double radians = ((double) i * (double) 24 * Math.PI) / ((double) 180);
            // With 10dp = 30px (density 3), flower 5 at 120 degrees gives translateFx (int)25.98 =
            // 25 and translateFy (int)(-15) = -15. Its second property therefore ends at 15.
            int translateFx = (int) (layoutSizeHalf * Math.sin(radians));
            int translateFy = (int) (layoutSizeHalf * Math.cos(radians));
            ObjectAnimator flowerAnimator = new ObjectAnimator();
            flowerAnimator.setTarget(flowerView);
            flowerAnimator.setRepeatCount(-1);
            flowerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            flowerAnimator.setDuration(duration);
            flowerAnimator.setInterpolator(interpolator);
            PropertyValuesHolder scaleValuesHolderX = PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), 0, translateFx);
            PropertyValuesHolder scaleValuesHolderY = PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), 0, -translateFy);
            flowerAnimator.setValues(scaleValuesHolderX, scaleValuesHolderY);
            flowerAnimators.add(flowerAnimator);
        }
    }

    public final void start() {
        if (running) {
            return;
        }
        running = true;
        // clearAnimation removes any view-level Animation left on the views before the property
        // animators take over.
        flowersMain.clearAnimation();
        for (View flowerView : flowerViews) {
            flowerView.clearAnimation();
        }
        spinAnimator.start();
        pulseAnimator.start();
        for (ObjectAnimator flowerAnimator : flowerAnimators) {
            flowerAnimator.start();
        }
        // Seeking only after start means each animator is already running when it jumps to the
        // stored time.
        spinAnimator.setCurrentPlayTime(pausedPlayTime);
        pulseAnimator.setCurrentPlayTime(pausedPlayTime);
        for (ObjectAnimator flowerAnimator : flowerAnimators) {
            Preconditions2.checkNotNull(flowerAnimator, StringDecryptor.decode(""));
            flowerAnimator.setCurrentPlayTime(pausedPlayTime);
        }
    }

    public final void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Only the spin animator's time is stored, and start applies that one value to every
        // animator.
        pausedPlayTime = spinAnimator.getCurrentPlayTime();
        spinAnimator.cancel();
        pulseAnimator.cancel();
        for (ObjectAnimator flowerAnimator : flowerAnimators) {
            flowerAnimator.cancel();
        }
    }

    /**
     * Holds no members, and its private constructor leaves the static companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
