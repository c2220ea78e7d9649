/*
 * View that redraws itself about every 30 ms to show a background image scrolling sideways under a
 * blinking star layer. onDraw decodes the three bitmaps when they are missing, draws a frame only
 * while part of the view is visible, and schedules the next redraw in its finally block. Each
 * frame clears the canvas, draws the background slice at the current scroll offset, and then draws
 * the light or dark star layer scaled to the screen width. The frame also advances the offset by
 * half a pixel and moves the blink state on by elapsed time. Bitmaps are recycled and cleared on
 * any draw exception and on detach, and they are decoded again on the next draw.
 */
package com.norbefen.money.cn.wish.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import app.telemetry.Preconditions2;
import app.telemetry.ScreenUtils2;
import app.telemetry.StringDecryptor;

public final class WishSurfaceView extends View {

   private Bitmap back;
   private Bitmap starLight;
   private Bitmap starDark;
   /**
    * Horizontal pixel offset into the background bitmap. It grows by 0.5 per frame and is pulled
    * back by one image width once it reaches the end of the image.
    */
   private float scrollOffset;
   /**
    * True while the light star layer is shown. It starts false, so drawing begins from the dark
    * branch.
    */
   private boolean blinkOn;
   /**
    * Time of the last blink switch, from elapsedRealtime. It starts at 0, so the check in the
    * first frame normally switches straight to the light layer.
    */
   private long lastToggleTime;
   private Paint paint;

   public final Bitmap getBack() {
      return this.back;
   }

   public final void setBack(Bitmap back) {
      this.back = back;
   }

   public final Bitmap getStarLight() {
      return this.starLight;
   }

   public final void setStarLight(Bitmap starLight) {
      this.starLight = starLight;
   }

   public final Bitmap getStarDark() {
      return this.starDark;
   }

   public final void setStarDark(Bitmap starDark) {
      this.starDark = starDark;
   }

   public final Paint getPaint() {
      return this.paint;
   }

   public final void setPaint(Paint paint) {
      this.paint = paint;
   }

   private final void init() {
      this.setFocusable(true);
      this.paint = new Paint();
      Paint current = this.paint;
      if(current != null) {
         // This paint fills the strip that drawScrollingBackground draws when the background is
         // shorter than the screen.
         current.setColor(Color.parseColor(StringDecryptor.decode("")));
      }

   }

   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      try {
         if(this.back == null) {
            // Bitmaps are decoded here, not in the constructor, so that they come back after
            // recycleBitmaps has cleared them.
            this.back = BitmapFactory.decodeResource(this.getResources(), R.drawable.wish_main_bg);
         }

         if(this.starLight == null) {
            this.starLight = BitmapFactory.decodeResource(this.getResources(), R.drawable.wish_main_star_light);
         }

         if(this.starDark == null) {
            this.starDark = BitmapFactory.decodeResource(this.getResources(), R.drawable.wish_main_star_dark);
         }

         if(this.isVisibleOnScreen()) {
            this.drawFrame(canvas);
         }
      } catch (Exception e) {
         // Any failure, including drawing from a bitmap that has been recycled, drops all three
         // bitmaps, so the next frame decodes them again.
         e.printStackTrace();
         this.recycleBitmaps();
      } finally {
         // This runs after both success and failure, so an exception does not stop the roughly 33
         // frames per second redraw loop.
         this.postInvalidateDelayed(30L);
      }

   }

   public final boolean isVisibleOnScreen() {
      Rect rect = new Rect();
      // getGlobalVisibleRect returns false when no part of the view is visible in the window. The
      // rect it fills is not used.
      return this.getGlobalVisibleRect(rect);
   }

   private final void recycleBitmaps() {
      Bitmap bitmap = this.back;
      if(bitmap != null) {
         bitmap.recycle();
      }

      this.back = (Bitmap)null;
      bitmap = this.starLight;
      if(bitmap != null) {
         bitmap.recycle();
      }

      this.starLight = (Bitmap)null;
      bitmap = this.starDark;
      if(bitmap != null) {
         bitmap.recycle();
      }

      this.starDark = (Bitmap)null;
   }

   private final void drawFrame(Canvas canvas) {
      if(canvas != null) {
         // The canvas is cleared to transparent first, because each frame is drawn from scratch.
         canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      }

      this.drawScrollingBackground(canvas);
      this.drawStars(canvas);
   }

   private final void drawStars(Canvas canvas) {
      if(canvas != null) {
         if(this.blinkOn) {
            Bitmap light = this.starLight;
            if(light == null) {
               return;
            }

            if(light.isRecycled()) {
               return;
            }

            ScreenUtils2.ScreenSize screen = ScreenUtils2.instance;
            Application application = bbase.getContext();
            Preconditions2.checkNotNullExpressionValue(application, StringDecryptor.decode(""));
            // The star image is scaled so it spans the screen width, keeping its aspect ratio. For
            // example, a 540 px wide image on a 1080 px wide screen gives a scale of 2.0.
            float scale = (float)screen.getScreenWidth((Context)application) / (float)light.getWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap scaled = Bitmap.createBitmap(light, 0, 0, light.getWidth(), light.getHeight(), matrix, false);
            canvas.drawBitmap(scaled, 0.0F, 0.0F, null);
            // createBitmap can return the source bitmap itself when the scale is 1, so only a
            // separate copy is recycled. Recycling the source would leave nothing to draw in later
            // frames.
            if(!Preconditions2.areEqual(light, scaled)) {
               scaled.recycle();
            }
         } else {
            Bitmap dark = this.starDark;
            if(dark == null) {
               return;
            }

            if(dark.isRecycled()) {
               return;
            }

            Matrix matrix = new Matrix();
            ScreenUtils2.ScreenSize screen = ScreenUtils2.instance;
            Application application = bbase.getContext();
            Preconditions2.checkNotNullExpressionValue(application, StringDecryptor.decode(""));
            float scale = (float)screen.getScreenWidth((Context)application) / (float)dark.getWidth();
            matrix.setScale(scale, scale);
            Bitmap scaled = Bitmap.createBitmap(dark, 0, 0, dark.getWidth(), dark.getHeight(), matrix, false);
            canvas.drawBitmap(scaled, 0.0F, 0.0F, null);
            if(!Preconditions2.areEqual(dark, scaled)) {
               scaled.recycle();
            }
         }

         // Stars stay lit for 3 s, then dark for 0.8 s.
         if(this.blinkOn && SystemClock.elapsedRealtime() - this.lastToggleTime > 3000) {
            this.blinkOn = false;
            // The timestamp is reset on each switch, so the next interval is measured from this
            // moment.
            this.lastToggleTime = SystemClock.elapsedRealtime();
         } else if(!this.blinkOn && SystemClock.elapsedRealtime() - this.lastToggleTime > 800) {
            this.blinkOn = true;
            this.lastToggleTime = SystemClock.elapsedRealtime();
         }
      }

   }

   private final void drawScrollingBackground(Canvas canvas) {
      if(canvas != null) {
         Bitmap background = this.back;
         if(background != null) {
            if(background.isRecycled()) {
               return;
            }

            float width = (float)background.getWidth();
            float offset = this.scrollOffset;
            // The offset wraps once it reaches the image width. For example, width 2000 with
            // offset 2000.0 brings it back to 0.0.
            if(width - offset <= 0.0F) {
               this.scrollOffset -= (float)background.getWidth();
            }

            Matrix matrix = new Matrix();
            ScreenUtils2.ScreenSize screen = ScreenUtils2.instance;
            Application application = bbase.getContext();
            Preconditions2.checkNotNullExpressionValue(application, StringDecryptor.decode(""));
            // Only the vertical scale changes, stretching the image to the screen height while its
            // width stays in source pixels, which is what the offset counts.
            float scaleY = (float)screen.getScreenHeight((Context)application) / (float)background.getHeight();
            matrix.setScale(1.0F, scaleY);
            float remaining = (float)background.getWidth() - this.scrollOffset;
            ScreenUtils2.ScreenSize widthScreen = ScreenUtils2.instance;
            Application widthApplication = bbase.getContext();
            Preconditions2.checkNotNullExpressionValue(widthApplication, StringDecryptor.decode(""));
            float screenWidth = (float)widthScreen.getScreenWidth((Context)widthApplication);
            // When the rest of the image is narrower than the screen, wrap around with a second slice from its start.
            if(remaining < screenWidth) {
               // Example with width 2000, offset 1500 and a 1080 px wide view: the tail is columns
               // 1500 to 1999 drawn at x 0, and the head is columns 0 to 579 drawn at x 500.
               Bitmap tail = Bitmap.createBitmap(background, (int)this.scrollOffset, 0, background.getWidth() - (int)this.scrollOffset, background.getHeight(), matrix, false);
               Bitmap head = Bitmap.createBitmap(background, 0, 0, this.getWidth() - (int)((float)background.getWidth() - this.scrollOffset), background.getHeight(), matrix, false);
               canvas.drawBitmap(tail, 0.0F, 0.0F, null);
               canvas.drawBitmap(head, 0.0F + (float)background.getWidth() - this.scrollOffset, 0.0F, null);
               // Both slices are rebuilt every frame, so they are recycled as soon as they are
               // drawn.
               tail.recycle();
               head.recycle();
            } else {
               // When enough image remains to the right of the offset, a single slice as wide as
               // the view covers it.
               Bitmap slice = Bitmap.createBitmap(background, (int)this.scrollOffset, 0, this.getWidth(), background.getHeight(), this.getMatrix(), false);
               canvas.drawBitmap(slice, 0.0F, 0.0F, null);
               slice.recycle();
            }

            int height = background.getHeight();
            ScreenUtils2.ScreenSize heightScreen = ScreenUtils2.instance;
            Application heightApplication = bbase.getContext();
            Preconditions2.checkNotNullExpressionValue(heightApplication, StringDecryptor.decode(""));
            // This fills the area below the image with the colour set in init when the source
            // image is shorter than the screen.
            if(height < heightScreen.getScreenHeight((Context)heightApplication)) {
               canvas.drawRect(0.0F, (float)background.getWidth(), (float)this.getWidth(), (float)this.getHeight(), this.paint);
            }

            // Half a pixel per frame is about 17 px per second at roughly 33 frames per second.
            this.scrollOffset += 0.5F;
            return;
         }
      }

   }

   protected void onDetachedFromWindow() {
      // Recycling here frees the bitmaps while the view is detached. If the view is attached
      // again, onDraw decodes them once more.
      this.recycleBitmaps();
      super.onDetachedFromWindow();
   }

   public WishSurfaceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(attributeSet, StringDecryptor.decode(""));
      // Each constructor ends with init, so the paint exists before the first draw.
      this.init();
   }

   public WishSurfaceView(Context context) {
      super(context);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
      this.init();
   }

   public WishSurfaceView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(attributeSet, StringDecryptor.decode(""));
      this.init();
   }
}
