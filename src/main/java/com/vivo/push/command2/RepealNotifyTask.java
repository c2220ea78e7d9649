/*
 * Handles a RepealNotifyCommand. When repeal verification is on, it checks the command's signature
 * over the notification id with the app's public key. A failed check sends an ErrorReportCommand
 * with code 1021, the message id and, when known, the app version, and removes nothing. Otherwise
 * it removes the notification by id and logs the outcome, reporting statistic code 1031 only on
 * success.
 */
package com.vivo.push.command2;

import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.command.ErrorReportCommand;
import com.vivo.push.command.RepealNotifyCommand;
import com.vivo.push.util.AppInfoUtils;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.NotifyAdapterUtil;
import com.vivo.push.util.StatisticsUtil;

import java.util.HashMap;

import app.telemetry.StringDecryptor;

final class RepealNotifyTask extends SignedTask
{
    RepealNotifyTask(PushCommand command)
    {
        super(command);
    }

    @Override
    public final void process(PushCommand command)
    {
        RepealNotifyCommand item = (RepealNotifyCommand) command;
        // Rejection needs both conditions: with shouldVerifyRepeal false the && short-circuit
        // skips verifySignature entirely, and the notification is removed without any check.
        if (PushManager.getInstance().shouldVerifyRepeal() && !verifySignature(AppInfoUtils.getPublicKey(this.context), item.getNotifyIdString(),
                item.getSignature()))
        {
            LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            ErrorReportCommand errorCommand = new ErrorReportCommand(1021L);
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put(StringDecryptor.decode(""), String.valueOf(item.getMsgId()));
            String version = AppInfoUtils.getAppVersion(this.context, this.context.getPackageName());
            // The version entry is skipped when it is null or empty, so the extras may hold only
            // the message id.
            if (!TextUtils.isEmpty(version))
            {
                extra.put(StringDecryptor.decode(""), version);
            }
            errorCommand.setExtras(extra);
            PushManager.getInstance().sendCommand(errorCommand);
        }
        else
        {
            // The long id is narrowed to int, so ids beyond the int range wrap; for example
            // 4294967297 becomes 1.
            boolean flag = NotifyAdapterUtil.repealNotifyById(this.context, (int) item.getNotifyId());
            LogUtil2.debug(StringDecryptor.decode(""),
                    new StringBuilder(StringDecryptor.decode("")).append(item.getNotifyId()).append(StringDecryptor.decode("")).append(flag).toString());
            if (flag)
            {
                LogUtil2.info(this.context,
                        new StringBuilder(StringDecryptor.decode("")).append(item.getNotifyId()).toString());
                // Statistics are reported only when the removal call returned true; a failure is
                // logged and nothing else is sent.
                StatisticsUtil.report(this.context, item.getNotifyId(), 1031L);
            }
            else
            {
                LogUtil2.debug(StringDecryptor.decode(""),
                        new StringBuilder(StringDecryptor.decode("")).append(item.getNotifyId()).toString());
                LogUtil2.error(this.context,
                        new StringBuilder(StringDecryptor.decode("")).append(item.getNotifyId()).toString());
            }
        }
    }
}
