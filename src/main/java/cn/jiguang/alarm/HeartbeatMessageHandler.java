package cn.jiguang.alarm;

import android.os.Bundle;
import android.os.Message;

import cn.jiguang.scheduler.DelayedTask;

import app.telemetry.StringDecryptor;

final class HeartbeatMessageHandler extends DelayedTask {
    final HeartbeatManager2 manager;

    HeartbeatMessageHandler(HeartbeatManager2 heartbeatManager) {
        this.manager = heartbeatManager;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case 1004:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(StringDecryptor.decode(""), true);
                    this.manager.runAction(this.manager.context, StringDecryptor.decode(""), bundle);
                    return;
                case 1005:
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean(StringDecryptor.decode(""), false);
                    this.manager.runAction(this.manager.context, StringDecryptor.decode(""), bundle2);
                    return;
                case 1006:
                case 1007:
                    this.manager.runAction(this.manager.context, StringDecryptor.decode(""), null);
                    return;
                case 1011:
                    this.manager.runAction(this.manager.context, StringDecryptor.decode(""), null);
                    return;
                case 1022:
                    this.manager.runAction(this.manager.context, StringDecryptor.decode(""), null);
                    return;
                case 2000:
                    DispatchCache.getInstance().sendAll(this.manager.context);
                    return;
                default:
                    return;
            }
        }
    }
}
