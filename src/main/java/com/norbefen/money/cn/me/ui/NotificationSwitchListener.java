package com.norbefen.money.cn.me.ui;

import android.content.Context;
import android.widget.CompoundButton;

import app.core.shared.util.AppNavigator;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.NotifiSetCheckedAction;
import app.telemetry.StepPrefs;
import app.telemetry.ValueConverter;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
   private static JoinPoint2.StaticPart onCheckedChangedStaticPart = null;
   final NotifiSetActivity activity;

   static {
      initStaticParts();
   }

   NotificationSwitchListener(NotifiSetActivity activity) {
      this.activity = activity;
   }

   private static void initStaticParts() {
      JoinPointFactory factory = new JoinPointFactory("NotifiSetActivity.kt", NotificationSwitchListener.class);
      onCheckedChangedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onCheckedChanged", "com.norbefen.money.cn.me.ui.NotifiSetActivity$initListeners$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 37);
   }

   // Routes the change through ClickAspect, which then runs onCheckedChangedBody.
   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      JoinPoint2 joinPoint = JoinPointFactory.makeTwoArgJoinPoint(onCheckedChangedStaticPart, this, this, buttonView, ValueConverter.box(isChecked));
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, buttonView, ValueConverter.box(isChecked), joinPoint};
      aspect.traceLongClick((new NotifiSetCheckedAction(args)).linkClosureAndJoinPoint(69648));
   }

   public static final void onCheckedChangedBody(NotificationSwitchListener listener, CompoundButton buttonView, boolean isChecked, JoinPoint2 joinPoint) {
      if (isChecked) {
         StepPrefs.setNotificationEnabled(true);
         AppNavigator.openSettingsOn((Context)listener.activity);
      } else {
         StepPrefs.setNotificationEnabled(false);
         AppNavigator.openSettingsOff((Context)listener.activity);
      }

   }
}
