/*
 * A FrameLayout that passes every touch to a FloatAnimationConfig, which animates the view given
 * to setFloatView. The config sees each event before normal dispatch, and its animations are
 * cancelled when the layout leaves the window. The shorter constructors go through a
 * default-argument constructor into the three-argument one.
 */
package com.norbefen.money.cn.me.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FloatAnimationLayout extends FrameLayout {
   private final FloatAnimationConfig animationConfig = new FloatAnimationConfig();

   public final void setFloatView(View targetView) {
      Preconditions2.checkNotNullParameter(targetView, StringDecryptor.decode(""));
      this.animationConfig.setTargetView(targetView);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      FloatAnimationConfig config = this.animationConfig;
      config.onTouchEvent(ev);
      // The config only observes the event: the return value comes from normal dispatch, so
      // children still receive and handle it.
      return super.dispatchTouchEvent(ev);
   }

   @Override
   protected void onDetachedFromWindow() {
      this.animationConfig.cancelAnimations();
      super.onDetachedFromWindow();
   }

   public FloatAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
   }

   // Default-argument constructor: mask bit 2 drops attrs, bit 4 resets defStyleAttr.
   public FloatAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Example: the one-argument constructor passes mask 6 (2|4), giving null attrs and
      // defStyleAttr 0, while the two-argument one passes 4, keeping attrs.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public FloatAnimationLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public FloatAnimationLayout(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }
}
