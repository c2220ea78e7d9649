package com.huawei.hms.update.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.activity.BridgeActivity;
import com.huawei.hms.support.log.HmsLog;
import com.huawei.hms.update.dialog.BridgeActivityDelegate;
import com.huawei.hms.update.dialog.UpdateCallback;
import com.huawei.hms.util.PackageManagerHelper;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public class UpdateLauncher {
    public static void startUpdate(Activity activity, int i, UpdateCallback updateCallback) {
        if (activity == null || updateCallback == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        PackageManagerHelper.Status status = getAvailability(activity);
        HmsLog.info(StringDecryptor.decode(""), StringDecryptor.decode("") + status);
        // Build the sequence of update steps; the first one decides which activity is started
        if (TextUtils.isEmpty(updateCallback.getAppId())) {
            if (status == PackageManagerHelper.Status.NOT_INSTALLED) {
                arrayList.add(5);
            } else {
                arrayList.add(4);
            }
        } else if (status != PackageManagerHelper.Status.ENABLED && status != PackageManagerHelper.Status.DISABLED) {
            if (isVersionSupported(activity)) {
                arrayList.add(0);
                arrayList.add(6);
            } else {
                arrayList.add(5);
                arrayList.add(6);
            }
        } else {
            arrayList.add(6);
        }
        updateCallback.setTypeList(arrayList);
        Intent intentStartBridgeActivity = BridgeActivity.getIntentStartBridgeActivity(activity, BridgeActivityDelegate.getActivityClassName(((Integer) arrayList.get(0)).intValue()));
        intentStartBridgeActivity.putExtra(StringDecryptor.decode(""), updateCallback);
        activity.startActivityForResult(intentStartBridgeActivity, i);
    }

    private static boolean isVersionSupported(Context context) {
        int versionCode = new PackageManagerHelper(context).getPackageVersionCode(StringDecryptor.decode(""));
        HmsLog.info(StringDecryptor.decode(""), StringDecryptor.decode("") + versionCode);
        return ((long) versionCode) >= 70203000;
    }

    private static PackageManagerHelper.Status getAvailability(Context context) {
        return new PackageManagerHelper(context).getStatus(StringDecryptor.decode(""));
    }
}
