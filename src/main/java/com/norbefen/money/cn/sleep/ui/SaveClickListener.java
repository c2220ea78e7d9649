/*
 * Click handler for the save button on the sleep edit screen: it returns the chosen start and end
 * times to the screen that launched it, then closes the screen. As with the back button, onClick
 * only builds a join point and hands the listener, the view and that join point to
 * ClickAspect.traceClick inside a SleepEditActivitySaveClickHandler. onSaveClicked holds the real
 * work: it reads both pickers, fills the result Intent, reports the formatted times and finishes.
 */
package com.norbefen.money.cn.sleep.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import com.norbefen.money.cn.R;

import app.telemetry.JoinPoint2;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.SleepEditActivitySaveClickHandler;
import app.telemetry.SleepTimeTracker;
import app.telemetry.StringDecryptor;

public final class SaveClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart joinPointSignature = null;
    final SleepEditActivity activity;

    static {
        initJoinPointSignature();
    }

    SaveClickListener(SleepEditActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("SleepEditActivity.kt", SaveClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.sleep.ui.SleepEditActivity$onCreate$3",
                "android.view.View", "", "", "void"), 81);
    }

    public static final void onSaveClicked(SaveClickListener listener, View view, JoinPoint2 joinPoint) {
        // findView caches by id, so the second lookup of each picker returns the same TimePicker
        // instance; its hour and minute are simply read in two calls.
        View pickerView = listener.activity.findView(R.id.start_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(pickerView, StringDecryptor.decode(""));
        Integer startHour = ((TimePicker)pickerView).getCurrentHour();
        pickerView = listener.activity.findView(R.id.start_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(pickerView, StringDecryptor.decode(""));
        Integer startMinute = ((TimePicker)pickerView).getCurrentMinute();
        pickerView = listener.activity.findView(R.id.end_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(pickerView, StringDecryptor.decode(""));
        Integer endHour = ((TimePicker)pickerView).getCurrentHour();
        pickerView = listener.activity.findView(R.id.end_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(pickerView, StringDecryptor.decode(""));
        Integer endMinute = ((TimePicker)pickerView).getCurrentMinute();
        // The result carries four int extras (start hour, start minute, end hour, end minute),
        // each under its own key from StringDecryptor, and the launching screen must read them
        // with the same keys.
        Intent intent = new Intent();
        String key = StringDecryptor.decode("");
        Preconditions2.checkExpressionValueIsNotNull(startHour, StringDecryptor.decode(""));
        // Unboxing to int selects putExtra's int overload, so the receiver can use getIntExtra
        // rather than getting a Serializable Integer.
        intent.putExtra(key, startHour.intValue());
        key = StringDecryptor.decode("");
        Preconditions2.checkExpressionValueIsNotNull(startMinute, StringDecryptor.decode(""));
        intent.putExtra(key, startMinute.intValue());
        key = StringDecryptor.decode("");
        Preconditions2.checkExpressionValueIsNotNull(endHour, StringDecryptor.decode(""));
        intent.putExtra(key, endHour.intValue());
        key = StringDecryptor.decode("");
        Preconditions2.checkExpressionValueIsNotNull(endMinute, StringDecryptor.decode(""));
        intent.putExtra(key, endMinute.intValue());
        // Both times go through the activity's private formatTime. For example, 23 and 30 become
        // the formatter's pattern applied to today at 23:30, and the two strings are reported
        // together.
        String startText = SleepEditActivity.formatTimeFor(listener.activity, startHour.intValue(), startMinute.intValue());
        String endText = SleepEditActivity.formatTimeFor(listener.activity, endHour.intValue(), endMinute.intValue());
        SleepTimeTracker.INSTANCE.trackSleepTimeSaved(startText, endText);
        // -1 is Activity.RESULT_OK. Setting the result before finish is what lets the caller's
        // onActivityResult receive this Intent under the request code it passed to launch.
        listener.activity.setResult(-1, intent);
        listener.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new SleepEditActivitySaveClickHandler(args)).linkClosureAndJoinPoint(69648));
    }
}
