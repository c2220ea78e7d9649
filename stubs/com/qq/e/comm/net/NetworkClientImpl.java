// Stand-in for GDT's network client (com.qq.e.comm.net.NetworkClientImpl, no registry serves the SDK): GDT's servers can't be had, so no
// request leaves the app; each request fails, and a callback is told so on the executor it names.
package com.qq.e.comm.net;

import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.util.GDTLogger;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class NetworkClientImpl implements NetworkClient {
    private static final NetworkClientImpl INSTANCE = new NetworkClientImpl();

    private NetworkClientImpl() {
    }

    public static NetworkClientImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void submit(Request request, Priority priority) {
        submit(request, priority, null, null);
    }

    @Override
    public void submit(Request request, Priority priority, final NetworkCallBack callBack, Executor executor) {
        final IOException error = new IOException("GDT network client: no server to send " + request.getUrl() + " to");
        GDTLogger.w(error.getMessage());
        if (callBack == null) {
            return;
        }
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                callBack.onException(error);
            }
        };
        if (executor != null) {
            executor.execute(notify);
        } else {
            notify.run();
        }
    }
}
