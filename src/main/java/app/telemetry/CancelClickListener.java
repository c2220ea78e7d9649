/*
 * Shared cancel-button listener for four dialog types. onClick picks a branch by the runtime type
 * of the dialog it was built with, makes a JoinPoint2 from that type's static part, packs
 * listener, view and join point into a task, and hands the task to ClickAspect.traceClick. The
 * static parts are filled once by initJoinPoint from the static initializer, before any click can
 * arrive. The static methods dispatchCancel, onCancelClicked, handleCancelClick and onClickBody
 * each cast dialog to one type and hold that type's cancel behaviour.
 */
package app.telemetry;

import android.widget.EditText;

import com.norbefen.money.cn.R;

final class CancelClickListener implements android.view.View.OnClickListener {
    /**
     * These are assigned in initJoinPoint. Keep the static block below these declarations: static
     * initializers run in textual order, so moving the block above them would let the = null
     * initializers overwrite the parts it sets.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointPart = null;
    private static JoinPoint2.JoinPointStaticPart timePickerPart;
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    private static JoinPoint2.JoinPointStaticPart goalTargetPart;

    /**
     * The instanceof tests run in order. Anything that is not a TimePickerDialog, GoalTargetDialog
     * or WeeklyReportShareDialog reaches the last branch, whose dispatchCancel casts dialog to
     * LuckyWheelExitDialog, so dialog must be one of these four types.
     */
    @Override
    public final void onClick(android.view.View view) {
        if (dialog instanceof TimePickerDialog) {
            JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(timePickerPart, this, this, view);
            // 点击事件交由切面处理
            ClickAspect clickAspect = ClickAspect.aspectOf();
            Object[] state = {this, view, clickJoinPoint};
            clickAspect.traceClick(new CancelClickClosure2(state).linkClosureAndJoinPoint(69648));
            // Each branch returns right after handing off, so one task is traced per click.
            return;
        }
        if (dialog instanceof GoalTargetDialog) {
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(goalTargetPart, this, this, view);
            ClickAspect.getInstance().traceClick(new ViewClickTask2(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            return;
        }
        if (dialog instanceof WeeklyReportShareDialog) {
            JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
            ClickAspect.getInstance().traceClick(new CancelClickClosure(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
            return;
        }
        // In the default branch, CancelClickAdvice.run later calls dispatchCancel with these same
        // three values.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointPart, this, this, view);
        ClickAspect.getInstance().traceClick(new CancelClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    final Object dialog;

    // The dialog is a LuckyWheelExitDialog, a TimePickerDialog, a GoalTargetDialog or a WeeklyReportShareDialog.
    CancelClickListener(Object dialog) {
        this.dialog = dialog;
    }

    /**
     * Each static part comes from a factory named after the dialog's source file, with a
     * method-execution signature for that dialog's inner onClick that takes one View named it and
     * returns void.
     */
    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("LuckyWheelExitDialog.kt", CancelClickListener.class);
        joinPointPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.lw.ui.LuckyWheelExitDialog$onCreate$2", "android.view.View", "it", "", "void"), 30);
        JoinPointFactory jp = new JoinPointFactory("TimePickerDialog.kt", CancelClickListener.class);
        JoinPointFactory weeklyFactory = new JoinPointFactory("WeeklyReportShareDialog.kt", CancelClickListener.class);
        staticPart = weeklyFactory.makeStaticPart("method-execution", weeklyFactory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyReportShareDialog$onCreate$2", "android.view.View", "it", "", "void"), 40);
        JoinPointFactory goalFactory = new JoinPointFactory("GoalTargetDialog.kt", CancelClickListener.class);
        goalTargetPart = goalFactory.makeMethodExecution("method-execution",
                goalFactory.makeSignature("11", "onClick", "com.norbefen.money.cn.widget.GoalTargetDialog$init$4", "android.view.View", "it", "", "void"), 120);
        timePickerPart = jp.makeStaticPart("method-execution", jp.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TimePickerDialog$onCreate$3", "android.view.View", "it", "", "void"), 58);
    }

    static {
        initJoinPoint();
    }



    /**
     * Forwards the click to the dialog's own cancel callback only when one is set.
     * LuckyWheelExitDialog.onStop clears that callback, so clicks after the dialog stops do
     * nothing here.
     */
    static final void dispatchCancel(CancelClickListener listener, android.view.View view, JoinPoint2 joinPoint) {
        android.view.View.OnClickListener cancelListener = ((LuckyWheelExitDialog) listener.dialog).getCancelListener();
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }

    /**
     * Cancel behaviour for a TimePickerDialog: it only dismisses the dialog, and the view and join
     * point go unused.
     */
    static final void onCancelClicked(CancelClickListener listener, android.view.View it, JoinPoint2 clickJoinPoint) {
        ((TimePickerDialog) listener.dialog).dismiss();
    }

    /**
     * Cancel behaviour for a GoalTargetDialog. When the dialog is editing, it hides the keyboard
     * from the et_goal_steps field. It then reports a pair with the dialog's page name through
     * PunchEventReporter, and only after that dismisses the dialog.
     */
    static final void handleCancelClick(CancelClickListener listener, android.view.View v, JoinPoint2 join) {
        GoalTargetDialog goalDialog = (GoalTargetDialog) listener.dialog;
        if (GoalTargetDialog.isEditing(goalDialog)) {
            EditText editText = (EditText) goalDialog.findViewById(R.id.et_goal_steps);
            KeyboardUtils.Companion.hideKeyboard(editText, GoalTargetDialog.contextOf(goalDialog));
        }
        PunchEventReporter.INSTANCE.reportPairOfValues(StringDecryptor.decode(""), GoalTargetDialog.getPageName(goalDialog));
        goalDialog.dismiss();
    }

    /**
     * Cancel behaviour for a WeeklyReportShareDialog: it dismisses the dialog and does nothing
     * else.
     */
    static final void onClickBody(CancelClickListener listener, android.view.View it, JoinPoint2 joinPoint) {
        ((WeeklyReportShareDialog) listener.dialog).dismiss();
    }
}
