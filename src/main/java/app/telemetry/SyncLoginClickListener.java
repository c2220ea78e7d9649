package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.os.Bundle;
import android.view.View;

/**
 * 登录按钮点击事件监听器
 */
final class SyncLoginClickListener implements View.OnClickListener {

    final PhoneSyncDataHandler handler;
    final Bundle bundle;

    SyncLoginClickListener(PhoneSyncDataHandler handler, Bundle bundle) {
        super();
        this.handler = handler;
        this.bundle = bundle;
    }

    static final void onClickBody(SyncLoginClickListener listener, View it, JoinPoint joinPoint) {
        PhoneSyncDataHandler handler = listener.handler;
        if (PhoneSyncDataHandler.isPhoneValid(handler) && PhoneSyncDataHandler.isCodeValid(handler)) {
            String phone = handler.getPhoneInput().getText().toString();
            String code = handler.getCodeInput().getText().toString();
            EventSink callback = PhoneSyncDataHandler.getCallback(handler);
            if (callback != null) {
                callback.logPair(phone, code);
            }
        }

        Bundle bundle = listener.bundle;
        String from = bundle != null ? bundle.getString(StringDecryptor.decode("")) : null;
        if (from == null) {
            from = StringDecryptor.decode("");
        }
    }

    @Override
    public final void onClick(View it) {
        // 点击逻辑经切面包装后执行
        JoinPoint joinPoint = Factory.makeJP(joinPointCache, this, this, it);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, it, joinPoint};
        aspect.traceClick(new SyncLoginClickTask(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneSyncDataHandler.kt", SyncLoginClickListener.class);
        joinPointCache = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.signin.ui.PhoneSyncDataHandler$initView$2", "android.view.View", "it", "", "void"), 84);
    }

    private static JoinPoint.StaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
