// Stand-in for GDT's network client type (com.qq.e.comm.net.NetworkClient, no registry serves the SDK): takes the SDK's requests with a priority.
package com.qq.e.comm.net;

import com.qq.e.comm.net.rr.Request;

import java.util.concurrent.Executor;

public interface NetworkClient {

    enum Priority {
        High, Mid, Low
    }

    void submit(Request request, Priority priority);

    void submit(Request request, Priority priority, NetworkCallBack callBack, Executor executor);
}
