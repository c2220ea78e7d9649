package app.telemetry;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 滑动时将目标视图移出并变为半透明，抬起后延时恢复。
 */
public abstract class SwipeAnimator {

    /**
     * @property handler 用于在主线程中执行操作
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @property targetView 动画操作的目标视图
     */
    private View targetView;

    /**
     * @property lastY 上一次事件的垂直位置
     */
    private float lastY;

    /**
     * @property downTime 手指抬起时记录的时间点
     */
    private long downTime;

    /**
     * @property timer 延时恢复显示所用的 Timer 实例
     */
    private Timer timer = new Timer();

    /**
     * 当前是否为显示状态。
     *
     * @property isShown 表示当前视图是否处于显示状态
     */
    private boolean isShown = true;

    /**
     * @property listener 监听器 {@link SwipeListener}
     */
    private SwipeListener listener;

    /**
     * @property hideAnimator 隐藏动画的控制器，实现目标视图（targetView）的移出与半透明效果
     */
    private ObjectAnimator hideAnimator;

    /**
     * @property showAnimator 控制视图显示的动画对象，通过PropertyValuesHolder设置视图出现的动画效果
     */
    private ObjectAnimator showAnimator;

    /**
     * @property enabled 是否处理触摸事件，默认为true
     */
    private boolean enabled = true;

    /**
     * 滑动回调接口。
     */
    public static interface SwipeListener {

        /**
         * 当元素从隐藏状态切换到显示状态时调用的方法。
         */
        void onShown();

        /**
         * 当元素被触发隐藏时调用该方法。
         */
        void onHidden();
    }

    public final void setTargetView(View view) {
        Preconditions2.requireNonNull(view, StringDecryptor.decode(""));
        this.targetView = view;
    }

    public final void setListener(SwipeListener swipeListener) {
        Preconditions2.requireNonNull(swipeListener, StringDecryptor.decode(""));
        this.listener = swipeListener;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        if (!this.enabled) {
            return;
        }

        Integer action = motionEvent == null ? null : motionEvent.getAction();
        if (action != null && action == 0) {// ACTION_DOWN
            if (SystemClock.elapsedRealtime() - downTime < 1000L) {
                timer.cancel();
            }

            lastY = motionEvent.getY();
        } else if (action != null && action == 2) {// ACTION_MOVE
            if (Math.abs(lastY - motionEvent.getY()) > 10 && isShown) {
                animateOut(getSwipeDistance());
            }

            lastY = motionEvent.getY();
        } else if (action != null && action == 1 && !isShown) {// ACTION_UP
            downTime = System.currentTimeMillis();

            timer = new Timer();

            timer.schedule(new HoldTask(), getHoldDelay());
        }
    }

    public abstract long getHoldDelay();

    public abstract float getSwipeDistance();

    /**
     * 延时结束后在主线程调用[animateIn]
     */
    final class HoldTask extends TimerTask {

        public HoldTask() {
        }

        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    startAnimateIn(SwipeAnimator.this, getSwipeDistance());
                }
            });
        }
    }

    public final void cancelAnimations() {
        ObjectAnimator hideAnimator = this.hideAnimator;
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        ObjectAnimator showAnimator = this.showAnimator;
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        this.targetView = null;
    }

    private final void animateOut(float translationX) {
        // 通过设置isShown标志为false，表明当前状态为隐藏状态。
        this.isShown = false;

        // 分别定义了动画的属性名和对应的起始、结束值
        // propertyName（属性名）、startValue（起始值）和endValue（结束值）三个参数用于指定动画效果。
        PropertyValuesHolder translationXProperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0F, translationX);
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0F, 0.5F);

        View view = this.targetView;
        if (view != null) {
            // targetView即目标控件
            // alphaProperty即透明度的变化，从1.0到0.5，即完全不透明到半透明。
            // translationXProperty即位移属性，从0到x，即从原始位置到最终位置。

            // 创建一个名为hideAnimator的ObjectAnimator对象
            ObjectAnimator hideAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(view, translationXProperty, alphaProperty);
            this.hideAnimator = hideAnimator;
            if (hideAnimator != null) {
                hideAnimator.setDuration(300L);
            }
            ObjectAnimator animator = this.hideAnimator;
            if (animator != null) {
                animator.start();
            }
        }

        // 通知监听器视图已隐藏
        SwipeListener listener = this.listener;
        if (listener != null) {
            listener.onHidden();
        }
    }

    private final void animateIn(float translationX) {

        // 通过设置isShown标志为true，表明当前状态为显示状态。
        this.isShown = true;

        View view = this.targetView;

        PropertyValuesHolder translationXProperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                translationX, 0.0F);

        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat(View.ALPHA, 0.5F, 1.0F);

        if (view != null) {

            ObjectAnimator showAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(view, translationXProperty, alphaProperty);
            this.showAnimator = showAnimator;
            if (showAnimator != null) {
                showAnimator.setDuration(300L);
            }

            ObjectAnimator animator = this.showAnimator;
            if (animator != null) {
                animator.start();
            }
        }

        SwipeListener listener = this.listener;
        if (listener != null) {
            listener.onShown();
        }
    }

    public static final Handler getHandler(SwipeAnimator swipeAnimator) {
        return swipeAnimator.handler;
    }

    public static final void startAnimateIn(SwipeAnimator swipeAnimator, float translationX) {
        swipeAnimator.animateIn(translationX);
    }
}
