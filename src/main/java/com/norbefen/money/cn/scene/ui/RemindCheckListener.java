/*
 * Reacts to a reminder switch on DesktopDialogSetActivity being toggled. onCheckedChanged boxes
 * the new state and passes the listener, the button, the boxed state and a join point inside a
 * closure to ClickAspect.traceLongClick. handleCheckedChanged does the work: it reports the change
 * and saves the new state under the entry's key, which addViews later reads to restore the switch.
 */
package com.norbefen.money.cn.scene.ui;

import android.widget.CompoundButton;

import java.util.Map;

import app.telemetry.ClickAspect;
import app.telemetry.DesktopSetToggleClosure;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

public final class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Registry entry for this row; its key is both the storage key and the input to resolveTarget.
   */
  final Map.Entry entry;
  final DesktopDialogSetActivity activity;
  final String target;

  RemindCheckListener(Map.Entry entry, DesktopDialogSetActivity activity, String target) {
    this.entry = entry;
    this.activity = activity;
    this.target = target;
  }

  public static final void handleCheckedChanged(RemindCheckListener l, CompoundButton buttonView, boolean isChecked, JoinPoint2 joinPoint) {
    // The third value comes from resolveTarget and is null for any key outside its three cases.
    EventReporter7.INSTANCE.sendTriple(StringDecryptor.decode(Preconditions2.areEqual(l.target, StringDecryptor.decode("")) ? "" : ""), StringDecryptor.decode(isChecked ? "" : ""), DesktopDialogSetActivity.resolveTargetFor(l.activity, (String) l.entry.getKey()));
    // Both branches store isChecked itself, under the same key.
    if (isChecked) {
      SceneNavigator.INSTANCE.saveBoolean((String) l.entry.getKey(), true);
    } else {
      SceneNavigator.INSTANCE.saveBoolean((String) l.entry.getKey(), false);
    }
  }

  @Override
  final public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Hands the change to the aspect together with its join point
    JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, buttonView, ValueConverter.box(isChecked));
    ClickAspect.getInstance().traceLongClick(new DesktopSetToggleClosure(new Object[]{this, buttonView, ValueConverter.box(isChecked), joinPoint}).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint2.JoinPointStaticPart staticPart;
  static {
    initJoinPoints();
  }
  private static void initJoinPoints() {
    JoinPointFactory assist = new JoinPointFactory("DesktopDialogSetActivity.kt", RemindCheckListener.class);
    staticPart = assist.makeStaticPart("method-execution", assist.makeMethodSignature("11", "onCheckedChanged", "com.norbefen.money.cn.scene.ui.DesktopDialogSetActivity$addViews$$inlined$forEach$lambda$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 55);
  }
}
