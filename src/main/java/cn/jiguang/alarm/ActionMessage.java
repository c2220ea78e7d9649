/*
 * Plain record of one sent message: its id, the action it belongs to, the command code, a
 * parameter, a payload and the send, receive and repeat timings. ActionDispatcher looks one up by
 * command in SendCache to route a reply back to its action, with this msgId.
 */
package cn.jiguang.alarm;

import app.telemetry.StringDecryptor;

/**
 * 消息任务的数据结构
 */
public final class ActionMessage {
    /**
     * 消息ID
     */
    public long msgId;

    /**
     * 所属的action名称
     */
    public String actionName;

    /** 任务参数 */
    int param;

    /** interval大于0时为true */
    boolean repeated;

    /** 发送命令码 */
    int cmdCode;

    /** 标记 */
    int flags = 0;

    /**
     * 发送时间
     */
    long sendTime;

    /** 接收时间 */
    long receiveTime;

    /** 间隔时间 */
    long interval;

    /**
     * 任务数据体
     */
    byte[] payload;

    /**
     * 任务数据构造体
     * @param msgId 消息ID
     * @param actionName 所属的action名称
     * @param cmdCode 命令码
     * @param param 任务参数
     * @param sendTime 发送时间
     * @param interval 间隔时间
     * @param payload 任务数据体
     */
    public ActionMessage(long msgId, String actionName, int cmdCode, int param, long sendTime, long interval, byte[] payload) {
        // receiveTime and flags are not set here; they keep 0 until other code assigns them.
        this.msgId = msgId;
        this.actionName = actionName;
        this.cmdCode = cmdCode;
        this.param = param;
        this.sendTime = sendTime;
        this.interval = interval;
        this.payload = payload;
        // Only a positive interval marks the message as repeated; zero or a negative interval
        // leaves it false.
        if (interval > 0) {
            this.repeated = true;
        }
    }

    @Override
    public final String toString() {
        // The text includes flags, ids, codes and times, but not the payload or the repeated flag.
        return new StringBuilder(StringDecryptor.decode("")).append(flags).append(StringDecryptor.decode(""))
                .append(msgId).append(StringDecryptor.decode(""))
                .append(actionName).append('\'').append(StringDecryptor.decode("")).append(cmdCode).append(StringDecryptor.decode(""))
                .append(param).append(StringDecryptor.decode(""))
                .append(sendTime).append(StringDecryptor.decode(""))
                .append(receiveTime).append(StringDecryptor.decode(""))
                .append(interval).append('}').toString();
    }
}
