/*
 * Refresh layout that, once attached, swaps its content wrapper for a ScrollAnimationListener
 * around the same view. It then copies the boundary decider, the load-more-when-not-full flag and
 * the component setup onto the new wrapper. The instanceof check keeps a later attach from
 * wrapping it twice.
 */
package com.norbefen.money.cn.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.telemetry.ScrollAnimationListener;

public class SmartRefreshContent extends SmartRefreshLayout {
   public SmartRefreshContent(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Replace the default content wrapper with a ScrollAnimationListener around the same view.
      if (this.cdw != null && !(this.cdw instanceof ScrollAnimationListener)) {
         this.cdw = new ScrollAnimationListener(this.cdw.getView());
         // Header and footer ids are looked up only when positive; otherwise null is passed to
         // setUpComponent.
         View headerView = this.cbn > 0 ? this.findViewById(this.cbn) : null;
         View footerView = this.cbq > 0 ? this.findViewById(this.cbq) : null;
         this.cdw.setScrollBoundaryDecider(this.cdb);
         this.cdw.setEnableLoadMoreWhenContentNotFull(this.cco);
         this.cdw.setUpComponent(this.cdz, headerView, footerView);
      }

   }
}
