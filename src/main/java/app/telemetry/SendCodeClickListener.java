package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.os.Bundle;
import android.view.View;

/**
 * 发送验证码按钮点击事件监听器
 */
final class SendCodeClickListener implements View.OnClickListener {

    final PhoneSignInHandler handler;
    final Bundle bundle;

    SendCodeClickListener(PhoneSignInHandler handler, Bundle bundle) {
        super();
        this.handler = handler;
        this.bundle = bundle;
    }

    static final void onClickBody(SendCodeClickListener listener, View it, JoinPoint joinPoint) {
        PhoneSignInHandler handler = listener.handler;
        if (PhoneSignInHandler.isPhoneValid(handler)) {
            String phone = handler.getPhoneInput().getText().toString();
            EventSink callback = PhoneSignInHandler.getCallback(handler);
            if (callback != null) {
                callback.logMessage(phone);
            }
        }

        Bundle bundle = listener.bundle;
        String from = bundle != null ? bundle.getString(StringDecryptor.decode("")) : null;
        if (from == null) {
            from = StringDecryptor.decode("");
        }
        LoginEventLogger.INSTANCE.logAction(from);
    }

    @Override
    public final void onClick(View it) {
        // 点击逻辑经切面包装后执行
        JoinPoint joinPoint = Factory.makeJP(joinPointCache, this, this, it);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, it, joinPoint};
        aspect.traceClick(new SendCodeClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneSignInHandler.kt", SendCodeClickListener.class);
        joinPointCache = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.PhoneSignInHandler$initView$1", "android.view.View", "it", "", "void"), 75);
    }

    private static JoinPoint.StaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
