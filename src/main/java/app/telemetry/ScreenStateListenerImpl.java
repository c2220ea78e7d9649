/*
 * Listener whose only active callbacks are user presence and amount changes. The screen on/off,
 * pause and destroy callbacks do nothing.
 */
package app.telemetry;

import com.norbefen.money.cn.common.event.MessageEvent;

public final class ScreenStateListenerImpl implements ScreenStateListener {

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onUserPresent() {
        // hasWidgetInstalled returns a boxed Boolean. A null value fails through throwNpe before
        // the unboxing in the next condition.
        Boolean hasWidget = WidgetPinManager.INSTANCE.hasWidgetInstalled();
        if (hasWidget == null) {
            Preconditions2.throwNpe();
        }

        // Logs only when a widget is installed and the session is logged in; either false skips
        // the event.
        if (hasWidget && UserSession.INSTANCE.isLoggedIn()) {
            ModuleHub.INSTANCE.logEvent(StringDecryptor.decode(""));
        }
    }

    @Override
    public void onAmountsChanged() {
        // Both amount-change events are posted on every call, one after the other.
        RxEventBus.INSTANCE.post(MessageEvent.COIN_AMOUNT_CHANGE);
        RxEventBus.INSTANCE.post(MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE);
    }

    @Override
    public void onPauseEvent() {
    }

    @Override
    public void onDestroyEvent() {
    }
}
