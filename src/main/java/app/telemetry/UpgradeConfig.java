package app.telemetry;

import android.app.Activity;

import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;

import java.io.File;
import java.util.List;

public class UpgradeConfig {
    private int versionCode;
    private int themeId;
    private int layoutId;
    private long expiryTime;
    private long startDelay;
    private boolean autoCheckEnabled;
    private boolean autoDownload;
    private boolean allowedInBackground;
    private int maxCheckCount;

    private File downloadDir;
    private int upgradeType;
    private boolean showNotification;
    private boolean forceUpdate;
    private List<Class<? extends Activity>> upgradeActivities;
     private boolean customUi;
     private UILifecycleListener<UpgradeInfo> lifecycleListener;

    public UpgradeConfig() {
    }

    public boolean isAutoCheckEnabled() {
        return autoCheckEnabled;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public int getMaxCheckCount() {
        return maxCheckCount;
    }
    public int getUpgradeType() {
        return upgradeType;
    }
   public int getVersionCode() {
        return versionCode;
    }
      public  File getDownloadDir() {
        return downloadDir;
    }
      public boolean isCustomUi() {
        return customUi;
    }
     public List<Class<? extends Activity>> getUpgradeActivities() {
        return upgradeActivities;
    }
   public int getThemeId() {
        return themeId;
    }
      public  int getLayoutId() {
        return layoutId;
    }
     public boolean isForceUpdate() {
        return forceUpdate;
    }
     public boolean isShowNotification() {
        return showNotification;
    }
      public boolean isAllowedInBackground() {
        return allowedInBackground;
    }
    public UILifecycleListener<UpgradeInfo> getLifecycleListener() {
        return lifecycleListener;
    }

}
