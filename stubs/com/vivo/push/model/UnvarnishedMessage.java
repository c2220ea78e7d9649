// Stand-in for vivo push's pass-through message (com.vivo.push.model.UnvarnishedMessage), which no registry serves:
// it keeps the message as the JSON it came in and the id its command carries.
package com.vivo.push.model;

public class UnvarnishedMessage {
    private final String json;
    private long msgId;

    public UnvarnishedMessage(String json) {
        this.json = json;
    }

    public String unpackToJson() {
        return json;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
