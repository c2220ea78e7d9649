package app.telemetry;

import android.view.View;
import android.widget.EditText;

import com.norbefen.money.cn.R;

final class CancelClickListener implements View.OnClickListener {
    final GoalTargetDialog dialog;

    private static JoinPoint2.JoinPointStaticPart staticPart;

    static {
        initJoinPoints();
    }

    CancelClickListener(GoalTargetDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("GoalTargetDialog.kt", CancelClickListener.class);
        staticPart = joinPointFactory.makeMethodExecution("method-execution",
                joinPointFactory.makeSignature("11", "onClick", "com.norbefen.money.cn.widget.GoalTargetDialog$init$4", "android.view.View", "it", "", "void"), 120);
    }

    static final void handleCancelClick(CancelClickListener listener, View v, JoinPoint2 join) {
        if (GoalTargetDialog.isEditing(listener.dialog)) {
            EditText editText = (EditText) listener.dialog.findViewById(R.id.et_goal_steps);
            KeyboardUtils.companion.hideKeyboard(editText, GoalTargetDialog.contextOf(listener.dialog));
        }
        PunchEventReporter.INSTANCE.reportPairOfValues(StringDecryptor.decode(""), GoalTargetDialog.getPageName(listener.dialog));
        listener.dialog.dismiss();
    }

    @Override
    public final void onClick(View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, v);
        ClickAspect.getInstance().traceClick(new ViewClickTask2(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
