package app.telemetry;

import android.os.Bundle;
import android.view.View;

/**
 * 登录按钮点击事件监听器
 */
final class LoginClickListener implements View.OnClickListener {

    final PhoneSignInHandler handler;
    final Bundle bundle;

    LoginClickListener(PhoneSignInHandler handler, Bundle bundle) {
        super();
        this.handler = handler;
        this.bundle = bundle;
    }

    static final void onClickBody(LoginClickListener listener, View it, JoinPoint2 joinPoint) {
        PhoneSignInHandler handler = listener.handler;
        if (PhoneSignInHandler.isPhoneValid(handler) && PhoneSignInHandler.isCodeValid(handler)) {
            String phone = handler.getPhoneInput().getText().toString();
            String code = handler.getCodeInput().getText().toString();
            EventSink callback = PhoneSignInHandler.getCallback(handler);
            if (callback != null) {
                callback.logPair(phone, code);
            }
        }

        Bundle bundle = listener.bundle;
        String from = bundle != null ? bundle.getString(StringDecryptor.decode("")) : null;
        if (from == null) {
            from = StringDecryptor.decode("");
        }
        LoginEventLogger.INSTANCE.logEvent(from, StringDecryptor.decode(""));
    }

    @Override
    public final void onClick(View it) {
        // 点击逻辑经切面包装后执行
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointCache, this, this, it);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, it, joinPoint};
        aspect.traceClick(new LoginClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PhoneSignInHandler.kt", LoginClickListener.class);
        joinPointCache = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.signin.ui.PhoneSignInHandler$initView$2", "android.view.View", "it", "", "void"), 84);
    }

    private static JoinPoint2.JoinPointStaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
