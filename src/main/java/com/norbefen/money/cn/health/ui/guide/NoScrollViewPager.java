/*
 * ViewPager the user cannot drag. Both touch hooks return false, so swipes are neither intercepted
 * nor handled, and pages change only through calls such as setCurrentItem. Each constructor uses
 * reflection to replace the pager's private scroller with one that always animates over 350 ms
 * with deceleration. If the field lookup or assignment fails, the stack trace is printed and the
 * default scroller stays.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.telemetry.StringDecryptor;

public final class NoScrollViewPager extends ViewPager {

    public final class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        // Ignores the requested duration and always scrolls for 350 ms
        @Override
        public void startScroll(int i, int i2, int i3, int i4, int i5) {
            super.startScroll(i, i2, i3, i4, 350);
        }
    }

    public NoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false lets touches pass on to the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consuming no touches here means the pager never starts a drag of its own.
        return false;
    }

    // Replaces the pager's private scroller through reflection
    private final void initScroller() {
        try {
            // The field name is resolved at run time; any failure, such as a missing field, lands
            // in the catch below.
            Field declaredField = ViewPager.class.getDeclaredField(StringDecryptor.decode(""));
            declaredField.setAccessible(true);
            Context context = getContext();
            declaredField.set(this, new FixedDurationScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScroller();
    }
}
