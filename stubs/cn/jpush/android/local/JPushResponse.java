// Stand-in for JPush's base of a server response (cn.jpush.android.local.JPushResponse), which no registry serves:
// it holds the command, the ids and the body of a response; each kind of response reads its own body.
package cn.jpush.android.local;

import java.nio.ByteBuffer;

public abstract class JPushResponse {
    protected int cmd;
    protected long rid;
    public long rquestId;
    protected ByteBuffer body;

    public JPushResponse(int cmd, long rid, long requestId, ByteBuffer body) {
        this.cmd = cmd;
        this.rid = rid;
        this.rquestId = requestId;
        this.body = body;
    }

    public int getCmd() {
        return cmd;
    }

    public long getRid() {
        return rid;
    }

    public ByteBuffer getBody() {
        return body;
    }

    public abstract void parseBody();

    @Override
    public String toString() {
        return "cmd:" + cmd + ", rid:" + rid + ", requestId:" + rquestId;
    }
}
