/*
 * Turns a vertical refresh layout sideways. After inflation, every XML child is moved into an
 * inner SmartRefreshContent, which is rotated −90° and becomes this view's only child. Each
 * content child is rotated +90° so it appears upright. onMeasure and onLayout swap width and
 * height so the rotated inner layout exactly covers this view. The RefreshLayout methods forward
 * to the inner layout and return its results.
 */
package com.norbefen.money.cn.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norbefen.money.cn.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import shared.support.internal.common.RefreshFooter;
import shared.support.internal.common.RefreshHeader;
import shared.support.internal.common.RefreshLayout;
import shared.support.internal.common.ScrollChecker;
import app.telemetry.ScrollHelper2;
import app.telemetry.ScrollListener;

public class SmartRefreshHorizontal extends FrameLayout implements RefreshLayout {
   /**
    * Inner refresh layout that holds the real children. Because it is rotated −90°, its vertical
    * pulls act along this view's horizontal axis.
    */
   protected SmartRefreshContent content;

   public SmartRefreshHorizontal(Context context) {
      this(context, (AttributeSet)null);
   }

   public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SmartRefreshHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.content = new SmartRefreshContent(context, attrs);
      // cay(false) is the same call that setEnableLoadMore(false) makes below.
      this.content.cay(false);
      this.content.caz(new ScrollChecker() {
         @Override
         public boolean canScrollLeft(View content) {
            boolean scrollBoundary2 = ScrollHelper2.canScrollAt(content, this.actionEvent);
            return scrollBoundary2;
         }

         @Override
         public boolean canScrollRight(View content) {
            boolean scrollBoundary2 = ScrollHelper2.canScrollAtRecursive(content, this.actionEvent, this.enableWhenNotFull);
            return scrollBoundary2;
         }
      });
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();

      View childAt;
      // Always taking index 0 moves the inflated children into the inner layout in their XML order
      // and leaves this view empty before the inner layout is added.
      while(this.getChildCount() > 0) {
         childAt = this.getChildAt(0);
         this.removeViewAt(0);
         this.content.addView(childAt);
      }

      // The inner layout was created in code, so its inflate hook runs only through this explicit
      // call, made after its children are in place.
      this.content.onFinishInflate();
      this.addView(this.content);
      this.content.setRotation(-90.0F);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Re-adds the inner layout if it has been detached, applying the rotation again first.
      if (this.content.getParent() == null) {
         this.content.setRotation(-90.0F);
         this.addView(this.content);
      }

   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The specs are swapped because the inner layout is a quarter turn round: its width spans
      // this view's height and vice versa.
      this.content.measure(heightMeasureSpec, widthMeasureSpec);
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int pl = right - left;
      int pt = bottom - top;
      // For a 400×100 view, pr = (100−400)/2 = −150 and pb = 150. The inner layout then spans
      // (150, −150)–(250, 250), 100 wide and 400 tall, centred on this view's centre (200, 50), so
      // its −90° turn covers the 400×100 area exactly.
      int pr = (pt - pl) / 2;
      int pb = -pr;
      RefreshHeader header = this.content.getRefreshHeader();
      RefreshFooter footer = this.content.getRefreshFooter();
      int childCount = this.content.getChildCount();

      for(int z = 0; z < childCount; ++z) {
         View contentView = this.content.getChildAt(z);
         // Header and footer views and children with visibility 8 are left to the inner layout's
         // own placement.
         if ((header == null || contentView != header.getView()) && (footer == null || contentView != footer.getView()) && contentView.getVisibility() != 8) {
            contentView.setTag(R.string.srl_component_falsify, contentView);
            // The tag is set to the view itself under srl_component_falsify, and the +90° turn
            // cancels the container's −90°.
            contentView.setRotation(90.0F);
            // Measured at this view's own width and height. Laid out at (−150, 150)–(250, 250) in
            // the 400×100 example, it is centred on the inner layout's centre (50, 200), so after
            // rotation it fills that layout.
            contentView.measure(MeasureSpec.makeMeasureSpec(pl, 1073741824), MeasureSpec.makeMeasureSpec(pt, 1073741824));
            contentView.layout(pr, pb, pr + pl, pt - pr);
         }
      }

      this.content.layout(pb, pr, pt + pb, pl + pr);
   }

   @Override
   public RefreshLayout setEnableRefresh(boolean enabled) {
      // Each RefreshLayout setter forwards to the inner layout's matching method and returns the
      // inner layout's result rather than this view.
      return this.content.caz(enabled);
   }

   @Override
   public RefreshLayout setEnableLoadMore(boolean enabled) {
      return this.content.cay(enabled);
   }

   @Override
   public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
      return this.content.cba(enabled);
   }

   @Override
   public RefreshLayout setEnableNestedScrolling(boolean enabled) {
      return this.content.cbc(enabled);
   }

   public RefreshLayout setScrollListener(ScrollListener listener) {
      // Not declared as an override here; it hands the listener to the inner layout's caz
      // overload.
      return this.content.caz(listener);
   }

   @Override
   public RefreshLayout setHeaderHeight(int dp) {
      return this.content.caz(dp);
   }

   @Override
   public RefreshLayout setFooterHeight(int height) {
      return this.content.cay(height);
   }

   public RefreshHeader getRefreshHeader() {
      // Getters read straight from the inner layout, which holds all refresh state; this view
      // keeps none of its own.
      return this.content.getRefreshHeader();
   }

   @Override
   public RefreshFooter getRefreshFooter() {
      return this.content.getRefreshFooter();
   }

   public RefreshState getState() {
      return this.content.getState();
   }

   @Override
   public ViewGroup getLayout() {
      return this.content.getLayout();
   }

   @Override
   public RefreshLayout setDragRate(float dragRate) {
      return this.content.caz(dragRate);
   }
}
