// Stand-in for JPush core's holder of the bound shared service (cn.jpush.android.service.DataShare), which no
// registry serves: it keeps the interface the service connection hands it.
package cn.jpush.android.service;

import cn.jiguang.android.IDataShare;

public final class DataShare {
    private static IDataShare dataShare;
    private static boolean binding;

    private DataShare() {
    }

    public static synchronized void init(IDataShare share, String process) {
        dataShare = share;
        binding = false;
    }

    public static synchronized IDataShare getInstance(String process) {
        return dataShare;
    }

    public static synchronized boolean isBinding() {
        return binding;
    }

    public static synchronized void setBinding() {
        binding = true;
    }
}
