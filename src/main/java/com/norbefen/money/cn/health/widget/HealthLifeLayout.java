/*
 * Inflates a grid of four tappable tiles into this LinearLayout and exposes each tile, so the host
 * can attach its own click handling. Each getter goes through findCachedView, which keeps the
 * views it finds in a per-instance map.
 */
package com.norbefen.money.cn.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HealthLifeLayout extends LinearLayout {
   private HashMap viewCache;

   /**
    * Each getter casts the tile to ConstraintLayout, so a tile with another root type throws
    * ClassCastException. An id that is not found returns null.
    */
   public final View getWorkoutView() {
      return (ConstraintLayout)this.findCachedView(R.id.btn_workout_at_home);
   }

   public final View getTwentyOneView() {
      return (ConstraintLayout)this.findCachedView(R.id.btn_twenty_one_walk);
   }

   public final View getShoulderNeckView() {
      return (ConstraintLayout)this.findCachedView(R.id.btn_shoulder_neck_care);
   }

   public final View getSleepView() {
      return (ConstraintLayout)this.findCachedView(R.id.btn_sleep_mate);
   }

   // Caches looked-up views by id.
   public View findCachedView(int id) {
      // A miss stores null and is searched again on the next call, while a view that was found
      // stays cached.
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

   public HealthLifeLayout(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public HealthLifeLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Applies the default arguments selected by the mask.
   public HealthLifeLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Mask 6 from the one-argument constructor nulls attrs and zeroes defStyleAttr, while mask 4
      // only zeroes defStyleAttr.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public HealthLifeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt("BgoPQABATA=="));
      // Inflating with this as root adds the grid as a child during construction, before any
      // getter can look up a tile.
      View.inflate(context, R.layout.view_health_life_layout_grid, (ViewGroup)this);
   }
}
