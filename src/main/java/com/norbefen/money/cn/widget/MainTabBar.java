/*
 * Bottom navigation bar with five tabs that inflates its own layout, routes each tab click through
 * a click-tracing aspect, and turns the click into a selection by tab index. Every selection
 * request, from a click or from setCurrentItem, goes through selectTab. There, registered
 * interceptors may veto the change; otherwise currentItem is updated, the listener is told, and
 * the icon and text views are highlighted again. Tab indices come from the shared Tab object, and
 * child views are looked up once and kept in a per-instance cache. The static initializer prepares
 * the join point that onClick needs before any instance exists.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.telemetry.ActionTracker;
import app.telemetry.AnalyticsEvents;
import app.telemetry.ClickAspect;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.FuliStatsReporter;
import app.telemetry.IntSelectionListener;
import app.telemetry.JoinPointFactory;
import app.telemetry.JoinPoint2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringEventReporter;
import app.telemetry.TabBarClickTask;
import app.telemetry.TaskCenterCache;

public final class MainTabBar extends FrameLayout implements View.OnClickListener {
   /**
    * Shared holder of the tab index constants. It is created in the static block after
    * initJoinPoints, so it is set before any constructor reads it.
    */
   public static final MainTabBar.Tab Companion;
   /**
    * Index of the selected tab. It starts at the main tab (0), but no icon is highlighted until a
    * selection is made.
    */
   private int currentItem;
   /**
    * Whether the latest selectTab call came from a click. It is set on every call, whether or not
    * that call was vetoed.
    */
   private boolean fromUser;
   /**
    * When an interceptor vetoes a change, this field and the next hold the tab that stayed
    * selected and the tab that was requested. Both are reset to -1 at the start of each selectTab
    * call.
    */
   private int interceptedItem;
   private int interceptedTarget;
   /**
    * Told of each accepted selection before the tab highlight is updated; may be null.
    */
   private IntSelectionListener selectListener;
   /**
    * Consulted in list order on each change of tab, and cleared when the view is detached.
    */
   private ArrayList<MainTabBar.SelectInterceptor> selectInterceptors;
   /**
    * Lazily created map from view id to the view found for it; see findCachedView.
    */
   private HashMap viewCache;
   private static JoinPoint2.JoinPointStaticPart onClickJoinPoint;

   static {
      initJoinPoints();
      Companion = new MainTabBar.Tab((DefaultConstructorMarker)null);
   }

   public MainTabBar(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   /**
    * Default-argument bridge: bit 2 of mask replaces attrs with null and bit 4 replaces
    * defStyleAttr with 0. The one-argument constructor passes mask 6, so it defaults both.
    */
   public MainTabBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public MainTabBar(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public MainTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.currentItem = MainTabBar.Companion.getMain();
      this.interceptedItem = -1;
      this.interceptedTarget = -1;
      this.selectInterceptors = new ArrayList();
      this.initViews(context);
   }

   private final void initViews(Context context) {
      // Attaches the inflated tab views directly to this FrameLayout. The five tab containers
      // below all send clicks to onClick, and an id that is not found simply leaves that tab
      // without a listener.
      LayoutInflater.from(context).inflate(R.layout.layout_main_tab_bar, (ViewGroup)this, true);
      LinearLayout mainTab = (LinearLayout)this.findCachedView(R.id.tab_main);
      if (mainTab != null) {
         mainTab.setOnClickListener((android.view.View.OnClickListener)this);
      }

      LinearLayout healthTab = (LinearLayout)this.findCachedView(R.id.tab_health);
      if (healthTab != null) {
         healthTab.setOnClickListener((android.view.View.OnClickListener)this);
      }

      LinearLayout freeTab = (LinearLayout)this.findCachedView(R.id.tab_free);
      if (freeTab != null) {
         freeTab.setOnClickListener((android.view.View.OnClickListener)this);
      }

      LinearLayout meTab = (LinearLayout)this.findCachedView(R.id.tab_me);
      if (meTab != null) {
         meTab.setOnClickListener((android.view.View.OnClickListener)this);
      }

      // The lucky tab is a FrameLayout rather than a LinearLayout like the other four, hence the
      // different cast.
      FrameLayout luckyTab = (FrameLayout)this.findCachedView(R.id.tab_lucky);
      if (luckyTab != null) {
         luckyTab.setOnClickListener((android.view.View.OnClickListener)this);
      }

   }

   public final int getCurrentItem() {
      return this.currentItem;
   }

   /**
    * Programmatic selection goes through the same interceptor check as a click, but with fromClick
    * false, so interceptors and the listener can tell the two apart.
    */
   public final void setCurrentItem(int value) {
      this.selectTab(value, false);
   }

   /**
    * Only the free tab (index 3) has a red dot view; any other tab index is ignored.
    */
   public final void setRedDot(int tab, boolean value) {
      if (tab == MainTabBar.Companion.getFree()) {
         View redDot = this.findCachedView(R.id.tab_free_red_dot);
         if (redDot != null) {
            ViewKt.setVisible(redDot, value);
         }
      }

   }

   /**
    * Either records a veto or commits the change. currentItem is updated only when no interceptor
    * objects, and the listener runs before the icons are refreshed. Example: with current 0 and
    * tab 4, if an interceptor returns true, currentItem stays 0, interceptedItem becomes 0 and
    * interceptedTarget becomes 4.
    */
   private final void selectTab(int tab, boolean fromClick) {
      this.interceptedItem = -1;
      this.interceptedTarget = -1;
      this.fromUser = fromClick;
      if (this.dispatchInterceptors(this.currentItem, tab, fromClick)) {
         this.interceptedItem = this.currentItem;
         this.interceptedTarget = tab;
      } else {
         this.currentItem = tab;
         IntSelectionListener listener = this.selectListener;
         if (listener != null) {
            listener.onSelected(tab, fromClick);
         }

         this.setTabSelection(this.currentItem);
      }
   }

   /**
    * Returns false at once when the tab is unchanged, so selecting the current tab again never
    * consults interceptors. Otherwise interceptors are asked in list order, and the first that
    * returns true stops the loop and vetoes the change. An empty list gives false.
    */
   private final boolean dispatchInterceptors(int from, int to, boolean byUser) {
      boolean intercepted;
      if (from == to) {
         intercepted = false;
      } else {
         Iterator iterator = this.selectInterceptors.iterator();

         MainTabBar.SelectInterceptor it;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            it = (MainTabBar.SelectInterceptor)iterator.next();
         } while(!it.intercept(this, from, to, byUser));

         intercepted = true;
      }

      return intercepted;
   }

   @Override
   protected void onDetachedFromWindow() {
      // After detach no interceptor remains, so no selection change can be vetoed.
      this.selectInterceptors.clear();
      super.onDetachedFromWindow();
   }

   public final void setOnSelectListener(IntSelectionListener listener) {
      this.selectListener = listener;
   }

   /**
    * Maps the clicked view's id to a tab index and selects it with fromClick true. Main, health
    * and free first send their analytics. The lucky tab sends its report, stores a value in
    * TaskCenterCache, then selects the frag index (2). A null view or any other id selects
    * nothing.
    */
   public static final void handleTabClick(MainTabBar bar, View v, JoinPoint2 joinPoint) {
      Integer value = v != null ? v.getId() : null;
      if (value == null || value != R.id.tab_main) {
         if (value == null || value != R.id.tab_health) {
            if (value == null || value != R.id.tab_free) {
               if (value == null || value != R.id.tab_me) {
                  if (value != null && value == R.id.tab_lucky) {
                     StringEventReporter.INSTANCE.reportDefaultEvent();
                     TaskCenterCache.INSTANCE.setAccountKey(StringDecryptor.decode(""));
                     int tab = MainTabBar.Companion.getFrag();
                     bar.selectTab(tab, true);
                  }
               } else {
                  bar.selectTab(MainTabBar.Companion.getMe(), true);
               }
            } else {
               AnalyticsEvents.INSTANCE.sendCancel();
               FuliStatsReporter.INSTANCE.setSource(StringDecryptor.decode(""));
               bar.selectTab(MainTabBar.Companion.getFree(), true);
            }
         } else {
            ActionTracker.instance.reportEmptySeven();
            bar.selectTab(MainTabBar.Companion.getHealth(), true);
         }
      } else {
         AnalyticsEvents.INSTANCE.sendSignal();
         bar.selectTab(MainTabBar.Companion.getMain(), true);
      }

   }

   @Override
   public void onClick(View v) {
      // Builds a join point for this call from the static part set in initJoinPoints. It then
      // hands the bar, the view and that join point to the click aspect as a TabBarClickTask
      // instead of handling the click inline.
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, v);
      ClickAspect.getInstance().traceClick(new TabBarClickTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
   }

   /**
    * Clears every highlight first, so at most one tab is selected. The frag tab has only an icon,
    * and an index outside 0 to 4 leaves all tabs unselected.
    */
   private final void setTabSelection(int current) {
      this.clearTabSelection();
      ImageView icon;
      TextView text;
      if (current == MainTabBar.Companion.getMain()) {
         icon = (ImageView)this.findCachedView(R.id.tab_main_icon);
         if (icon != null) {
            icon.setSelected(true);
         }

         text = (TextView)this.findCachedView(R.id.tab_main_text);
         if (text != null) {
            text.setSelected(true);
         }
      } else if (current == MainTabBar.Companion.getHealth()) {
         icon = (ImageView)this.findCachedView(R.id.tab_health_icon);
         if (icon != null) {
            icon.setSelected(true);
         }

         text = (TextView)this.findCachedView(R.id.tab_health_text);
         if (text != null) {
            text.setSelected(true);
         }
      } else if (current == MainTabBar.Companion.getFree()) {
         icon = (ImageView)this.findCachedView(R.id.tab_free_icon);
         if (icon != null) {
            icon.setSelected(true);
         }

         text = (TextView)this.findCachedView(R.id.tab_free_text);
         if (text != null) {
            text.setSelected(true);
         }
      } else if (current == MainTabBar.Companion.getMe()) {
         icon = (ImageView)this.findCachedView(R.id.tab_me_icon);
         if (icon != null) {
            icon.setSelected(true);
         }

         text = (TextView)this.findCachedView(R.id.tab_me_text);
         if (text != null) {
            text.setSelected(true);
         }
      } else if (current == MainTabBar.Companion.getFrag()) {
         icon = (ImageView)this.findCachedView(R.id.tab_frag_icon);
         if (icon != null) {
            icon.setSelected(true);
         }
      }

   }

   /**
    * Unselects the icon and text of every tab, plus the frag icon; views that are not found are
    * skipped.
    */
   private final void clearTabSelection() {
      ImageView icon = (ImageView)this.findCachedView(R.id.tab_main_icon);
      if (icon != null) {
         icon.setSelected(false);
      }

      TextView text = (TextView)this.findCachedView(R.id.tab_main_text);
      if (text != null) {
         text.setSelected(false);
      }

      icon = (ImageView)this.findCachedView(R.id.tab_health_icon);
      if (icon != null) {
         icon.setSelected(false);
      }

      text = (TextView)this.findCachedView(R.id.tab_health_text);
      if (text != null) {
         text.setSelected(false);
      }

      icon = (ImageView)this.findCachedView(R.id.tab_free_icon);
      if (icon != null) {
         icon.setSelected(false);
      }

      text = (TextView)this.findCachedView(R.id.tab_free_text);
      if (text != null) {
         text.setSelected(false);
      }

      icon = (ImageView)this.findCachedView(R.id.tab_me_icon);
      if (icon != null) {
         icon.setSelected(false);
      }

      text = (TextView)this.findCachedView(R.id.tab_me_text);
      if (text != null) {
         text.setSelected(false);
      }

      icon = (ImageView)this.findCachedView(R.id.tab_frag_icon);
      if (icon != null) {
         icon.setSelected(false);
      }

   }

   /**
    * Builds the static part that describes onClick(View) for click tracing. It runs from the
    * static block, so onClickJoinPoint is set before any click can arrive.
    */
   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("MainTabBar.kt", MainTabBar.class);
      onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.widget.MainTabBar", "android.view.View", "v", "", "void"), 130);
   }

   /**
    * Looks each id up once with findViewById and keeps the result. A null result is stored but
    * reads back as null, so that id is searched again next time. Cached views stay cached even if
    * they are later removed from the hierarchy.
    */
   public View findCachedView(int id) {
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

   /**
    * Tab index constants: main 0, health 1, frag 2, free 3, me 4. These values drive both
    * selectTab and the highlight logic.
    */
   public static final class Tab {
      private Tab() {
      }

      public Tab(DefaultConstructorMarker marker) {
         this();
      }

      public final int getMain() {
         return 0;
      }

      public final int getHealth() {
         return 1;
      }

      public final int getFrag() {
         return 2;
      }

      public final int getFree() {
         return 3;
      }

      public final int getMe() {
         return 4;
      }
   }

   /**
    * Returns true to veto the change from one tab index to another; fromUser tells a click apart
    * from setCurrentItem.
    */
   public interface SelectInterceptor {
      boolean intercept(MainTabBar tabBar, int from, int to, boolean fromUser);
   }
}
