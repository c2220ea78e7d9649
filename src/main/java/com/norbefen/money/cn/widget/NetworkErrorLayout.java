/*
 * LinearLayout that fills itself with the network error layout resource when constructed and adds
 * no behaviour of its own.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkErrorLayout extends LinearLayout {

   /**
    * Default-argument bridge: bit 4 of mask replaces defStyleAttr with 0, which is how the
    * two-argument constructor gets its default style.
    */
   public NetworkErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public NetworkErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      View.inflate(context, R.layout.view_network_error_layout, (ViewGroup)this);
   }

   public NetworkErrorLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }
}
