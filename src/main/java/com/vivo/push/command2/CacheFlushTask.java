package com.vivo.push.command2;

import com.vivo.push.PushCommand;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.PushCache;

import app.telemetry.StringDecryptor;

final class CacheFlushTask extends SignedTask {
    CacheFlushTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void process(PushCommand pushCommand) {
        LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.context.getPackageName()).toString());
        PushCache.getInstance(this.context).clear();
    }
}
