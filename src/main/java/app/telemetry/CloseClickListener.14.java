package app.telemetry;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final SignInByPhoneDialog dialog;

    CloseClickListener(SignInByPhoneDialog dialog) {
        super();
        this.dialog = dialog;
    }

    static final void onClickBody(CloseClickListener listener, View it, JoinPoint2 joinPoint) {
        EventLogger10.INSTANCE.logText(StringDecryptor.decode(""));
        listener.dialog.dismiss();
    }

    @Override
    public final void onClick(View it) {
        // 点击逻辑经切面包装后执行
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointCache, this, this, it);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, it, joinPoint};
        aspect.aroundClick(new CloseClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SignInByPhoneDialog.kt", CloseClickListener.class);
        joinPointCache = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.signin.ui.SignInByPhoneDialog$onCreate$1", "android.view.View", "it", "", "void"), 32);
    }

    private static JoinPoint2.JoinPointStaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
