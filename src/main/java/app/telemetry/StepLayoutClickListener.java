/*
 * Handles taps on the step label of GoalTargetDialog by switching it to typing mode. onClick
 * builds an AspectJ join point from the static part made once in the static block and hands a
 * StepLayoutClickJoinPoint closure to ClickAspect.traceClick; the closure's run calls
 * handleStepLayoutClick. That handler marks the dialog as editing, hides the seek bar and label
 * row, shows the edit container, fills the field with the current target, puts the cursor at its
 * end and opens the keyboard. GoalTargetDialog.loadGoal reverses these steps.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.ui.widget.BebasTextView;
import com.warkiz.widget.IndicatorSeekBar;

final class StepLayoutClickListener implements View.OnClickListener {
    final GoalTargetDialog dialog;

    /**
     * Built once per class load and shared by every click's join point.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initJoinPoints();
    }

    StepLayoutClickListener(GoalTargetDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("GoalTargetDialog.kt", StepLayoutClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.GoalTargetDialog$init$1", "android.view.View", "it", "", "void"), 65);
    }

    static final void handleStepLayoutClick(StepLayoutClickListener listener, View v, JoinPoint join) {
        PunchEventReporter.INSTANCE.reportFailure(StringDecryptor.decode(""));
        // Editing must be set so the back key later hides the keyboard.
        GoalTargetDialog.setEditing(listener.dialog, true);

        IndicatorSeekBar seek_bar = (IndicatorSeekBar) listener.dialog.findViewById(R.id.seek_bar);
        if (seek_bar != null) {
            // setInvisible keeps the seek bar's space in the layout, while setVisible(false) on
            // the label row below removes it (GONE).
            ViewKt.setInvisible(seek_bar, true);
        }

        LinearLayout step_layout = (LinearLayout) listener.dialog.findViewById(R.id.step_layout);
        if (step_layout != null) {
            ViewKt.setVisible(step_layout, false);
        }

        LinearLayout step_edit_container = (LinearLayout) listener.dialog.findViewById(R.id.stepEditContainer);
        if (step_edit_container != null) {
            ViewKt.setVisible(step_edit_container, true);
        }

        EditText et_goal_steps = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
        if (et_goal_steps != null) {
            BebasTextView target = (BebasTextView) listener.dialog.findViewById(R.id.text_step_target);
            Preconditions2.checkNotNullExpressionValue(target, StringDecryptor.decode(""));
            // The label holds the current steps, so the field starts with the goal shown; while
            // the dialog's watcher is attached this setText also refreshes the tip for that value.
            et_goal_steps.setText(target.getText().toString());
        }

        EditText et_goal_steps2 = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
        if (et_goal_steps2 != null) {
            et_goal_steps2.requestFocus();
        }

        EditText et_goal_steps3 = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
        if (et_goal_steps3 != null) {
            int length = et_goal_steps3.length();
            EditText et_goal_steps4 = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
            if (et_goal_steps4 != null) {
                // Puts the cursor after the last character: for 6000 the selection is 4.
                et_goal_steps4.setSelection(length);
            }
        }

        EditText et_goal_steps5 = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
        KeyboardUtils.Companion.showKeyboard(et_goal_steps5, GoalTargetDialog.contextOf(listener.dialog));
    }

    @Override
    public final void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        // The array order this, view, join point must match the indices
        // StepLayoutClickJoinPoint.run reads.
        ClickAspect.getInstance().traceClick(new StepLayoutClickJoinPoint(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
