/*
 * A notification-settings screen whose single switch mirrors a stored preference and turns
 * background tasks on or off. onCreate first loads the saved state into the switch, then installs
 * the listeners. Back clicks and switch changes are both routed through ClickAspect before
 * handleClick or handleCheckedChanged run. Turning the switch on saves true and starts the tasks;
 * turning it off saves false and stops them. onDestroy reports the switch's final state to
 * StatsLogger.
 */
package com.norbefen.money.cn.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import io.reactivex.disposables.CompositeDisposable;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.NotifiSetClickAction;
import app.telemetry.Preconditions2;
import app.telemetry.StatsLogger;
import app.telemetry.StepPrefs;
import app.telemetry.StringDecryptor;
import android.content.Context;
import app.telemetry.ActivityUtils;
import app.telemetry.NotifiSetCheckedAction;
import app.telemetry.ValueConverter;

public final class NotifiSetActivity extends BaseScreen implements View.OnClickListener {
   private static JoinPoint2.StaticPart onClickStaticPart = null;
   /**
    * Lazily created id-to-view map used by findView; an id whose lookup returned null is looked up
    * again on each call.
    */
   private HashMap viewCache;
   private final CompositeDisposable disposables = new CompositeDisposable();

   static {
      initStaticParts();
   }

   /**
    * Runs once at class load, so every onClick join point shares the same signature record.
    */
   private static void initStaticParts() {
      JoinPointFactory factory = new JoinPointFactory("NotifiSetActivity.kt", NotifiSetActivity.class);
      onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.norbefen.money.cn.me.ui.NotifiSetActivity", "android.view.View", "v", "", "void"), 54);
   }

   @Override
   public View findView(int _$_id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }
      View view = (View)this.viewCache.get(_$_id);
      if (view == null) {
         view = this.findViewById(_$_id);
         this.viewCache.put(_$_id, view);
      }
      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_notifi_settings);
      ImmersionBar bar = ImmersionBar.with(this);
      Preconditions2.checkNotNullExpressionValue(bar, StringDecryptor.decode(""));
      bar.statusBarColor(R.color.white);
      bar.fitsSystemWindows(true);
      bar.statusBarDarkFont(true);
      bar.init();
      // The switch is set before its listener is attached, so this initial sync does not fire
      // onCheckedChanged and neither rewrites the preference nor starts or stops tasks.
      this.syncSwitchState();
      this.initListeners();
   }

   private final void syncSwitchState() {
      SwitchCompat notificationSwitch = (SwitchCompat)this.findView(R.id.sw_notification);
      // A missing switch is skipped here and in initListeners, unlike the back view, whose cast
      // result is used directly.
      if (notificationSwitch != null) {
         notificationSwitch.setChecked(StepPrefs.isNotificationEnabled());
      }

   }

   private final void initListeners() {
      ((ImageView)this.findView(R.id.iv_back)).setOnClickListener((View.OnClickListener)this);
      SwitchCompat notificationSwitch = (SwitchCompat)this.findView(R.id.sw_notification);
      if (notificationSwitch != null) {
         notificationSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new NotificationSwitchListener(this)));
      }

   }

   @Override
   public void onDestroy() {
      StatsLogger statsLogger = StatsLogger.INSTANCE;
      SwitchCompat notificationSwitch = (SwitchCompat)this.findView(R.id.sw_notification);
      // The switch is read before super.onDestroy; a missing switch is reported as false.
      statsLogger.track06(notificationSwitch != null ? notificationSwitch.isChecked() : false);
      super.onDestroy();
      this.disposables.clear();
   }

   // Click logic, invoked through the aspect closure built in onClick.
   public static final void handleClick(NotifiSetActivity activity, View view, JoinPoint2 joinPoint) {
      // Only the back view is handled; a null view or any other id does nothing.
      Integer viewId = view != null ? view.getId() : null;
      if (viewId != null && viewId == R.id.iv_back) {
         activity.finish();
      }
   }

   // Routes the click through ClickAspect, which then runs handleClick.
   @Override
   public void onClick(View v) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, v, joinPoint};
      aspect.traceClick((new NotifiSetClickAction(args)).linkClosureAndJoinPoint(69648));
   }

    /**
     * Checked-change listener that keeps the activity so handleCheckedChanged can pass it as the
     * Context for starting and stopping tasks.
     */
    public static final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
       private static JoinPoint2.StaticPart onCheckedChangedStaticPart = null;
       final NotifiSetActivity activity;

       static {
          initStaticParts();
       }

       NotificationSwitchListener(NotifiSetActivity activity) {
          this.activity = activity;
       }

       /**
        * Records the onCheckedChanged signature once, when this nested class loads.
        */
       private static void initStaticParts() {
          JoinPointFactory factory = new JoinPointFactory("NotifiSetActivity.kt", NotificationSwitchListener.class);
          onCheckedChangedStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onCheckedChanged", "com.norbefen.money.cn.me.ui.NotifiSetActivity$initListeners$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 37);
       }

       // Routes the change through ClickAspect, which then runs handleCheckedChanged.
       @Override
       public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          JoinPoint2 joinPoint = JoinPointFactory.makeTwoArgJoinPoint(onCheckedChangedStaticPart, this, this, buttonView, ValueConverter.box(isChecked));
          ClickAspect aspect = ClickAspect.getInstance();
          // The array {listener, buttonView, boxed isChecked, joinPoint} matches
          // handleCheckedChanged's parameter order.
          Object[] args = new Object[]{this, buttonView, ValueConverter.box(isChecked), joinPoint};
          // Unlike the activity's onClick, this goes through traceLongClick.
          aspect.traceLongClick((new NotifiSetCheckedAction(args)).linkClosureAndJoinPoint(69648));
       }

       public static final void handleCheckedChanged(NotificationSwitchListener listener, CompoundButton buttonView, boolean isChecked, JoinPoint2 joinPoint) {
          // Example: switching on stores true and then calls startTasks with the activity;
          // switching off stores false and then calls stopTasks.
          if (isChecked) {
             StepPrefs.setNotificationEnabled(true);
             ActivityUtils.startTasks((Context)listener.activity);
          } else {
             StepPrefs.setNotificationEnabled(false);
             ActivityUtils.stopTasks((Context)listener.activity);
          }

       }
    }
}
