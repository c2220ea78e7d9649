// Stand-in for the lamech push SDK's channel interface (com.daltedex.lamech.push PushProtocol), which no registry
// serves: what each phone maker's push channel offers the SDK.
package com.daltedex.lamech.push;

import android.content.Context;

import app.telemetry.PushCallback4;

public interface PushProtocol {
    void initialize(Context context);

    void setPushInfo(String pkg, String appInfo, PushCallback4 callback);

    void start();

    String getToken();
}
