/*
 * ViewPager whose swipe paging can be switched off. canScroll starts false, so touch paging stays
 * off until setCanScroll(true) is called.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoScrollViewPager extends ViewPager {
   private boolean canScroll;

   public final boolean getCanScroll() {
      return this.canScroll;
   }

   public final void setCanScroll(boolean canScroll) {
      this.canScroll = canScroll;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // With canScroll false, super is never called, so the pager neither intercepts nor handles
      // touches and its children receive them. Page changes must then come from code.
      return this.canScroll && super.onInterceptTouchEvent(ev);
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      return this.canScroll && super.onTouchEvent(ev);
   }

   public NoScrollViewPager(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs);
   }

   public NoScrollViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public NoScrollViewPager(Context context) {
      this(context, (AttributeSet)null, 2, (DefaultConstructorMarker)null);
   }
}
