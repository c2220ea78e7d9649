package com.vivo.push.command2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.vivo.push.CommandTask;
import com.vivo.push.PushCommand;
import com.vivo.push.command.CounterCommand;
import com.vivo.push.sdk.PushController;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.PackageUtils;

import java.util.List;

import app.telemetry.StringDecryptor;

final class PushComponentManager extends CommandTask {
    PushComponentManager(PushCommand pushCommand) {
        super(pushCommand);
    }

    public static boolean enableService(Context context) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.setPackage(context.getPackageName());
        List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 576);
        if (queryIntentServices == null || queryIntentServices.size() <= 0) {
            LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
        if (packageManager.getComponentEnabledSetting(componentName) == 1) {
            LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
        LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return true;
    }

    public static boolean disableService(Context context) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.setPackage(context.getPackageName());
        List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 576);
        if (queryIntentServices == null || queryIntentServices.size() <= 0) {
            LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
        if (packageManager.getComponentEnabledSetting(componentName) == 2) {
            LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        packageManager.setComponentEnabledSetting(componentName, 2, 1);
        LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return true;
    }

    // Looks up the receiver by the first action, falling back to the second one
    private static List<ResolveInfo> queryReceivers(Context context) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        List<ResolveInfo> list = null;
        intent.setPackage(context.getPackageName());
        try {
            list = context.getPackageManager().queryBroadcastReceivers(intent, 576);
        } catch (Exception unused) {
        }
        if (list == null || list.size() <= 0) {
            Intent intent2 = new Intent(StringDecryptor.decode(""));
            intent2.setPackage(context.getPackageName());
            try {
                list = context.getPackageManager().queryBroadcastReceivers(intent2, 576);
            } catch (Exception unused2) {
            }
        }
        return list;
    }

    @Override
    public final void process(PushCommand pushCommand) {
        String pushPackageName = PackageUtils.getPushPackageName(this.context);
        if (this.context.getPackageName().equals(pushPackageName)) {
            return;
        }
        CounterCommand counterCommand = (CounterCommand) pushCommand;
        int start = counterCommand.getStart();
        int end = counterCommand.getEnd();
        LogUtil2.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(start).append(StringDecryptor.decode("")).append(end).toString());
        // Component states: 0 = default, 1 = enabled, 2 = disabled
        if (start == 2) {
            disableService(this.context);
        } else if (start == 1) {
            enableService(this.context);
        } else if (start == 0) {
            Context context = this.context;
            Intent intent = new Intent(StringDecryptor.decode(""));
            intent.setPackage(context.getPackageName());
            List queryIntentServices = context.getPackageManager().queryIntentServices(intent, 576);
            if (queryIntentServices == null || queryIntentServices.size() <= 0) {
                LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                PackageManager packageManager = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, ((ResolveInfo) queryIntentServices.get(0)).serviceInfo.name);
                if (packageManager.getComponentEnabledSetting(componentName) != 0) {
                    packageManager.setComponentEnabledSetting(componentName, 0, 1);
                    LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
        if (end == 2) {
            Context context2 = this.context;
            List queryReceivers = queryReceivers(context2);
            if (queryReceivers == null || queryReceivers.size() <= 0) {
                LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                String str = ((ResolveInfo) queryReceivers.get(0)).activityInfo.name;
                if (TextUtils.isEmpty(str)) {
                    LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    PackageManager packageManager2 = context2.getPackageManager();
                    ComponentName componentName2 = new ComponentName(context2, str);
                    if (packageManager2.getComponentEnabledSetting(componentName2) != 2) {
                        packageManager2.setComponentEnabledSetting(componentName2, 2, 1);
                        LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    } else {
                        LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                }
            }
            PushController.getInstance().release();
        } else if (end == 1) {
            Context context3 = this.context;
            List queryReceivers2 = queryReceivers(context3);
            if (queryReceivers2 == null || queryReceivers2.size() <= 0) {
                LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            String str2 = ((ResolveInfo) queryReceivers2.get(0)).activityInfo.name;
            if (TextUtils.isEmpty(str2)) {
                LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            PackageManager packageManager3 = context3.getPackageManager();
            ComponentName componentName3 = new ComponentName(context3, str2);
            if (packageManager3.getComponentEnabledSetting(componentName3) != 1) {
                packageManager3.setComponentEnabledSetting(componentName3, 1, 1);
                LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (end == 0) {
            Context context4 = this.context;
            List queryReceivers3 = queryReceivers(context4);
            if (queryReceivers3 == null || queryReceivers3.size() <= 0) {
                LogUtil2.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            String str3 = ((ResolveInfo) queryReceivers3.get(0)).activityInfo.name;
            if (TextUtils.isEmpty(str3)) {
                LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            PackageManager packageManager4 = context4.getPackageManager();
            ComponentName componentName4 = new ComponentName(context4, str3);
            if (packageManager4.getComponentEnabledSetting(componentName4) != 0) {
                packageManager4.setComponentEnabledSetting(componentName4, 0, 1);
                LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            LogUtil2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }
}
