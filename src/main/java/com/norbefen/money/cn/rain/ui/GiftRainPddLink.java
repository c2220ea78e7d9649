/*
 * Inflates a small layout into this ConstraintLayout and pulses its iv_link_btn image while the
 * view is attached and visible. A pulse is scheduled 500 ms after attaching, if the view is
 * visible, and 500 ms after each setVisibility(VISIBLE). Any other visibility ends the pulse, and
 * detaching cancels it. The attached flag makes a late start a no-op once the view is detached,
 * and animatorSet holds the single current animator.
 */
package com.norbefen.money.cn.rain.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class GiftRainPddLink extends ConstraintLayout {
   private boolean attached;
   private HashMap viewCache;
   private ValueAnimator animatorSet;

   // Bits 2 and 4 of defaultsMask select the default for attrs and defStyleAttr
   public GiftRainPddLink(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public GiftRainPddLink(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
      inflateLayout(context);
   }

   private final void inflateLayout(Context context) {
      // Inflates with this as the parent, so the layout's children, iv_link_btn among them, become
      // children of this view and findCachedView can reach them.
      inflate(context, R.layout.view_gift_pdd_link, (ViewGroup)this);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
      this.postDelayed(new Runnable() {
         @Override
         public final void run() {
            if (GiftRainPddLink.this.getVisibility() == 0) {
               runPulseAnimation(GiftRainPddLink.this);
            }

         }
      }, 500L);
   }

   public final ValueAnimator getAnimatorSet() {
      return this.animatorSet;
   }

   public final void setAnimatorSet(ValueAnimator animator) {
      this.animatorSet = animator;
   }

   private final void startPulseAnimation() {
      // Returns without animating when the view is detached or the layout has no iv_link_btn.
      if (this.attached) {
         ImageView linkButton = (ImageView)this.findCachedView(R.id.iv_link_btn);
         if (linkButton != null) {
            this.setPivotX(0.0F);
            this.setPivotY((float)this.getMeasuredHeight());
            ValueAnimator previous = this.animatorSet;
            // Cancelling the previous animator keeps repeated visibility changes from running
            // several pulses on the same button.
            if (previous != null && previous != null) {
               previous.cancel();
            }

            // In each cycle, both properties run from 1.0 down to 0.8 and back to 1.0.
            PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABg"), new float[]{1.0F, 0.8F, 1.0F});
            PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABh"), new float[]{1.0F, 0.8F, 1.0F});
            ValueAnimator created = (ValueAnimator)ObjectAnimator.ofPropertyValuesHolder(linkButton, new PropertyValuesHolder[]{firstHolder, secondHolder});
            this.animatorSet = created;
            if (created != null) {
               // -1 is ValueAnimator.INFINITE, so the pulse repeats until it is ended or
               // cancelled.
               created.setRepeatCount(-1);
            }

            ValueAnimator animator = this.animatorSet;
            if (animator != null) {
               // The 400 ms delay applies only before the first cycle; after that, the 800 ms
               // cycles follow one another directly.
               animator.setStartDelay(400L);
            }

            animator = this.animatorSet;
            if (animator != null) {
               animator.setDuration(800L);
            }

            animator = this.animatorSet;
            if (animator != null) {
               animator.start();
            }
         }

      }
   }

   private final void stopPulseAnimation() {
      ValueAnimator animator = this.animatorSet;
      if (animator != null) {
         // end() jumps both properties to their final keyframe, 1.0, so the button is left at full
         // value when hidden.
         animator.end();
      }

   }

   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      if (visibility == 0) {
         this.postDelayed(new Runnable() {
            @Override
            public final void run() {
               // Unlike the attach path, this runnable does not recheck visibility;
               // startPulseAnimation checks only the attached flag.
               runPulseAnimation(GiftRainPddLink.this);
            }
         }, 500L);
      } else {
         this.stopPulseAnimation();
      }

   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.attached = false;
      ValueAnimator animator = this.animatorSet;
      if (animator != null) {
         // cancel() stops at the current values. The animator stays in animatorSet and is
         // cancelled again by the next start.
         animator.cancel();
      }

   }

   public GiftRainPddLink(Context context) {
      // Mask 6 sets bits 2 and 4, so this ends up calling this(context, null, 0).
      this(context, null, 0, 6, null);
   }

   public GiftRainPddLink(Context context, AttributeSet attrs) {
      // Mask 4 keeps attrs and forces defStyleAttr to 0.
      this(context, attrs, 0, 4, null);
   }

   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache = new HashMap();
      }
      View view = (View) viewCache.get(Integer.valueOf(id));
      if (view == null) {
         view = findViewById(id);
         viewCache.put(Integer.valueOf(id), view);
      }
      return view;
   }

   public static final void runPulseAnimation(GiftRainPddLink link) {
      link.startPulseAnimation();
   }
}
