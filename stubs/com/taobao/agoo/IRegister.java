// Stand-in for Agoo's register callback (com.taobao.agoo.IRegister), which no registry serves: hands over the device token.
package com.taobao.agoo;

public abstract class IRegister extends ICallback {
    public abstract void onSuccess(String deviceToken);

    @Override
    public void onSuccess() {
    }
}
