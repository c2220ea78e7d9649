// Stand-in for JPush's message model (cn.jpush.android.pushdata.PushPayload), which no registry serves: the message's
// id and its extra, the two members that MsgKey (the key of a message already shown) reads.
package cn.jpush.android.pushdata;

import java.io.Serializable;

public class PushPayload implements Serializable {
    public String msgId;
    public String msgExtra;
}
