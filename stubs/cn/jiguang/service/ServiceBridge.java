// Stand-in for JPush core's calls into its optional modules by method name (cn.jiguang.service.ServiceBridge),
// which no registry serves: no such module is in this app, so a call answers nothing.
package cn.jiguang.service;

import android.content.Context;

public final class ServiceBridge {
    private ServiceBridge() {
    }

    public static Object invoke(Context context, String methodName, Object arg) {
        return null;
    }
}
