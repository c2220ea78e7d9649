// Stand-in for JPush core's reader of the device ids through the MSA OAID SDK (cn.jiguang.primary.PrimaryInfoTask), which no registry serves; that SDK is not in this app, so the read fails and the caller goes on without the ids.
package cn.jiguang.primary;

import android.content.Context;

import java.util.concurrent.Callable;

public final class PrimaryInfoTask implements Callable<String> {
    private final Context context;

    public PrimaryInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public String call() throws Exception {
        throw new ClassNotFoundException("the MSA OAID SDK is not in this app");
    }
}
