/*
 * Defines the login check, plus a static helper that fills in a defaulted source before calling
 * the gate's own checkLogin.
 */
package app.telemetry;

import android.content.Context;

// 登录门禁
public interface LoginGate {

    // 校验登录
    boolean checkLogin(Context context, boolean preferFeedback, String source);
    // 当前登录态
    boolean isLoggedIn();

    // 默认实现
    final class DefaultImpls {
        // 带默认参数的校验登录
        public static boolean checkLogin$default(LoginGate gate, Context context, boolean preferFeedback, String source, int mask, Object handler) {
            // A non-null handler always aborts the call with UnsupportedOperationException.
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecryptor.decode(""));
            }
            // Mask bit 4 drops source: mask 4 passes null whatever was given, and mask 0 passes
            // source through.
            return gate.checkLogin(context, preferFeedback, (mask & 4) != 0 ? (String) null : source);
        }
    }

}
