/*
 * A text view that counts from a previous value to a new one with a ValueAnimator. It has two
 * modes: whole numbers formatted with digit grouping, or floats formatted through a DecimalFormat.
 * A state flag stops runs from overlapping, and each frame writes prefix, number and suffix into
 * the text. When a run's fraction reaches 1, the state returns to finished and the optional end
 * listener fires. cancelAnimation instead jumps straight to the target text.
 */
package com.norbefen.money.cn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

import app.telemetry.FormatUtils;
import app.telemetry.StringDecryptor;
import app.telemetry.TypefaceCache;

public class NumberAnimTextView extends AppCompatTextView {

    private static final int STATE_ANIMATING = 1;
    private static final int STATE_FINISHED = 0;
    static final int[] EMPTY_INT_ARRAY = new int[]{};

    private static final int INT_ANIMATION = 1;
    private static final int FLOAT_ANIMATION = 2;


    /**
     * Defaults to float. setNumber switches it to int, and nothing here switches it back.
     */
    private int animationMode = FLOAT_ANIMATION;
    private ValueAnimator intAnimator;
    private ValueAnimator floatAnimator;
    private int state = STATE_FINISHED;

    private float toValue = 0;
    private float fromValue = 0;
    private String prefix = "";
    private String suffix = "";
    private long duration = 1500L;
    /**
     * Only assigned in onFinishInflate, so float formatting needs the view to have been inflated.
     */
    private DecimalFormat decimalFormat;

    private OnEndListener onEndListener=null;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return state == STATE_ANIMATING;
    }

    private void startFloatAnimation() {
        floatAnimator = ValueAnimator.ofFloat(fromValue, toValue);
        floatAnimator.setDuration(duration);
        floatAnimator.addUpdateListener(this::onFloatAnimationUpdate);
        floatAnimator.start();
    }

    private void onFloatAnimationUpdate(ValueAnimator animation) {
        String s = decimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString()));
        setText(prefix + s + suffix);
        // Only a frame whose fraction reaches 1 marks the run finished and calls the listener.
        if (animation.getAnimatedFraction() >= 1) {
            state = STATE_FINISHED;
            if(onEndListener != null){
                onEndListener.onEnd();
            }
        }
    }

    private void startIntAnimation() {
        // Both ends are truncated to int, so a target of 12.9 animates to 12.
        intAnimator = ValueAnimator.ofInt((int) fromValue, (int) toValue);
        intAnimator.setDuration(duration);
        intAnimator.addUpdateListener(this::onIntAnimationUpdate);
        intAnimator.start();
    }

    private void onIntAnimationUpdate(final ValueAnimator animation) {
        String s = FormatUtils.groupDigits(animation.getAnimatedValue().toString(), false);
        setText(prefix + s + suffix);
        if (animation.getAnimatedFraction() >= 1) {
            state = STATE_FINISHED;
            if(onEndListener != null){
                onEndListener.onEnd();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        decimalFormat = new DecimalFormat(StringDecryptor.decode(""));
    }

    public void startNumberAnimation() {
        // A second call while running is ignored. To pick a new target, use setNumber, which
        // cancels first.
        if(isAnimating()){
            return;
        }
        state = STATE_ANIMATING;
        if (animationMode == INT_ANIMATION) {
            startIntAnimation();
        } else {
            startFloatAnimation();
        }
    }

    public void setBebasTextStyle(){
        setTypeface(TypefaceCache.loadTypeface(getContext(), StringDecryptor.decode("")));
    }
    public void setNumber(int mNumber){
        cancelAnimation();
        // The old target becomes the new start, so each call continues from where the previous one
        // was heading. After a target of 100, setNumber(250) counts from 100 to 250.
        fromValue = toValue;
        toValue = mNumber;
        animationMode = INT_ANIMATION;
        // Small changes skip the animation. From 10, setNumber(12) is a gap of 2 and just sets the
        // text, while setNumber(13) animates.
        if(Math.abs(toValue - fromValue) <= 2){
            setText(FormatUtils.formatNumber(mNumber));
        } else {
            startNumberAnimation();
        }
    }

    /**
     * Does nothing unless a run is in progress. The state is set to finished before cancelling,
     * and the text is set to the target in the current mode's format. onEnd is not called from
     * here.
     */
    public void cancelAnimation() {
        if (state == STATE_ANIMATING) {
            state = STATE_FINISHED;
        }else{
            return;
        }

        if (animationMode == INT_ANIMATION && intAnimator != null) {
            intAnimator.cancel();
            setText(prefix + FormatUtils.groupDigits(toValue + "", false) + suffix);
            return;
        }

        if (animationMode == FLOAT_ANIMATION && floatAnimator != null) {
            floatAnimator.cancel();
            setText(prefix + decimalFormat.format((toValue)) + suffix);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Sets both ends to the same value, so the next setNumber counts from it.
     */
    public void setFromNumber(float mNumber){
        fromValue = mNumber;
        toValue = mNumber;
    }

    public void setPrefix(String prefix){
        this.prefix = prefix;
    }
    public void setSuffix(String suffix){
        this.suffix = suffix;
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public interface OnEndListener{
        void onEnd();
    }
}
