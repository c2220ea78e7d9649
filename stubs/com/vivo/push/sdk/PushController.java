// Stand-in for vivo push's connection controller (com.vivo.push.sdk.PushController), which no registry serves: with
// no vivo push service on this machine it holds no connection, so releasing one frees nothing.
package com.vivo.push.sdk;

public final class PushController {
    private static final PushController INSTANCE = new PushController();

    public static PushController getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
