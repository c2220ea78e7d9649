/*
 * Clears the ModuleHub ad cache whenever a sign-in or sign-out event arrives.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.common.event.MessageEvent;

// 总结：处理登录登出事件。
// 功能：
// - 响应登录或登出事件。
final class SignEventConsumer<T> implements Consumer {
    public static final SignEventConsumer INSTANCE = new SignEventConsumer();

    SignEventConsumer() {
    }

    @Override
    public void accept(Object t) {
        // Casts every item to MessageEvent; in the LoginGateImpl subscription, the ofType filter
        // lets only such items through.
        handleEvent((MessageEvent) t);
    }

    public final void handleEvent(MessageEvent messageEvent) {
        // Null events and events of any other kind are ignored.
        if (messageEvent != null) {
            switch (messageEvent) {
                case SIGN_IN:
                case SIGN_OUT:
                    ModuleHub.INSTANCE.clearAdCache();
                    return;
                default:
                    return;
            }
        }
    }
}
