package cn.jiguang.alarm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;
import cn.jiguang.connect.DeviceRegistrar;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.scheduler.DelayedTask;
import cn.jiguang.scheduler.DelayedTaskManager;

/**
 * A singleton class that manages caching and sending of action messages
 * with timeout functionality
 * <p>
 * 一个单例类，用于管理动作消息的缓存和发送，并带有超时功能
 */
public final class SendCache {
    private static volatile SendCache instance;
    private static final Object lock = new Object();
    private static long sequence = 1;

    private Map<Long, ActionMessage> requests;
    private DelayedTask timeoutHandler = new CacheTimeoutHandler(this);

    private SendCache() {
        this.requests = new HashMap<>();
    }

    /**
     * Retrieves a singleton instance of the SendCache class, ensuring
     * thread safety with synchronized block and double-checked locking
     * <p>
     * 获取 SendCache 类的一个单例实例，确保使用同步块和双重检查锁定实现线程安全
     *
     * @return The single instance of the SendCache class
     *         <p>
     *         SendCache 类的单一实例
     */
    public static SendCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SendCache();
                }
            }
        }
        return instance;
    }

    /**
     * Constructs a data packet to be sent from an ActionMessage
     * <p>
     * 从 ActionMessage 构建要发送的数据包
     *
     * @param context       Context of the application
     *                      <p>
     *                      应用程序的上下文
     * @param actionMessage The message to be converted into a packet
     *                      <p>
     *                      要转换为数据包的消息
     * @return The constructed data packet
     *         <p>
     *         构造的数据包
     */
    private static byte[] buildPacket(Context context, ActionMessage actionMessage) {
        return PacketBuilder.buildDataPacket(context, actionMessage.cmdCode,
                actionMessage.param, actionMessage.sendTime, actionMessage.payload, 0L);
    }

    /**
     * Retrieves the next sequence number, resetting it to 1 once it reaches the maximum integer value
     * <p>
     * 检索下一个序列号，达到最大整数值时重置为 1
     *
     * @return The next sequence number
     *         <p>
     *         下一个序列号
     */
    public static long nextSequence() {
        sequence++;
        if (sequence >= 2147483647L) {
            sequence = 1;
        }
        return sequence;
    }

    /**
     * Cancels a request by removing it from the requests map
     * and stopping its timeout if it was repeated
     * <p>
     * 通过从请求映射中删除请求并停止超时（如果它是重复的）来取消请求
     *
     * @param requestId The identifier of the request to be canceled
     *                  <p>
     *                  要取消的请求的标识符
     */
    public final void cancel(long requestId) {
        ActionMessage actionMessage = this.requests.remove(requestId);
        if (actionMessage != null) {
            if (actionMessage.repeated) {
                DelayedTaskManager.getInstance().cancel((int) (requestId + 100000L));
            }
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(actionMessage)
                    .toString());
        }
    }

    /**
     * Checks timeouts for all requests and sends repeat messages if necessary
     * <p>
     * 检查所有请求的超时并必要时发送重复消息
     *
     * @param context The context of the application
     *                <p>
     *                应用程序的上下文
     */
    public final void checkTimeouts(Context context) {
        if (this.requests.isEmpty()) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            for (Map.Entry<Long, ActionMessage> entry : this.requests.entrySet()) {
                if (entry.getValue().repeated) {
                    long elapsedTime = (System.nanoTime() - entry.getValue().receiveTime) / 1000000L;
                    if (entry.getValue().interval - elapsedTime >= 10000L) {
                        entry.getValue().flags++;
                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                                .append(entry.getValue())
                                .toString());
                        byte[] packet = buildPacket(context, entry.getValue());
                        HeartbeatManager2.getInstance().getConnection().getConnection().send(packet);
                    } else {
                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                                .append(elapsedTime)
                                .append(StringDecryptor.decode(""))
                                .append(entry.getValue().interval)
                                .toString());
                    }
                }
            }
        }
    }

    /**
     * Completes a request by removing it from the requests map
     * and dispatching a timeout action
     * <p>
     * 通过从请求映射中删除请求并分派超时操作来完成请求
     *
     * @param context   The context of the application
     *                  <p>
     *                  应用程序的上下文
     * @param messageId The identifier of the message to be completed
     *                  <p>
     *                  要完成的消息的标识符
     */
    public final void complete(Context context, long messageId) {
        ActionMessage actionMessage = this.requests.remove(messageId);
        if (actionMessage == null) {
            Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(messageId)
                    .toString());
        } else {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(actionMessage)
                    .toString());
            ActionDispatcher.getInstance().dispatchTimeOut(context, actionMessage.actionName, actionMessage.msgId, actionMessage.cmdCode);
        }
    }

    /**
     * Submits an action message for processing
     * <p>
     * 提交要处理的操作消息
     *
     * @param context    The context of the application
     *                   <p>
     *                   应用程序的上下文
     * @param msgId      The identifier of the message
     *                   <p>
     *                   消息的标识符
     * @param cmdCode    The command code associated with the action
     *                   <p>
     *                   与操作关联的命令代码
     * @param param      Additional parameters for the action message
     *                   <p>
     *                   操作消息的附加参数
     * @param payload    The data payload of the action message
     *                   <p>
     *                   操作消息的数据有效载荷
     * @param actionName The name of the action
     *                   <p>
     *                   操作的名称
     */
    public final void submit(Context context, long msgId, int cmdCode, int param, byte[] payload, String actionName) {
        long sendTime = DeviceRegistrar.nextSequence(context);
        if (this.requests.containsKey(sendTime)) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            ActionMessage actionMessage = new ActionMessage(msgId, actionName, cmdCode, param, sendTime, 0L, payload);
            if (HeartbeatManager2.getInstance().isRunning()) {
                HeartbeatManager2.getInstance().getConnection().getConnection().send(buildPacket(context, actionMessage));
            }
            this.requests.put(sendTime, actionMessage);
        }
    }

    /**
     * Submits an action message with a customizable timeout for processing
     * <p>
     * 提交具有可自定义超时的操作消息以供处理
     *
     * @param context    The context of the application
     *                   <p>
     *                   应用程序的上下文
     * @param msgId      The identifier of the message
     *                   <p>
     *                   消息的标识符
     * @param cmdCode    The command code associated with the action
     *                   <p>
     *                   与操作关联的命令代码
     * @param param      Additional parameters for the action message
     *                   <p>
     *                   操作消息的附加参数
     * @param payload    The data payload of the action message
     *                   <p>
     *                   操作消息的数据有效载荷
     * @param actionName The name of the action
     *                   <p>
     *                   操作的名称
     * @param interval   The custom timeout interval for the submission
     *                   <p>
     *                   提交的自定义超时间隔
     */
    public final void submitWithTimeout(Context context, long msgId, int cmdCode, int param, byte[] payload, String actionName, long interval) {
        long sendTime;
        if (cmdCode == 10) {
            sendTime = msgId;
        } else {
            sendTime = DeviceRegistrar.nextSequence(context);
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode(""))
                    .append(sendTime)
                    .toString());
            if (this.requests.containsKey(sendTime)) {
                Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
        }
        if (interval <= 0) {
            interval = 10000L;
        }
        ActionMessage actionMessage = new ActionMessage(msgId, actionName, cmdCode, param, sendTime, interval, payload);
        if (HeartbeatManager2.getInstance().isRunning()) {
            HeartbeatManager2.getInstance().getConnection().getConnection().send(buildPacket(context, actionMessage));
        }
        actionMessage.receiveTime = System.nanoTime();
        this.requests.put(sendTime, actionMessage);
        DelayedTaskManager.getInstance().reschedule((int) (sendTime + 100000L), interval, this.timeoutHandler);
    }

    /**
     * Retrieves an ActionMessage from the requests map based on a given identifier
     * <p>
     * 根据给定的标识符从请求映射中检索 ActionMessage
     *
     * @param messageId The identifier of the ActionMessage to be retrieved
     *                  <p>
     *                  要检索的 ActionMessage 的标识符
     * @return The ActionMessage associated with the given identifier, or null if not found
     *         <p>
     *         与给定标识符关联的 ActionMessage，如果找不到则为 null
     */
    public final ActionMessage get(long messageId) {
        return this.requests.get(messageId);
    }
}
