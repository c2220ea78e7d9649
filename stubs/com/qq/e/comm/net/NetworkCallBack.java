// Stand-in for GDT's network callback (com.qq.e.comm.net.NetworkCallBack, no registry serves the SDK): told of a request's answer or failure.
package com.qq.e.comm.net;

import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;

public interface NetworkCallBack {
    void onResponse(Request request, Response response);

    void onException(Exception e);
}
