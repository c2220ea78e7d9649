/*
 * Shows text over a rounded background drawable built from XML attributes and keeps that drawable
 * so its fill color and stroke can be changed later. The shorter constructors pass a bit mask to
 * the masked constructor, which blanks the flagged arguments before the three-argument constructor
 * runs.
 */
package com.norbefen.money.cn.widget.round;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.RoundButtonDrawable;
import app.telemetry.UiHelper;

public final class RoundButton extends AppCompatTextView {
   /**
    * Null when the view was built without attributes, and then both setters below do nothing.
    */
   private RoundButtonDrawable roundBackground;

   public RoundButton(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public RoundButton(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public RoundButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      if (attrs != null) {
         this.roundBackground = RoundButtonDrawable.FACTORY.create(context, attrs);
         this.setBackground((Drawable)this.roundBackground);
      }

      this.setGravity(17);
   }

   // Replaces the arguments flagged in the mask with their defaults.
   public RoundButton(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
      // Mask 6 sets bits 2 and 4, which gives null attributes and style 0. Mask 4 keeps the
      // attributes and zeroes only the style.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }

   public final void setRoundBackgroundColor(int color) {
      RoundButtonDrawable drawable = this.roundBackground;
      if (null != drawable) {
         drawable.setColor(color);
      }

   }

   public final void setStroke(float width, int color) {
      RoundButtonDrawable drawable = this.roundBackground;
      if (null != drawable) {
         // The width is taken in dp and converted to pixels before it reaches the drawable.
         drawable.setStroke(UiHelper.dpToPx(width), color);
      }

   }
}
