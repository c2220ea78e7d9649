/*
 * Shows a running countdown inside a text view. start cancels any earlier timer and disables the
 * view unless enabledDuringCountdown is set. It then fires the start listener and creates a
 * CountDownTimer whose ticks write the remaining time through textFormat, and whose finish
 * re-enables the view and shows finishedText. countDownTimer is non-null from startCountDown until
 * finish or cancel. Clicks pass through ClickAspect and reach the registered listener only when no
 * timer is live or the view stays enabled during countdown. The setters return this so they can be
 * chained before start.
 */
package com.norbefen.money.cn.heart.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

import app.telemetry.ClickAspect;
import app.telemetry.CountDownTextViewAction;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public class CountDownTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Describes onClick's execution once per class load; onClick hands it to
     * JoinPointFactory.makeJoinPoint on every click.
     */
    private static JoinPoint2.StaticPart clickJoinPoint;

    private OnStartListener startListener;
    private OnTickListener tickListener;
    private OnFinishListener finishListener;
    private CountDownTimer countDownTimer;
    private String textFormat;
    private String finishedText;
    private boolean enabledDuringCountdown = false;
    private boolean locked = false;
    private boolean formatAsClock = false;
    private TimeUnit tickUnit = TimeUnit.SECONDS;
    private OnClickListener clickListener;
    /**
     * Set true when a timer starts and false in onFinish; isRunning reports it.
     */
    private boolean running = false;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("CountDownTextView.java", CountDownTextView.class);
        clickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.heart.ui.CountDownTextView", "android.view.View", "v",
                        "", "void"), 265);
    }

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the text keeps its last tick value and
     * nothing re-enables the view here. Nulling the field lets onClickBody pass clicks again.
     */
    void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the timer from updating a view that is no longer in a window.
        cancelCountDown();
    }

    /**
     * setText shows the finish text at once, so it also serves as the idle label before the first
     * run.
     */
    public CountDownTextView setFinishedText(String finishedText) {
        this.finishedText = finishedText;
        setText(this.finishedText);
        return this;
    }

    /**
     * Builds the countdown text format from a prefix and a suffix.
     */
    public CountDownTextView setTextFormat(String prefix, String suffix) {
        // The prefix and suffix surround a pattern piece from StringDecryptor. The joined string
        // is later passed to String.format with the time text as its only argument.
        this.textFormat = prefix + StringDecryptor.decrypt("") + suffix;
        return this;
    }

    public CountDownTextView setTickUnit(TimeUnit tickUnit) {
        this.tickUnit = tickUnit;
        return this;
    }

    public void start(long totalTime) {
        start(totalTime, TimeUnit.SECONDS);
    }

    /**
     * A locked view ignores start requests and leaves any current run untouched.
     */
    public void start(long totalTime, TimeUnit totalTimeUnit) {
        if (locked)
            return;

        startCountDown(totalTime, 0, totalTimeUnit, true);
    }

    private void startCountDown(final long totalTime, final long startValue, final TimeUnit unit, final boolean countDown) {
        // Starting again replaces the old timer instead of running two at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setEnabled(enabledDuringCountdown);

        // total duration in milliseconds, padded by half a second
        final long totalMillis = unit.toMillis(totalTime) + 500;
        // tickUnit sets the tick interval: SECONDS converts 1 to 1000 ms. For start(10) the padded
        // total is 10500 ms. The first tick comes near 10500, which unit.convert truncates to 10,
        // where an unpadded 10000 less a few elapsed ms would truncate to 9.
        final long tickMillis = TimeUnit.MILLISECONDS.convert(1, tickUnit);


        // start always passes startValue 0, so every start notifies the start listener.
        if (startValue == 0 && startListener != null) {
            startListener.onStart();
        }

        // With no format set, the current text becomes the pattern, so a format specifier in it
        // receives the time text.
        if (TextUtils.isEmpty(textFormat))
            textFormat = this.getText().toString();

        countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {

                // start always passes countDown true, so timeValue is the remaining milliseconds;
                // the other branch counts up from startValue.
                long timeValue = countDown ? millisUntilFinished : totalMillis - millisUntilFinished + startValue;
                // result is in the total-time unit, while formatTime takes raw milliseconds, so
                // clock mode does not depend on that unit.
                long result = unit.convert(timeValue, TimeUnit.MILLISECONDS);

                String resultText;
                if (formatAsClock) {
                    resultText = formatTime(timeValue);
                } else {
                    resultText = String.valueOf(result);
                }
                CountDownTextView.this.setText(String.format(textFormat, resultText));

                if (tickListener != null) {
                    tickListener.onTick(result);
                }
            }

            @Override
            public void onFinish() {
                // Clearing countDownTimer here lets onClickBody pass clicks through again.
                setEnabled(true);
                countDownTimer = null;
                running = false;
                CountDownTextView.this.setText(finishedText);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        running = true;
        countDownTimer.start();
    }

    public CountDownTextView setStartListener(OnStartListener listener) {
        this.startListener = listener;
        return this;
    }

    public CountDownTextView setFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public CountDownTextView setEnabledDuringCountdown(boolean enabledDuringCountdown) {
        this.enabledDuringCountdown = enabledDuringCountdown;
        return this;
    }

    public CountDownTextView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public CountDownTextView setFormatAsClock(boolean formatAsClock) {
        this.formatAsClock = formatAsClock;
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        // The view registers itself as the real listener, so each click goes through onClick and
        // the caller's listener runs only from onClickBody. Until this is called, onClick is not
        // wired at all.
        super.setOnClickListener(this);
    }

    public static final void onClickBody(CountDownTextView view, View v, JoinPoint2 joinPoint) {
        // clicks are ignored while counting down unless the view stays enabled
        if (view.countDownTimer != null && !view.enabledDuringCountdown) {
            return;
        }
        OnClickListener listener = view.clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        // the click is routed through the click aspect, which runs onClickBody
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.traceClick(new CountDownTextViewAction(args).linkClosureAndJoinPoint(69648));
    }

    public boolean isRunning() {
        return this.running;
    }

    public static interface OnStartListener {

        public void onStart();
    }

    public static interface OnTickListener {

        public void onTick(long leftTime);
    }

    public static interface OnFinishListener {

        public void onFinish();
    }

    /**
     * procTime is milliseconds truncated to whole seconds. 3725000 gives 3725 s, so hours 1,
     * minutes 2 and seconds 5 use the three-value pattern. 125000 uses the two-value pattern with
     * 2 and 5, and 45000 passes only 45.
     */
    public static String formatTime(long procTime) {

        int secondCount = (int) (procTime / 1000);
        int seconds = secondCount % 60;
        int minutes = (secondCount / 60) % 60;
        int hours = secondCount / 3600;

        return hours > 0 ? String.format(StringDecryptor.decrypt(""), hours, minutes, seconds) : minutes > 0 ? String.format(StringDecryptor.decrypt(""), minutes, seconds) : String.format(StringDecryptor.decrypt(""), seconds);
    }
}
