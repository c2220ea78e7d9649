// Stand-in for GDT's plain request (com.qq.e.comm.net.rr.PlainRequest, no registry serves the SDK): a request with no body format of its own.
package com.qq.e.comm.net.rr;

public class PlainRequest extends AbstractRequest {

    public PlainRequest(String url, Method method, byte[] postData) {
        super(url, method, postData);
    }
}
