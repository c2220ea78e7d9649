/*
 * Inflates the health range layout into this ConstraintLayout and offers cached child lookup. It
 * keeps no other state and has no other behaviour.
 */
package com.norbefen.money.cn.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RangeLayout extends ConstraintLayout {
   private HashMap viewCache;

   // Caches looked-up views by id.
   public View findCachedView(int id) {
      // A lookup that finds nothing stores null and is searched again on the next call, while a
      // view that was found stays cached for the life of this instance.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public RangeLayout(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public RangeLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Applies the default arguments selected by the mask.
   public RangeLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // The one-argument constructor passes mask 6, which drops attrs and zeroes defStyleAttr; the
      // two-argument one passes 4 and keeps attrs.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public RangeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt("BgoPQABATA=="));
      // Inflation happens in the constructor, so the children exist as soon as the layout is
      // built, before it is attached.
      View.inflate(context, R.layout.view_health_range_layout, (ViewGroup)this);
   }
}
