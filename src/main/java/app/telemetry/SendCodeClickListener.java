package app.telemetry;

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

    static final void onClickBody(SendCodeClickListener listener, View it, JoinPoint2 joinPoint) {
        PhoneSignInHandler handler = listener.handler;
        if (PhoneSignInHandler.isPhoneValid(handler)) {
            String phone = handler.getPhoneInput().getText().toString();
            EventSink4 callback = PhoneSignInHandler.getCallback(handler);
            if (callback != null) {
                callback.logMessage(phone);
            }
        }

        Bundle bundle = listener.bundle;
        String from = bundle != null ? bundle.getString(StringDecoder.decode("")) : null;
        if (from == null) {
            from = StringDecoder.decode("");
        }
        EventLogger10.INSTANCE.logAction(from);
    }

    @Override
    public final void onClick(View it) {
        // 点击逻辑经切面包装后执行
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointCache, this, this, it);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, it, joinPoint};
        aspect.aroundClick(new SendCodeClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PhoneSignInHandler.kt", SendCodeClickListener.class);
        joinPointCache = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.signin.ui.PhoneSignInHandler$initView$1", "android.view.View", "it", "", "void"), 75);
    }

    private static JoinPoint2.JoinPointStaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
