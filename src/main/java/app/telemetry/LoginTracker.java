/*
 * Singleton that logs entry and exit events through ModuleHub. It reads UserSession on each call,
 * so calls made while logged out are dropped rather than deferred.
 */
package app.telemetry;

// 总结：登录打点。
// 功能：
// - 已登录时记录进入或退出打点。
public final class LoginTracker {

    public static final LoginTracker INSTANCE = new LoginTracker();

    private LoginTracker() {
    }

    // 记录进入打点
    public final void trackEntry() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            ModuleHub.INSTANCE.logEvent(StringDecryptor.decode(""));
        }
    }

    // 记录退出打点
    public final void trackExit() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            ModuleHub.INSTANCE.logEvent(StringDecryptor.decode(""));
        }
    }

}
