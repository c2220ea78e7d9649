/*
 * Draws a progress arc that spins and grows and shrinks, driven by an Animation started on the
 * host view rather than by the Drawable's own timers. The inner Ring holds the arc's trim
 * fractions, rotation, stroke and colour list and draws it. The outer class rotates the canvas and
 * owns a repeating Animation whose applyTransformation rewrites the Ring on every frame. Within
 * each cycle the start trim grows in the first half and the end trim in the second, and the colour
 * fades toward the next one in the last quarter. On each repeat the Ring is snapshotted and its
 * colour advanced.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;

public class MaterialProgressDrawable extends Drawable implements Animatable {

   /**
    * Eases trim growth within each half cycle; the anonymous Animation reads it directly.
    */
   static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();
   private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
   /**
    * One-entry default palette, so the next-colour index always wraps back to 0.
    */
   private static final int[] DEFAULT_COLORS = new int[]{-16777216};
   /**
    * Routes Ring invalidations and scheduling to this drawable. The Drawable argument is ignored,
    * which lets Ring pass null.
    */
   private final Drawable.Callback callback;
   private final ArrayList<Animation> animators;
   private final MaterialProgressDrawable.Ring ring;
   private Resources resources;
   private View view;
   private Animation animation;
   private float rotation;
   private double width;
   private double height;
   /**
    * Count of completed normal cycles modulo 5; each step adds 216 degrees of canvas rotation so
    * consecutive cycles join up.
    */
   float rotationCount;
   /**
    * True while start's shortened cycle collapses a leftover arc; it is cleared on the first
    * repeat.
    */
   boolean transitioning;

   public MaterialProgressDrawable(Context context, View view) {
      this.animators = new ArrayList();
      this.callback = new Drawable.Callback() {
         @Override
         public void invalidateDrawable(Drawable d) {
            MaterialProgressDrawable.this.invalidateSelf();
         }

         @Override
         public void scheduleDrawable(Drawable d, Runnable what, long when) {
            MaterialProgressDrawable.this.scheduleSelf(what, when);
         }

         @Override
         public void unscheduleDrawable(Drawable d, Runnable what) {
            MaterialProgressDrawable.this.unscheduleSelf(what);
         }
      };
      this.view = view;
      this.resources = context.getResources();
      this.ring = new MaterialProgressDrawable.Ring(this.callback);
      this.ring.setColors(DEFAULT_COLORS);
      this.setSizeType(0);
      this.setupAnimator();
   }

   /**
    * Converts dp to pixels with the display density. For size type 0 at density 2 this gives 80x80
    * px, a 5 px stroke and radius 17.5; the arc radius then uses the int-truncated width and
    * height.
    */
   private void setSizes(double widthDp, double heightDp, double radiusDp, double strokeWidthDp) {
      MaterialProgressDrawable.Ring ring = this.ring;
      float density = this.resources.getDisplayMetrics().density;
      double scale = (double) density;
      this.width = widthDp * scale;
      this.height = heightDp * scale;
      ring.setStrokeWidth((float) strokeWidthDp * density);
      ring.setRadius(radiusDp * scale);
      ring.setColorIndex(0);
      ring.updateArcRadius((int) this.width, (int) this.height);
   }

   /**
    * Only 0 (40dp) and 1 (56dp) are accepted; any other value throws RuntimeException.
    */
   public void setSizeType(int sizeType) {
      if (sizeType == 1) {
         this.setSizes(56.0D, 56.0D, 12.5D, 4.5D);
      } else {
         if (sizeType != 0) {
            throw new RuntimeException(
                  StringDecryptor.decode(
                        ""));
         }

         this.setSizes(40.0D, 40.0D, 8.75D, 2.5D);
      }

   }

   /**
    * An empty array throws when index 0 is read inside Ring.setColorIndex.
    */
   public void setColors(int... colors) {
      this.ring.setColors(colors);
      this.ring.setColorIndex(0);
   }

   @Override
   public int getIntrinsicHeight() {
      return (int) this.height;
   }

   @Override
   public int getIntrinsicWidth() {
      return (int) this.width;
   }

   /**
    * The canvas rotation is saved and restored, so it never leaks into later drawing on the same
    * canvas.
    */
   @Override
   public void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      int saveCount = canvas.save();
      canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
      this.ring.draw2(canvas, bounds);
      canvas.restoreToCount(saveCount);
   }

   @Override
   public void setAlpha(int alpha) {
      this.ring.setAlpha2(alpha);
   }

   @Override
   public int getAlpha() {
      return this.ring.getAlpha2();
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      this.ring.setColorFilter2(colorFilter);
   }

   void setRotation(float rotation) {
      this.rotation = rotation;
      this.invalidateSelf();
   }

   /**
    * Reports true only while some Animation in animators has started but not yet ended.
    */
   @Override
   public boolean isRunning() {
      ArrayList animators = this.animators;
      int size = animators.size();

      for (int i = 0; i < size; ++i) {
         Animation animator = (Animation) animators.get(i);
         if (animator.hasStarted() && !animator.hasEnded()) {
            return true;
         }
      }

      return false;
   }

   /**
    * If an arc is still visible (end trim differs from start trim), a 666 ms transitional cycle
    * runs first to shrink it. Otherwise the ring is reset to colour 0 and zero trims, and the
    * normal 1332 ms cycle starts. Both paths depend on setupAnimator having run in the
    * constructor.
    */
   @Override
   public void start() {
      this.animation.reset();
      this.ring.storePrevious();
      if (this.ring.getEndTrim() != this.ring.getStartTrim()) {
         this.transitioning = true;
         this.animation.setDuration(666L);
         this.view.startAnimation(this.animation);
      } else {
         this.ring.setColorIndex(0);
         this.ring.resetValues();
         this.animation.setDuration(1332L);
         this.view.startAnimation(this.animation);
      }

   }

   /**
    * Clears the view animation and returns canvas rotation, colour and trims to their starting
    * values, so the next start takes the normal path.
    */
   @Override
   public void stop() {
      this.view.clearAnimation();
      this.setRotation(0.0F);
      this.ring.setColorIndex(0);
      this.ring.resetValues();
   }

   /**
    * Stroke width over circumference, passed through Math.toRadians. With stroke 5 and radius
    * 17.5: 5 / 109.96 ≈ 0.0455, which becomes ≈ 0.00079.
    */
   float getStartRadians(MaterialProgressDrawable.Ring ring) {
      return (float) Math.toRadians(ring.getStrokeWidth() / (6.283185307179586D * ring.getRadius()));
   }

   /**
    * Interpolates each ARGB channel linearly, truncating toward zero, then shifts the channels
    * back into place. Example: alpha 0 to 255 at fraction 0.5 gives 127.
    */
   private int interpolateColor(float fraction, int startValue, int endValue) {
      int startA = startValue >> 24 & 255;
      int startR = startValue >> 16 & 255;
      int startG = startValue >> 8 & 255;
      int startB = startValue & 255;
      int endA = endValue >> 24 & 255;
      int endR = endValue >> 16 & 255;
      int endG = endValue >> 8 & 255;
      int endB = endValue & 255;
      return startA + (int) ((endA - startA) * fraction) << 24
            | startR + (int) ((endR - startR) * fraction) << 16
            | startG + (int) ((endG - startG) * fraction) << 8
            | startB + (int) (fraction * (endB - startB));
   }

   /**
    * The fade runs only in the last quarter; (t - 0.75) / 0.25 maps 0.875 to 0.5, halfway between
    * the current and next colours.
    */
   void updateRingColor(float interpolatedTime, MaterialProgressDrawable.Ring ring) {
      if (interpolatedTime > 0.75F) {
         ring.setColor(
               this.interpolateColor((interpolatedTime - 0.75F) / 0.25F, ring.getCurrentColor(), ring.getNextColor()));
      }

   }

   /**
    * Transitional frame. The end trim stays at its snapshot while the start trim moves toward it,
    * less the start radians. Rotation moves from the previous value to floor(previous / 0.8) + 1;
    * for example, previous 0.5 targets 1 and reaches 0.75 at t = 0.5.
    */
   void applyFrame(float interpolatedTime, MaterialProgressDrawable.Ring ring) {
      this.updateRingColor(interpolatedTime, ring);
      float targetRotation = (float) (Math.floor((double)
            (ring.getPreviousRotation() / 0.8F)) + 1.0D);
      float startRadians = this.getStartRadians(ring);
      float startTrim = ring.getPreviousStartTrim();
      startTrim += (ring.getPreviousEndTrim() - startRadians - startTrim) * interpolatedTime;
      ring.setStartTrim(startTrim);
      ring.setEndTrim(ring.getPreviousEndTrim());
      float newRotation =
            ring.getPreviousRotation() + (targetRotation - ring.getPreviousRotation()) * interpolatedTime;
      ring.setRotation(newRotation);
   }

   /**
    * Builds an endlessly restarting (-1 = INFINITE, 1 = RESTART), linearly interpolated Animation.
    * The fraction it passes to applyTransformation is therefore plain elapsed time per cycle.
    */
   private void setupAnimator() {
      Animation spinAnimation = new Animation() {
         @Override
         public void applyTransformation(float interpolatedTime, Transformation transformation) {
            if (transitioning) {
               applyFrame(interpolatedTime, ring);
            } else {
               float startRadians = getStartRadians(ring);
               float previousEndTrim = ring.getPreviousEndTrim();
               float previousStartTrim = ring.getPreviousStartTrim();
               float previousRotation = ring.getPreviousRotation();
               updateRingColor(interpolatedTime, ring);
               float trimOffset;
               // For t ≤ 0.5 the start trim grows by up to 0.8 minus the start radians; at t =
               // 0.25 the eased progress is taken at 0.5.
               if (interpolatedTime <= 0.5F) {
                  trimOffset = 0.8F - startRadians;
                  float progress = interpolatedTime / 0.5F;
                  ring.setStartTrim(previousStartTrim + trimOffset * MaterialProgressDrawable.MATERIAL_INTERPOLATOR.getInterpolation(progress));
               }

               // Second half: the end trim catches up by the same amount, so the arc shrinks back
               // toward the start trim.
               if (interpolatedTime > 0.5F) {
                  trimOffset = 0.8F - startRadians;
                  float progress = (interpolatedTime - 0.5F) / 0.5F;
                  ring.setEndTrim(previousEndTrim +
                        trimOffset * MaterialProgressDrawable.MATERIAL_INTERPOLATOR.getInterpolation(progress));
               }

               // Ring rotation gains 0.25 turn per cycle. Canvas rotation adds 216 degrees per
               // cycle plus count/5*1080, so cycle k starts at 216k: 0, 216, 432, 648, 864, then
               // wraps.
               float ringRotation = previousRotation + 0.25F * interpolatedTime;
               ring.setRotation(ringRotation);
               float baseRotation = interpolatedTime * 216.0F;
               float count = rotationCount;
               MaterialProgressDrawable.this.setRotation(baseRotation + count / 5.0F * 1080.0F);
            }

         }
      };
      spinAnimation.setRepeatCount(-1);
      spinAnimation.setRepeatMode(1);
      spinAnimation.setInterpolator(LINEAR_INTERPOLATOR);
      spinAnimation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation anim) {
            rotationCount = 0.0F;
         }

         @Override
         public void onAnimationEnd(Animation animation) {
        }

         // Setting the start trim to the end trim makes the sweep zero, so every cycle begins from
         // a collapsed arc. After a transitional cycle the duration returns to 1332 ms and the
         // count is not advanced.
         @Override
         public void onAnimationRepeat(Animation anim) {
            ring.storePrevious();
            ring.advanceColor();
            ring.setStartTrim(ring.getEndTrim());
            if (transitioning) {
               transitioning = false;
               anim.setDuration(1332L);
            } else {
               rotationCount = (rotationCount + 1.0F) % 5.0F;
            }

         }
      });
      this.animation = spinAnimation;
   }

   /**
    * -3 is PixelFormat.TRANSLUCENT, since the arc leaves most of the bounds uncovered.
    */
   @Override
   public int getOpacity() {
      return -3;
   }

   /**
    * Arc state in fractions of a full turn (multiplied by 360 in draw2). Trim, rotation, stroke
    * and colour-filter setters invalidate through the callback.
    */
   static class Ring {
      private final Callback callback;
      private final RectF bounds = new RectF();
      private final Paint paint = new Paint();
      private float startTrim = 0.0F;
      private float endTrim = 0.0F;
      private float rotation = 0.0F;
      private float strokeWidth = 5.0F;
      private float arcRadius = 2.5F;
      private float previousStartTrim;
      private float previousEndTrim;
      private float previousRotation;
      private int[] colors;
      private int colorIndex;
      private int color;
      private double radius;
      private int alpha;

      Ring(Callback callback) {
         this.callback = callback;
         this.paint.setStrokeCap(Paint.Cap.SQUARE);
         this.paint.setAntiAlias(true);
         this.paint.setStyle(Paint.Style.STROKE);
      }

      /**
       * Insets by half the stroke plus 0.5 so the stroke stays inside bounds; stroke 5 gives an
       * inset of 3. Example: start 0.1, end 0.6, rotation 0.25 gives a start angle of 126 degrees
       * and a sweep of 180 degrees.
       */
      public void draw2(Canvas canvas, Rect bounds) {
         RectF arcBounds = this.bounds;
         arcBounds.set(bounds);
         float inset = this.strokeWidth;
         arcBounds.inset(inset / 2.0F + 0.5F, inset / 2.0F + 0.5F);
         float start = this.startTrim;
         float currentRotation = this.rotation;
         float startAngle = (start + currentRotation) * 360.0F;
         float sweepAngle = (this.endTrim + currentRotation) * 360.0F - startAngle;
         this.paint.setColor(this.color);
         canvas.drawArc(arcBounds, startAngle, sweepAngle, false, this.paint);
      }

      public void setColors(int[] colors) {
         this.colors = colors;
         this.setColorIndex(0);
      }

      public void setColor(int color) {
         this.color = color;
      }

      /**
       * The index must lie within colors. Setting it replaces any partly faded colour with the
       * palette entry straight away.
       */
      public void setColorIndex(int index) {
         this.colorIndex = index;
         this.color = this.colors[this.colorIndex];
      }

      public int getNextColor() {
         return this.colors[this.getNextColorIndex()];
      }

      /**
       * Wraps around the palette: with three colours, index 2 is followed by 0.
       */
      private int getNextColorIndex() {
         return (this.colorIndex + 1) % this.colors.length;
      }

      public void advanceColor() {
         this.setColorIndex(this.getNextColorIndex());
      }

      public void setColorFilter2(ColorFilter colorFilter) {
         this.paint.setColorFilter(colorFilter);
         this.invalidateSelf2();
      }

      public void setAlpha2(int alpha) {
         this.alpha = alpha;
      }

      public int getAlpha2() {
         return this.alpha;
      }

      public void setStrokeWidth(float strokeWidth) {
         this.strokeWidth = strokeWidth;
         this.paint.setStrokeWidth(strokeWidth);
         this.invalidateSelf2();
      }

      public float getStrokeWidth() {
         return this.strokeWidth;
      }

      public void setStartTrim(float startTrim) {
         this.startTrim = startTrim;
         this.invalidateSelf2();
      }

      public float getStartTrim() {
         return this.startTrim;
      }

      public float getPreviousStartTrim() {
         return this.previousStartTrim;
      }

      public float getPreviousEndTrim() {
         return this.previousEndTrim;
      }

      public int getCurrentColor() {
         return this.colors[this.colorIndex];
      }

      public void setEndTrim(float endTrim) {
         this.endTrim = endTrim;
         this.invalidateSelf2();
      }

      public float getEndTrim() {
         return this.endTrim;
      }

      public void setRadius(double radius) {
         this.radius = radius;
      }

      public double getRadius() {
         return this.radius;
      }

      public float getPreviousRotation() {
         return this.previousRotation;
      }

      /**
       * Snapshot that serves as the fixed base for interpolating each cycle and each transitional
       * frame.
       */
      public void storePrevious() {
         this.previousStartTrim = this.startTrim;
         this.previousEndTrim = this.endTrim;
         this.previousRotation = this.rotation;
      }

      public void setRotation(float rotation) {
         this.rotation = rotation;
         this.invalidateSelf2();
      }

      /**
       * Half the smaller side minus radius; 80x80 with radius 17.5 gives 22.5. If the radius is
       * not positive, it falls back to ceil(stroke / 2).
       */
      public void updateArcRadius(int width, int height) {
         float minSize = (float) Math.min(width, height);
         double radius = this.radius;
         float newArcRadius;
         if (radius > 0.0D && minSize >= 0.0F) {
            newArcRadius = (float) (minSize / 2.0F - this.radius);
         } else {
            newArcRadius = (float) Math.ceil((double) (this.strokeWidth / 2.0F));
         }

         this.arcRadius = newArcRadius;
      }

      /**
       * Zeroes the snapshot as well as the live values, so the next cycle starts from a collapsed
       * arc at rotation 0.
       */
      public void resetValues() {
         this.previousStartTrim = this.previousEndTrim = this.previousRotation = 0.0F;
         this.setStartTrim(0.0F);
         this.setEndTrim(0.0F);
         this.setRotation(0.0F);
      }

      private void invalidateSelf2() {
         this.callback.invalidateDrawable((Drawable) null);
      }
   }
}
