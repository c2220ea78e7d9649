// Stand-in for JPush core's SDK action base (cn.jiguang.api.JDispatchAction), which no registry serves: each
// SDK on the core (push, analytics, ...) registers one, and the core asks it for its version and flags and
// hands it the messages, timeouts and events of its commands. The defaults take part in nothing.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import java.nio.ByteBuffer;

public abstract class JDispatchAction {

    public abstract String getSdkVersion(String actionName);

    public boolean checkAction(String actionName, int type) {
        return true;
    }

    public int getRegPriority(String actionName) {
        return -1;
    }

    public int getLogPriority(String actionName) {
        return -1;
    }

    public short getRegFlag(String actionName) {
        return 0;
    }

    public short getLoginFlag(String actionName) {
        return 0;
    }

    public short getUserCtrlProperty(String actionName) {
        return 0;
    }

    public boolean isSupportedCMD(String actionName, int cmd) {
        return false;
    }

    public Object beforLogin(Context context, String actionName, int version, String extras) {
        return null;
    }

    public void dispatchMessage(Context context, String actionName, int cmd, int ver, long rid, long msgId,
                                ByteBuffer body) {
    }

    public void dispatchTimeOutMessage(Context context, String actionName, long msgId, int cmd) {
    }

    public void onActionRun(Context context, String actionName, String action, Bundle bundle) {
    }

    public void onEvent(Context context, String actionName, int cmd, int code, String desc) {
    }
}
