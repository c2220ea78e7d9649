package app.telemetry;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
    final TimePickerDialog dialog;

    @Override
    public final void onClick(View it) {
        JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(CancelClickListener.joinPoint, this, this, it);
        // 点击事件交由切面处理
        ClickAspect clickAspect = ClickAspect.aspectOf();
        Object[] state = {this, it, clickJoinPoint};
        clickAspect.aroundClick(new CancelClickClosure2(state).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory jp = new JoinPointFactory("TimePickerDialog.kt", CancelClickListener.class);
        joinPoint = jp.makeStaticPart("method-execution", jp.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TimePickerDialog$onCreate$3", "android.view.View", "it", "", "void"), 58);
    }

    static final void onCancelClicked(CancelClickListener listener, View it, JoinPoint2 clickJoinPoint) {
        listener.dialog.dismiss();
    }

    private static JoinPoint2.JoinPointStaticPart joinPoint;

    CancelClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }
}
