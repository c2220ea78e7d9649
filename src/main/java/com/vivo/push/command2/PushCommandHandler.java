package com.vivo.push.command2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.vivo.push.CommandTask;
import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.BaseCommand;
import com.vivo.push.command.PingCommand;
import com.vivo.push.command.StatusCommand2;
import com.vivo.push.model.PushPackageInfo;
import com.vivo.push.dispatch.PushStarter;
import com.vivo.push.util.DebugInfoTask;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.PackageUtils;
import com.vivo.push.util.ParamChecker;

import java.util.List;

import app.telemetry.StringDecryptor;

final class PushCommandHandler extends CommandTask {
    PushCommandHandler(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void process(PushCommand pushCommand) {
        if (this.context == null) {
            LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(pushCommand).append(StringDecryptor.decode("")).toString());
        } else if (pushCommand == null) {
            LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            PushPackageInfo pushPackage = PackageUtils.getPushPackageInfo(this.context);
            int commandType = pushCommand.getCommandType();
            if (commandType != 0) {
                if (commandType != 2009) {
                    if (commandType != 2011) {
                        switch (commandType) {
                            case 2002:
                            case 2003:
                            case 2004:
                            case 2005:
                                if (pushPackage == null || pushPackage.isBlocked()) {
                                    PushManager.getInstance().reportResult(((BaseCommand) pushCommand).getAlias(), 1005);
                                } else {
                                    int checkResult = ParamChecker.check((BaseCommand) pushCommand);
                                    if (checkResult != 0) {
                                        PushManager.getInstance().reportResult(((BaseCommand) pushCommand).getAlias(), checkResult);
                                        return;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        LogUtil2.setDebug(ClientConfigManagerImpl.getInstance(this.context).isDebug(((StatusCommand2) pushCommand).getStatus()));
                    }
                } else {
                    LogUtil2.setDebug(ClientConfigManagerImpl.getInstance(this.context).isDebug());
                    if (LogUtil2.isDebug()) {
                        PushManager.getInstance().onDebugEnabled();
                        DebugInfoTask debugTask = new DebugInfoTask();
                        debugTask.init(this.context, StringDecryptor.decode(""));
                        debugTask.execute();
                        DebugInfoTask debugTask2 = new DebugInfoTask();
                        debugTask2.init(this.context, StringDecryptor.decode(""));
                        debugTask2.execute();
                        if (!PushManager.getInstance().isSdkMode()) {
                            ClientConfigManagerImpl.getInstance(this.context).clearPush();
                        }
                    }
                }
            } else if (PushManager.getInstance().isSdkMode()) {
                // Disable the service component declared in this package
                Context context = this.context;
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getPackageName(), StringDecryptor.decode(""));
                List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 128);
                if (queryIntentServices == null || queryIntentServices.size() <= 0) {
                    LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
                    if (packageManager.getComponentEnabledSetting(componentName) != 2) {
                        packageManager.setComponentEnabledSetting(componentName, 2, 1);
                    }
                }
                // Disable the activity component declared in this package
                Context context2 = this.context;
                Intent intent2 = new Intent();
                intent2.setPackage(context2.getPackageName());
                intent2.setClassName(context2.getPackageName(), StringDecryptor.decode(""));
                List queryIntentActivities = context2.getPackageManager().queryIntentActivities(intent2, 128);
                if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
                    LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    PackageManager packageManager2 = context2.getPackageManager();
                    ComponentName componentName2 = new ComponentName(context2, ((ResolveInfo) queryIntentActivities.get(0)).activityInfo.name);
                    if (packageManager2.getComponentEnabledSetting(componentName2) != 2) {
                        packageManager2.setComponentEnabledSetting(componentName2, 2, 1);
                    }
                }
            }
            if (pushPackage == null) {
                LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(pushCommand).append(StringDecryptor.decode("")).toString());
                return;
            }
            String packageName = pushPackage.getPackageName();
            if (pushPackage.isBlocked()) {
                PushManager.getInstance().reportResult(((BaseCommand) pushCommand).getAlias(), 1004);
                pushCommand = new PingCommand();
                LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(pushCommand).append(StringDecryptor.decode("")).toString());
            }
            PushStarter.sendCommand(this.context, packageName, pushCommand);
        }
    }
}
