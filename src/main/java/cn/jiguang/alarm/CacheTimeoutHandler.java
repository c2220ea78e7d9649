package cn.jiguang.alarm;

import android.os.Bundle;
import android.os.Message;

import app.telemetry.StringDecryptor;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.scheduler.DelayedTask;

/**
 * A handler class that turns send timeouts of cached requests into actions
 * <p>
 * 将缓存请求的发送超时转换为动作的处理程序类
 */
final class CacheTimeoutHandler extends DelayedTask {
    final SendCache owner;

    /**
     * Constructs a new CacheTimeoutHandler with the given owner
     * <p>
     * 使用给定的所有者构造一个新的 CacheTimeoutHandler
     *
     * @param owner The owner of the CacheTimeoutHandler
     *              <p>
     *              CacheTimeoutHandler 的所有者
     */
    CacheTimeoutHandler(SendCache owner) {
        super();
        this.owner = owner;
    }

    /**
     * Runs an action carrying the request id taken from the message
     * <p>
     * 执行一个携带从消息中取得的请求标识符的动作
     *
     * @param message The Message object containing the data to be processed
     *                <p>
     *                包含要处理的数据的 Message 对象
     */
    @Override
    public final void handleMessage(Message message) {
        long messageId = (long) (message.what - 100000);
        Bundle args = new Bundle();
        args.putLong(StringDecryptor.decode("FwwF"), messageId);
        HeartbeatManager2.getInstance().runAction(JCoreManager.getAppContext(null),
                StringDecryptor.decode("EQYRawQO"), args);
    }
}
