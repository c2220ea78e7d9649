// Stand-in for Agoo's callback (com.taobao.agoo.ICallback), which no registry serves: the answer to a bind/alias request.
package com.taobao.agoo;

public abstract class ICallback {
    public String extra;

    public abstract void onSuccess();

    public abstract void onFailure(String errorCode, String errorMsg);
}
