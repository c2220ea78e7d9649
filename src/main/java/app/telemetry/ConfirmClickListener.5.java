package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.view.View;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    final TimePickerDialog dialog;

    @Override
    public final void onClick(View it) {
        JoinPoint2 clickJoinPoint = JoinPointFactory.makeJoinPoint(ConfirmClickListener.joinPoint, this, this, it);
        // 点击事件交由切面处理
        ClickAspect clickAspect = ClickAspect.aspectOf();
        Object[] state = {this, it, clickJoinPoint};
        clickAspect.aroundClick(new ConfirmClickClosure4(state).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory jp = new JoinPointFactory("TimePickerDialog.kt", ConfirmClickListener.class);
        joinPoint = jp.makeStaticPart("method-execution", jp.makeMethodSig("11", "onClick", "com.norbefen.money.cn.widget.dialog.TimePickerDialog$onCreate$4", "android.view.View", "it", "", "void"), 62);
    }

    static final void onConfirmClicked(ConfirmClickListener listener, View it, JoinPoint2 clickJoinPoint) {
        Function2<Integer, Integer, Unit> callback = listener.dialog.getConfirmListener();
        if (callback != null) {
            Integer hour = TimePickerDialog.getHour(listener.dialog);
            Integer minute = TimePickerDialog.getMinute(listener.dialog);
            callback.invoke(hour, minute);
        }

        listener.dialog.dismiss();
    }

    private static JoinPoint2.JoinPointStaticPart joinPoint;

    ConfirmClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

}
