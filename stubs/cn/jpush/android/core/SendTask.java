// Stand-in for JPush's ASUS channel send job (cn.jpush.android.core.SendTask), which no registry serves: runs one
// command on PushCore's sender thread.
package cn.jpush.android.core;

import org.json.JSONObject;

final class SendTask implements Runnable {
    private final String cmd;
    private final long sequence;
    private final JSONObject data;

    SendTask(String cmd, long sequence, JSONObject data) {
        this.cmd = cmd;
        this.sequence = sequence;
        this.data = data;
    }

    @Override
    public void run() {
        PushCore.dispatch(cmd, sequence, data);
    }
}
