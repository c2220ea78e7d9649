/*
 * Classic load-more footer that applies app-specific arrow and loading icons, two text colors and
 * size 14 after either constructor. Its cay override always resolves to a transparent background.
 */
package com.norbefen.money.cn.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.norbefen.money.cn.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class SmartRefreshFooter extends ClassicsFooter {
   public SmartRefreshFooter(Context context) {
      super(context);
      this.applyDefaults();
   }

   public SmartRefreshFooter(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.applyDefaults();
   }

   public void applyDefaults() {
      // Runs after the parent constructor has returned, so these settings are the last applied
      // during construction.
      this.cbe(R.drawable.refresh_up);
      this.cbf(R.color.color_34_34_34);
      this.cbd(R.color.color_34_34_34);
      this.cbb(R.drawable.refresh_loading);
      this.caz(14.0F);
   }

   public ClassicsFooter setTransparentBackground(int accentColor) {
      // accentColor is ignored. cci is set to the transparent resource color, applied as this
      // view's background and, when ccc is present, passed to it through requestDrawBackground.
      this.cci = this.getResources().getColor(R.color.transparent);
      this.setBackgroundColor(this.cci);
      if (this.ccc != null) {
         this.ccc.requestDrawBackground(this, this.cci);
      }

      return this;
   }

   @Override
   public InternalClassics cay(int color) {
      // Routes every cay call through the transparent version, so the requested color never takes
      // effect.
      return this.setTransparentBackground(color);
   }
}
