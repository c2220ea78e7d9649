/*
 * Draws a load-more footer as a filled band whose free edge bows into a quadratic curve once the
 * drag passes the footer height. The title switches to a release prompt while that curve is
 * present. onMoving stores the drag offset and overshoot in fields, and onReleased animates the
 * overshoot through a decaying bounce. dispatchDraw redraws from those shared fields on each
 * invalidate. Once onInitialized has supplied the kernel and this view is that layout's footer,
 * drawing is mirrored vertically so the band grows from the bottom edge.
 */
package com.norbefen.money.cn.widget.smartrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import app.telemetry.ListViewScroller;
import shared.support.internal.common.RefreshFooter;
import shared.support.internal.common.RefreshKernel;
import shared.support.internal.common.RefreshLayout;
import shared.support.internal.common.SpinnerStyle;

public class BezierCircleFooter extends InternalAbstract implements RefreshFooter {
   protected Paint whitePaint;
   protected Path path;
   protected Paint backgroundPaint;
   protected Paint strokePaint;
   protected RefreshKernel refreshKernel;
   protected TextView titleView;
   /**
    * Set once a drag is reported and cleared on release. While it is set, further moves keep
    * updating the overshoot, and the release animation stops writing bounceOffset, so a fresh drag
    * is not overwritten by a running bounce.
    */
   protected boolean pendingPreview;
   protected boolean drawArc;
   protected boolean bouncing;
   protected boolean finishing;
   protected boolean animating;
   protected int arcAngle;
   protected int arcSweep;
   protected float arcStep;
   protected float pullHeight;
   /**
    * Latest offset passed to onMoving, used by dispatchDraw as the drawing height.
    */
   protected int totalHeight;
   protected float arcHeight;
   protected float animFraction;
   /**
    * Largest dip ratio seen during the first dip of the bounce. It is kept on the instance and
    * reset to zero when that dip ends.
    */
   protected float maxBounce;
   /**
    * Overshoot past the footer height, scaled by 0.8. Zero selects the flat rectangle and the
    * default title; any other value selects the curved path and the release title.
    */
   protected float bounceOffset;

   public BezierCircleFooter(Context context) {
      this(context, (AttributeSet)null);
   }

   public BezierCircleFooter(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.arcAngle = 90;
      this.arcSweep = 90;
      this.drawArc = true;
      this.pendingPreview = false;
      View.inflate(context, R.layout.bezier_circle_footer, this);
      this.titleView = (TextView)this.findViewById(R.id.srl_classics_title);
      this.cda = SpinnerStyle.Translate;
      this.setMinimumHeight(ListViewScroller.dpToPx(100.0F));
      this.backgroundPaint = new Paint();
      this.backgroundPaint.setColor(318701643);
      this.backgroundPaint.setAntiAlias(true);
      this.whitePaint = new Paint();
      this.whitePaint.setColor(-1);
      this.whitePaint.setAntiAlias(true);
      this.strokePaint = new Paint();
      this.strokePaint.setAntiAlias(true);
      this.strokePaint.setColor(-1);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(ListViewScroller.dpToPx(2.0F));
      this.path = new Path();
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      boolean isInvertRotation = false;
      int width = this.getWidth();
      int totalHeight = this.totalHeight;
      RefreshKernel kernel = this.refreshKernel;
      // Before onInitialized runs, refreshKernel is null, so drawing is not mirrored.
      if (kernel != null && this.equals(kernel.getRefreshLayout().getRefreshFooter())) {
         isInvertRotation = true;
      }

      if (isInvertRotation) {
         canvas.save();
         // Translating by the view height and then scaling y by -1 maps y=0 to the bottom edge, so
         // a band drawn downward from y=0 appears to rise from the bottom.
         canvas.translate(0.0F, (float)this.getHeight());
         canvas.scale(1.0F, -1.0F);
      }

      // In the layout editor the animation fields come from totalHeight. For example, 120 gives
      // pullHeight 120, arcHeight 60 and arcStep 20.
      if (this.isInEditMode()) {
         this.animating = false;
         this.finishing = false;
         float height = (float)totalHeight;
         this.pullHeight = height;
         this.arcAngle = 270;
         this.arcHeight = height / 2.0F;
         this.arcStep = height / 6.0F;
      }

      this.drawWave(canvas, width, totalHeight);
      if (this.bounceOffset != 0.0F) {
         this.setTitleText(canvas, width, this.getContext().getString(R.string.topic_preview_more_release));
      } else {
         this.setTitleText(canvas, width, this.getContext().getString(R.string.topic_preview_more));
      }

      if (isInvertRotation) {
         canvas.restore();
      }

      // Children, including the title view, are drawn after the restore, so their text is never
      // mirrored.
      super.dispatchDraw(canvas);
   }

   protected void drawWave(Canvas canvas, int width, int height) {
      // Clamping to the given height keeps the band inside the drawn area when pullHeight exceeds
      // the current offset.
      float pullY = Math.min(this.pullHeight, (float)height);
      if (this.bounceOffset != 0.0F) {
         this.path.reset();
         this.path.lineTo((float)width, 0.0F);
         this.path.lineTo((float)width, pullY);
         // The control point sits 2×bounceOffset past the band edge at mid-width. A quadratic
         // curve reaches half its control offset at its midpoint, so the centre bulges by
         // bounceOffset, for example 40 px for offset 150 and height 100.
         this.path.quadTo((float)width / 2.0F, this.bounceOffset * 2.0F + pullY, 0.0F, pullY);
         this.path.close();
         canvas.drawPath(this.path, this.backgroundPaint);
      } else {
         canvas.drawRect(0.0F, 0.0F, (float)width, pullY, this.backgroundPaint);
      }

   }

   /**
    * Only the title view's text is updated; the canvas and width arguments are not used.
    */
   protected void setTitleText(Canvas canvas, int bw, String titleText) {
      this.titleView.setText(titleText);
   }

   @Override
   public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
      // Storing the kernel is what lets dispatchDraw tell whether this view is the layout's
      // footer.
      this.refreshKernel = kernel;
   }

   @Override
   public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
      this.totalHeight = offset;
      if (isDragging || this.pendingPreview) {
         this.pendingPreview = true;
         this.pullHeight = (float)height;
         // Offset 150 with footer height 100 gives (150−100)×0.8 = 40. An offset at or below the
         // height gives 0.
         this.bounceOffset = (float)Math.max(offset - height, 0) * 0.8F;
      }

      // Redraws on every move, because totalHeight changes even when the overshoot does not.
      this.invalidate();
   }

   @Override
   public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
      this.pendingPreview = false;
      this.pullHeight = (float)height;
      this.arcStep = (float)height / 6.0F;
      DecelerateInterpolator interpolator = new DecelerateInterpolator();
      // The bounce depth is 80% of the overshoot, capped at half the footer height. Overshoot 40
      // and height 100 give min(32, 50) = 32, so the values run 40, 0, −32, 0, −12.8, 0 over one
      // second.
      final float minBounce = Math.min(this.bounceOffset * 0.8F, this.pullHeight / 2.0F);
      ValueAnimator animator = ValueAnimator.ofFloat(this.bounceOffset, 0.0F, -1.0F * minBounce, 0.0F, -0.4F * minBounce, 0.0F);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         float startHeight;
         float deltaHeight;
         float ratio;
         int phase;

         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float)animation.getAnimatedValue();
            // Phase 0 lasts until the value first reaches zero. bounceOffset still holds the
            // previous frame's value, so deltaHeight is the size of the last step.
            if (this.phase == 0 && value <= 0.0F) {
               this.phase = 1;
               this.deltaHeight = Math.abs(value - BezierCircleFooter.this.bounceOffset);
            }

            if (this.phase == 1) {
               // During the first dip the ratio climbs toward 1 as the value nears −minBounce, and
               // arcHeight follows pullHeight plus the negative value. The first frame whose ratio
               // falls ends the dip and starts phase 2.
               this.ratio = -value / minBounce;
               if (this.ratio >= BezierCircleFooter.this.maxBounce) {
                  BezierCircleFooter.this.maxBounce = this.ratio;
                  BezierCircleFooter.this.arcHeight = BezierCircleFooter.this.pullHeight + value;
                  this.deltaHeight = Math.abs(value - BezierCircleFooter.this.bounceOffset);
               } else {
                  this.phase = 2;
                  BezierCircleFooter.this.maxBounce = 0.0F;
                  BezierCircleFooter.this.animating = true;
                  BezierCircleFooter.this.bouncing = true;
                  this.startHeight = BezierCircleFooter.this.arcHeight;
               }
            }

            // In phase 2, arcHeight drops by deltaHeight per frame but not below half the footer
            // height. It is also capped by the straight line from startHeight to that half, taken
            // at the animation's current fraction.
            if (this.phase == 2 && BezierCircleFooter.this.arcHeight > BezierCircleFooter.this.pullHeight / 2.0F) {
               BezierCircleFooter.this.arcHeight = Math.max(BezierCircleFooter.this.pullHeight / 2.0F, BezierCircleFooter.this.arcHeight - this.deltaHeight);
               float curHeight = animation.getAnimatedFraction() * (BezierCircleFooter.this.pullHeight / 2.0F - this.startHeight) + this.startHeight;
               if (BezierCircleFooter.this.arcHeight > curHeight) {
                  BezierCircleFooter.this.arcHeight = curHeight;
               }
            }

            // bouncing is set on the frame where the value starts rising. So this fires on the
            // next frame where the value falls again, during the second dip, and resets the arc
            // flags and both angles to 90.
            if (BezierCircleFooter.this.bouncing && value < BezierCircleFooter.this.bounceOffset) {
               BezierCircleFooter.this.finishing = true;
               BezierCircleFooter.this.bouncing = false;
               BezierCircleFooter.this.drawArc = true;
               BezierCircleFooter.this.arcSweep = 90;
               BezierCircleFooter.this.arcAngle = 90;
            }

            if (!BezierCircleFooter.this.pendingPreview) {
               BezierCircleFooter.this.bounceOffset = value;
               BezierCircleFooter.this.invalidate();
            }

         }
      });
      animator.setInterpolator(interpolator);
      animator.setDuration(1000L);
      animator.start();
   }

   @Override
   public int onFinish(RefreshLayout refreshLayout, boolean success) {
      // Returns 800, the same as the animation length. The animation sweeps animFraction from 0 to
      // 1 with acceleration and invalidates on each frame.
      this.animating = false;
      this.finishing = false;
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            BezierCircleFooter.this.animFraction = (Float)animation.getAnimatedValue();
            BezierCircleFooter.this.invalidate();
         }
      });
      animator.setInterpolator(new AccelerateInterpolator());
      animator.setDuration(800L);
      animator.start();
      return 800;
   }

   @Override
   @Deprecated
   public void setPrimaryColors(int... colors) {
      // An empty array changes nothing. The first color fills the band, a second recolors both the
      // white and stroke paints, and further entries are ignored.
      if (colors.length > 0) {
         this.backgroundPaint.setColor(colors[0]);
         if (colors.length > 1) {
            this.whitePaint.setColor(colors[1]);
            this.strokePaint.setColor(colors[1]);
         }
      }

   }
}
