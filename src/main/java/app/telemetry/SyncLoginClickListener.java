package app.telemetry;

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

    static final void onClickBody(SyncLoginClickListener listener, View it, JoinPoint2 joinPoint) {
        PhoneSyncDataHandler handler = listener.handler;
        if (PhoneSyncDataHandler.isPhoneValid(handler) && PhoneSyncDataHandler.isCodeValid(handler)) {
            String phone = handler.getPhoneInput().getText().toString();
            String code = handler.getCodeInput().getText().toString();
            EventSink4 callback = PhoneSyncDataHandler.getCallback(handler);
            if (callback != null) {
                callback.logPair(phone, code);
            }
        }

        Bundle bundle = listener.bundle;
        String from = bundle != null ? bundle.getString(StringDecoder.decode("")) : null;
        if (from == null) {
            from = StringDecoder.decode("");
        }
    }

    @Override
    public final void onClick(View it) {
        // 点击逻辑经切面包装后执行
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointCache, this, this, it);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, it, joinPoint};
        aspect.aroundClick(new SyncLoginClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PhoneSyncDataHandler.kt", SyncLoginClickListener.class);
        joinPointCache = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.signin.ui.PhoneSyncDataHandler$initView$2", "android.view.View", "it", "", "void"), 84);
    }

    private static JoinPoint2.JoinPointStaticPart joinPointCache;

    static {
        initJoinPoints();
    }

}
