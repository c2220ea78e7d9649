/*
 * Answers login queries from UserSession and, when asked, opens a login route for logged-out
 * users. Constructing it also subscribes SignEventConsumer to MessageEvent items on the shared
 * bus.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.norbefen.money.cn.common.event.MessageEvent;

// 登录门禁实现
public final class LoginGateImpl implements LoginGate {

    public LoginGateImpl() {
        // 处理登录事件
        Observable<MessageEvent> bus = RxEventBus.INSTANCE.toObservable().ofType(MessageEvent.class);
        Preconditions2.checkExpressionValueIsNotNull(bus, StringDecryptor.decode(""));
        Disposable stream = bus.subscribe(SignEventConsumer.INSTANCE);
        Preconditions2.checkExpressionValueIsNotNull(stream, StringDecryptor.decode(""));

        // The live subscription and this instance are handed to RxUtils.postEvent only after both
        // null checks have run.
        RxUtils.postEvent(stream, this);
    }

    // 校验登录
    @Override
    public boolean checkLogin(Context context, boolean preferFeedback, String source) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));

        // The state is read once, before any navigation, so a logged-out call returns false even
        // when the route was just opened.
        boolean isLogged = UserSession.INSTANCE.isLoggedIn();

        // 跳转至登录
        if (!isLogged && preferFeedback) {
            ActivityUtils.open$default(
                    ActivityUtils.ROUTER,
                    context,
                    source == null ? StringDecryptor.decode("") : source,
                    false,
                    null,
                    null,
                    24,
                    null
            );
        }

        return isLogged;
    }

    // 当前登录态
    @Override
    public boolean isLoggedIn() {
        return UserSession.INSTANCE.isLoggedIn();
    }

}
