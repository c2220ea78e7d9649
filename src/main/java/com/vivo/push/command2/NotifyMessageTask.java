package com.vivo.push.command2;

import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.ErrorReportCommand;
import com.vivo.push.command.NameCommand;
import com.vivo.push.command.TransparentCommand;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.util.AppInfoUtils;
import com.vivo.push.util.LogUtil2;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

final class NotifyMessageTask extends SignedTask {
    NotifyMessageTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void process(PushCommand pushCommand) {
        TransparentCommand transparentCommand = (TransparentCommand) pushCommand;
        NameCommand nameCommand = new NameCommand(String.valueOf(transparentCommand.getMsgId()));
        PushManager.getInstance().sendCommand(nameCommand);
        if (!ClientConfigManagerImpl.getInstance(this.context).isEnablePush()) {
            LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(pushCommand).append(StringDecryptor.decode("")).toString());
            ErrorReportCommand errorReportCommand = new ErrorReportCommand(1020L);
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecryptor.decode(""), String.valueOf(transparentCommand.getMsgId()));
            String appKey = AppInfoUtils.getAppKey(this.context, this.context.getPackageName());
            if (!TextUtils.isEmpty(appKey)) {
                hashMap.put(StringDecryptor.decode(""), appKey);
            }
            errorReportCommand.setExtras(hashMap);
            PushManager.getInstance().sendCommand(errorReportCommand);
        } else if (PushManager.getInstance().shouldVerifySignature() && !verifySignature(AppInfoUtils.getPublicKey(this.context), transparentCommand.getMessageJson(), transparentCommand.getSignature())) {
            ErrorReportCommand errorReportCommand2 = new ErrorReportCommand(1021L);
            HashMap hashMap2 = new HashMap();
            hashMap2.put(StringDecryptor.decode(""), String.valueOf(transparentCommand.getMsgId()));
            String appKey2 = AppInfoUtils.getAppKey(this.context, this.context.getPackageName());
            if (!TextUtils.isEmpty(appKey2)) {
                hashMap2.put(StringDecryptor.decode(""), appKey2);
            }
            errorReportCommand2.setExtras(hashMap2);
            PushManager.getInstance().sendCommand(errorReportCommand2);
        } else {
            UnvarnishedMessage message = transparentCommand.getMessage();
            if (message != null) {
                int targetType = message.getTargetType();
                String tragetContent = message.getTragetContent();
                LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(targetType).append(StringDecryptor.decode("")).append(tragetContent).toString());
                TaskExecutor.post(new UnvarnishedMessageRunnable(this, message));
                return;
            }
            LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }
}
