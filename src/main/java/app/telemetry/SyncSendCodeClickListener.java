package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.os.Bundle;
import android.view.View;

/**
 * 发送验证码按钮点击事件监听器
 */
final class SyncSendCodeClickListener implements View.OnClickListener {

    final PhoneSyncDataHandler handler;
    final Bundle bundle;

    SyncSendCodeClickListener(PhoneSyncDataHandler handler, Bundle bundle) {
        super();
        this.handler = handler;
        this.bundle = bundle;
    }

    static final void onClickBody(SyncSendCodeClickListener listener, View it, JoinPoint joinPoint) {
        PhoneSyncDataHandler handler = listener.handler;
        if (PhoneSyncDataHandler.isPhoneValid(handler)) {
            String phone = handler.getPhoneInput().getText().toString();
            EventSink callback = PhoneSyncDataHandler.getCallback(handler);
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
        aspect.traceClick(new SyncSendCodeClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneSyncDataHandler.kt", SyncSendCodeClickListener.class);
        joinPointCache = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.PhoneSyncDataHandler$initView$1", "android.view.View", "it", "", "void"), 75);
    }

    private static JoinPoint.StaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
