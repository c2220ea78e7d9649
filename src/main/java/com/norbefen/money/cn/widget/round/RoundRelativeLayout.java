/*
 * Relative layout that, when built from XML attributes, gets a rounded background from the shared
 * drawable factory. No reference to that drawable is stored, so nothing here can recolor it
 * afterwards.
 */
package com.norbefen.money.cn.widget.round;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.RoundButtonDrawable;

public final class RoundRelativeLayout extends RelativeLayout {
   public RoundRelativeLayout(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public RoundRelativeLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      if (attrs != null) {
         // Skipped when attributes are null, which leaves the default background in place.
         this.setBackground((Drawable)RoundButtonDrawable.FACTORY.create(context, attrs));
      }
   }

   // Replaces the arguments flagged in the mask with their defaults.
   public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
      // Mask bit 2 nulls the attributes and bit 4 zeroes the style. For example, mask 4 from the
      // two-argument constructor keeps the attributes and uses style 0.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }
}
