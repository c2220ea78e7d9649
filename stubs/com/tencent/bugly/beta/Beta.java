// Stand-in for Tencent Bugly's upgrade module settings (com.tencent.bugly.beta.Beta), which no file declares and the
// offline build does not have: the settings the app sets before Bugly starts; no upgrade is ever offered.
package com.tencent.bugly.beta;

import android.app.Activity;

import com.tencent.bugly.beta.ui.UILifecycleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy = true;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static int upgradeDialogLayoutId;
    public static int tipsDialogLayoutId;
    public static boolean enableNotification = true;
    public static boolean autoDownloadOnWifi;
    public static boolean canShowApkInfo = true;
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;
}
