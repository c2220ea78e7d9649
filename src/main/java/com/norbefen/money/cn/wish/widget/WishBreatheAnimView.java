/*
 * FrameLayout that loops a vertical drift and an alpha flicker on itself while it is attached and
 * visible. Each time startAnimation builds a fresh ObjectAnimator it reads the keyframe arrays,
 * start delay and duration, so any change to them takes effect from the next start. The
 * constructor picks a random delay and duration for each instance, so separate instances run with
 * different timing. Attaching posts a start, setVisibility starts or ends the loop, and detaching
 * cancels it. The attached flag gates every start.
 */
package com.norbefen.money.cn.wish.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.LongRange;
import app.telemetry.Preconditions2;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;
import app.telemetry.StringDecryptor;

public final class WishBreatheAnimView extends FrameLayout {

   private float[] animTransValues;
   private float[] animAlphaValues;
   /**
    * A single ObjectAnimator drives both translationY and alpha. It is replaced on each
    * startAnimation while attached.
    */
   private ValueAnimator animatorSet;
   /**
    * Set in onAttachedToWindow and cleared in onDetachedFromWindow. startAnimation does nothing
    * while this is false, so calling setVisibility before attach cannot start a loop.
    */
   private boolean attached;
   private long startDelay;
   private long duration;

   public final float[] getAnimTransValues() {
      return this.animTransValues;
   }

   public final void setAnimTransValues(float[] values) {
      Preconditions2.checkNotNullParameter(values, StringDecryptor.decode(""));
      this.animTransValues = values;
   }

   public final float[] getAnimAlphaValues() {
      return this.animAlphaValues;
   }

   public final void setAnimAlphaValues(float[] values) {
      Preconditions2.checkNotNullParameter(values, StringDecryptor.decode(""));
      this.animAlphaValues = values;
   }

   public final long getStartDelay() {
      return this.startDelay;
   }

   public final void setStartDelay(long startDelay) {
      this.startDelay = startDelay;
   }

   public final long getDuration() {
      return this.duration;
   }

   public final void setDuration(long duration) {
      this.duration = duration;
   }

   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
      // The check and start are posted to the message queue, so they run after the current attach
      // call returns rather than inside it.
      this.post((Runnable)(new Runnable() {
         public final void run() {
            // 0 is View.VISIBLE, so a view attached while hidden stays still until it is made
            // visible.
            if(WishBreatheAnimView.this.getVisibility() == 0) {
               WishBreatheAnimView.this.startAnimation();
            }

         }
      }));
   }

   public final ValueAnimator getAnimatorSet() {
      return this.animatorSet;
   }

   public final void setAnimatorSet(ValueAnimator animatorSet) {
      this.animatorSet = animatorSet;
   }

   public final void startAnimation() {
      if(this.attached) {
         ValueAnimator current = this.animatorSet;
         if(current != null) {
            // The previous loop is cancelled first, so repeated starts never leave two animators
            // driving the same properties.
            current.cancel();
         }

         Property property = View.TRANSLATION_Y;
         float[] values = this.animTransValues;
         // Copying the array gives the animator its own keyframes, so later setter calls do not
         // change a running loop. With the default values the view moves down 15 px and back once
         // per cycle.
         PropertyValuesHolder translation = PropertyValuesHolder.ofFloat(property, Arrays.copyOf(values, values.length));
         property = View.ALPHA;
         values = this.animAlphaValues;
         // With the 13 default alpha values the keyframes are spread evenly over 12 intervals. The
         // alpha dips to 0.8 at one twelfth of the cycle, is back to 1.0 by two twelfths, and
         // stays opaque for the rest.
         PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(property, Arrays.copyOf(values, values.length));
         this.animatorSet = (ValueAnimator)ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{translation, alpha});
         ValueAnimator animator = this.animatorSet;
         if(animator != null) {
            // -1 is ValueAnimator.INFINITE, so the cycle repeats until the animator is ended or
            // cancelled.
            animator.setRepeatCount(-1);
         }

         animator = this.animatorSet;
         if(animator != null) {
            // The start delay applies only before the first cycle, not between repeats.
            animator.setStartDelay(this.startDelay);
         }

         animator = this.animatorSet;
         if(animator != null) {
            animator.setDuration(this.duration);
         }

         animator = this.animatorSet;
         if(animator != null) {
            animator.start();
         }
      }

   }

   public final void stopAnimation() {
      ValueAnimator animator = this.animatorSet;
      if(animator != null) {
         // end() jumps the properties to their final keyframe values (translation 0 and alpha 1
         // with the defaults), whereas cancel leaves them where they stopped.
         animator.end();
      }

   }

   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      // 0 is View.VISIBLE. Both INVISIBLE and GONE end the loop.
      if(visibility == 0) {
         this.startAnimation();
      } else {
         this.stopAnimation();
      }

   }

   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.attached = false;
      ValueAnimator animator = this.animatorSet;
      if(animator != null) {
         animator.cancel();
      }

   }

   // Default-arguments constructor: bit 2 drops the attribute set, bit 4 the style attribute.
   public WishBreatheAnimView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public WishBreatheAnimView(Context context) {
      // Mask 6 sets bits 2 and 4, so the attribute set becomes null and the style becomes 0.
      this(context, null, 0, 6, null);
   }

   public WishBreatheAnimView(Context context, AttributeSet attributeSet) {
      // Mask 4 keeps the given attributes and uses style 0.
      this(context, attributeSet, 0, 4, null);
   }

   public WishBreatheAnimView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
      this.animTransValues = new float[]{0.0F, 15.0F, 0.0F};
      this.animAlphaValues = new float[]{1.0F, 0.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
      // The delay is a random value from 1 to 2000 ms inclusive, chosen once per instance.
      this.startDelay = RangesKt.random((new LongRange(1L, 2000L)), (Random)Random.Default);
      // The duration is a random 0 to 2000 plus 4000, so it falls between 4000 and 6000 ms
      // inclusive.
      this.duration = RangesKt.random((new LongRange(0L, 2000L)), (Random)Random.Default) + (long)4000;
   }
}
