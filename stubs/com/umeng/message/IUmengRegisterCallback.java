// Stand-in for UMeng push's registration callback (com.umeng.message.IUmengRegisterCallback), which no registry serves.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
