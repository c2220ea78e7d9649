/*
 * Tracks a touch from press to release and fades a target view by how far the finger has moved. It
 * calls the listener when the release lands beyond 120dp. ACTION_DOWN records the start point and
 * falls through to ACTION_MOVE, so the alpha updates at once. UP or CANCEL decides between
 * completion and restoring full opacity. setMoveView must be called before touches arrive, because
 * updateAlpha and finishSlide use moveView directly.
 */
package com.norbefen.money.cn.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.telemetry.ScreenUtils2;

/**
 * 根据滑动距离改变目标view透明度的view
 */
public class SlideView extends View {

    /**
     * 滑动完毕后的监听
     */
    private SlideListener slideListener;

    public interface SlideListener {
        // 监听拖动完毕后触发的事件,可以通过这个回调进行事件的分发
        void onSlideCompleted();
    }


    /* 点击屏幕的起始坐标 */
    private float startX;
    private float startY;
    /* 随滑动改变透明度的view */
    private View moveView;

    public SlideView(Context context) {
        this(context, null, 0);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setMoveView(View moveView) {
        this.moveView = moveView;
    }

    public void setSlideListener(SlideListener listener) {
        this.slideListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float currentX = event.getX();
        float currentY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: //手指按下的地方作为滑动的起始坐标
                startX = currentX;
                startY = currentY;
                onAnimationEnd();
                // 继续执行 ACTION_MOVE 的处理
            case MotionEvent.ACTION_MOVE:
                updateAlpha(currentX, currentY);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishSlide(currentX, currentY);
                break;
        }
        // Returning true for every action claims the gesture, so this view keeps receiving MOVE
        // and UP events after DOWN.
        return true;
    }

    /**
     * 更新view的alpha
     */
    private void updateAlpha(float currentX, float currentY) {
        float distance = getDistance(currentX, currentY);
        // The distance is scaled so that 120dp maps to 1. For example, a 60dp move gives 0.5 and
        // alpha 0.5, and a 120dp move gives alpha 0.
        distance = distance / ScreenUtils2.dpToPx(getContext(), 120.0F);// 除以120dp
        moveView.setAlpha(1 - distance); //view的alpha随着滑动距离的变化而变化
    }


    /**
     * 完成了移动需要一些处理操作
     */
    private void finishSlide(float currentX, float currentY) {
        float distance = getDistance(currentX, currentY);
        // The comparison is strictly greater, so exactly 120dp counts as incomplete and resets
        // opacity. On completion the alpha is left as it was, so what happens next is up to the
        // listener. With no listener the view stays faded.
        if (distance > ScreenUtils2.dpToPx(getContext(), 120.0F)) {
            // 移动距离大于120dp
            if (slideListener != null) {
                slideListener.onSlideCompleted();
            }
        } else {
            moveView.setAlpha(1); //完全不透明
        }
    }

    /**
     * 根据当前的坐标计算移动的距离
     */
    private float getDistance(float currentX, float currentY) {
        float absoluteX = Math.abs(currentX - startX);
        float absoluteY = Math.abs(currentY - startY);
        float distance;
        // Axis-aligned moves skip the square root. Otherwise this is the Euclidean distance, for
        // example dx=30 and dy=40 gives 50.
        if (absoluteX == 0) {
            distance = Math.abs(absoluteY);
        } else if (absoluteY == 0) {
            distance = Math.abs(absoluteX);
        } else {
            distance = (float) Math.sqrt(absoluteX * absoluteX + absoluteY
                    * absoluteY);
        }
        return distance;
    }

}
