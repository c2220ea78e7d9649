/*
 * Horizontal row of two square TextView bubbles, with coin1 left of coin2 because each is added to
 * the layout as it is built. setCoin1 and setCoin2 store an amount and show or hide its bubble.
 * Each bubble's click listener goes through ClickAspect, and its body calls select with the amount
 * stored at that moment.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.telemetry.ClickAspect;
import app.telemetry.CoinLayoutClickTask;
import app.telemetry.CoinLayoutTapTask;
import app.telemetry.IndexSelectionListener;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

/**
 * The coins a friend's ranking entry leaves to take: up to two bubbles, each showing its amount; a tap
 * on one hands its amount to the listener.
 */
public final class RangeDetailCoinLayout extends LinearLayout {

    private final TextView coin1View;
    private final TextView coin2View;
    /**
     * coin1 and coin2 are read at click time, so setting a new amount changes what the next tap
     * hands on.
     */
    private int coin1;
    private int coin2;
    private int range;
    private String from;
    private IndexSelectionListener listener;

    public RangeDetailCoinLayout(Context context) {
        this(context, null);
    }

    public RangeDetailCoinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        coin1View = coinView(context);
        coin2View = coinView(context);
        coin1View.setOnClickListener(new Coin1ClickListener(this));
        coin2View.setOnClickListener(new Coin2ClickListener(this));
        // Both amounts start at 0, so both bubbles stay hidden until an amount above 0 is set.
        setCoin1(0);
        setCoin2(0);
    }

    private TextView coinView(Context context) {
        TextView view = new TextView(context);
        // 56 dp in pixels, truncated to int. At density 3 that is 168 px, with a 42 px margin on
        // each side.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 4, 0, size / 4, 0);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#FDD835"));
        view.setTextColor(Color.parseColor("#5D4037"));
        addView(view);
        return view;
    }

    public final void setCoin1(int coins) {
        coin1 = coins;
        show(coin1View, coins);
    }

    public final void setCoin2(int coins) {
        coin2 = coins;
        show(coin2View, coins);
    }

    private void show(TextView view, int coins) {
        view.setText(String.valueOf(coins));
        // GONE rather than INVISIBLE, so a hidden bubble takes no space and the other one is
        // centred alone.
        view.setVisibility(coins > 0 ? VISIBLE : GONE);
    }

    public final void setRange(int range) {
        this.range = range;
    }

    public final int getRange() {
        return range;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final String getFrom() {
        return from;
    }

    public final void setOnCoinsClickListener(IndexSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * onIndexSelected receives the coin amount itself. With no listener, or an amount of 0 or
     * less, nothing happens.
     */
    private void select(int coins) {
        if (listener != null && coins > 0) {
            listener.onIndexSelected(coins);
        }
    }

    public static final class Coin1ClickListener implements View.OnClickListener {
        /**
         * Built once in the static initializer and reused for every click on every instance.
         */
        private static JoinPoint2.JoinPointStaticPart clickJoinPoint;
        final RangeDetailCoinLayout layout;

        static {
            JoinPointFactory factory = new JoinPointFactory("RangeDetailCoinLayout.kt", Coin1ClickListener.class);
            clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.norbefen.money.cn.widget.RangeDetailCoinLayout$Coin1ClickListener", "android.view.View", "it", "", "void"), 0);
        }

        Coin1ClickListener(RangeDetailCoinLayout layout) {
            this.layout = layout;
        }

        /**
         * Reads coin1 through the layout and selects it; as a nested class it can reach the
         * layout's private select and coin1.
         */
        public static final void onClick_aroundBody1(Coin1ClickListener listener, View view, JoinPoint2 joinPoint) {
            listener.layout.select(listener.layout.coin1);
        }

        @Override
        public void onClick(View view) {
            // onClick does not call the body itself: it wraps the listener, the view and a new
            // join point in a CoinLayoutClickTask and hands that to ClickAspect's traceClick.
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
            ClickAspect.getInstance().traceClick(new CoinLayoutClickTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }

    public static final class Coin2ClickListener implements View.OnClickListener {
        private static JoinPoint2.JoinPointStaticPart clickJoinPoint;
        final RangeDetailCoinLayout layout;

        static {
            JoinPointFactory factory = new JoinPointFactory("RangeDetailCoinLayout.kt", Coin2ClickListener.class);
            clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.norbefen.money.cn.widget.RangeDetailCoinLayout$Coin2ClickListener", "android.view.View", "it", "", "void"), 0);
        }

        Coin2ClickListener(RangeDetailCoinLayout layout) {
            this.layout = layout;
        }

        /**
         * Same as the first listener's body, but with coin2.
         */
        public static final void onClick_aroundBody1(Coin2ClickListener listener, View view, JoinPoint2 joinPoint) {
            listener.layout.select(listener.layout.coin2);
        }

        @Override
        public void onClick(View view) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
            // As in Coin1ClickListener, except that the task handed to ClickAspect is a
            // CoinLayoutTapTask.
            ClickAspect.getInstance().traceClick(new CoinLayoutTapTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }
}
