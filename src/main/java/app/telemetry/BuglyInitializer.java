package app.telemetry;

import android.content.Context;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public final class BuglyInitializer extends TaskCallback2 {

    private static volatile BuglyInitializer instance;

    public static final Holder holder = new Holder();

    private BuglyInitializer() {
    }

    public static final class Holder {

        private Holder() {
            // default constructor
        }

        /**
         * Creates the shared {@link BuglyInitializer} if it does not exist yet and registers it with {@code bbase}.
         */
        public final void ensureInstance() {
            BuglyInitializer instance = BuglyInitializer.getInstance();

            if (instance == null) {
                synchronized (this) {
                    instance = BuglyInitializer.getInstance();

                    if (instance == null) {
                        instance = new BuglyInitializer();
                        BuglyInitializer.setInstance(instance);
                    }
                }
            }

            bbase.caz.caz((TaskCallback2) instance);
        }
    }

    public static final BuglyInitializer getInstance() {
        return instance;
    }

    public static final void setInstance(BuglyInitializer instance) {
        BuglyInitializer.instance = instance;
    }

    @Override
    public void onFinish() {
        AccountConfig cfg = bbase.cba();
        Preconditions2.checkNotNullExpressionValue(cfg, StringDecryptor.decode(""));
        AccountConfig.BuglyBean buglyBean = cfg.getBugly();

        if (buglyBean != null) {
            String appId = buglyBean.getAppId();
            if (appId != null) {
                CrashReport.setIsDevelopmentDevice((Context) bbase.cbd(), bbase.caz());
                CrashReport.setAppChannel((Context) bbase.cbd(), bbase.cbz());
                configureBeta();
                Bugly.init((Context) bbase.cbd(), appId, bbase.caz(), (BuglyStrategy) new ChannelStrategy());
            }
        }
    }

    private final void configureBeta() {
        UpgradeConfig upgradeCfg = bbase.cbq().caz();
        if (upgradeCfg != null) {
            Beta.autoInit = upgradeCfg.isAutoCheckEnabled();
            Beta.autoCheckUpgrade = upgradeCfg.isAutoDownload();
            Beta.upgradeCheckPeriod = upgradeCfg.getStartDelay();
            Beta.initDelay = upgradeCfg.getExpiryTime();
            Beta.largeIconId = upgradeCfg.getMaxCheckCount();
            Beta.smallIconId = upgradeCfg.getUpgradeType();
            Beta.defaultBannerId = upgradeCfg.getVersionCode();
            Beta.storageDir = upgradeCfg.getDownloadDir();
            Beta.showInterruptedStrategy = upgradeCfg.isCustomUi();
            Beta.canShowUpgradeActs = upgradeCfg.getUpgradeActivities();
            Beta.upgradeDialogLayoutId = upgradeCfg.getThemeId();
            Beta.tipsDialogLayoutId = upgradeCfg.getLayoutId();
            Beta.enableNotification = upgradeCfg.isForceUpdate();
            Beta.autoDownloadOnWifi = upgradeCfg.isShowNotification();
            Beta.canShowApkInfo = upgradeCfg.isAllowedInBackground();
            Beta.upgradeDialogLifecycleListener = upgradeCfg.getLifecycleListener();
        }
    }

    public static final void initialize() {
        holder.ensureInstance();
    }
}
