package com.huawei.hms.update.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.huawei.hms.activity.IBridgeActivityDelegate;
import com.huawei.hms.support.log.Logger;
import com.huawei.hms.util.PackageInfoUtils;
import com.huawei.hms.util.PackageManagerHelper;
import com.huawei.hms.util.StatusUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * A base class for delegates that handle the callbacks of a hosting bridge
 * activity.
 * <p>
 * 一个基类，用于充当桥接Activity的代理。
 */
public abstract class BridgeActivityDelegate
    implements IBridgeActivityDelegate {
    /**
     * The WeakReference of hosting Activity of this instance.
     */
    public WeakReference<Activity> activityRef;
    /**
     * The IBridgeActivityDelegate to wrap, 'null' if not delegated to
     * other bridge activities.
     * <p>
     * 该IBridgeActivityDelegate实例，如果未委派给其它IBridgeActivityDelegate，则为null
     */
    public IBridgeActivityDelegate bridge;

    /**
     * Whether calls are forwarded to the next delegate.
     */
    protected boolean delegated = false;

    /**
     * The update configuration read from the hosting Activity's intent.
     */
    protected UpdateCallback config = null;

    /**
     * The dialog currently shown, 'null' if none.
     */
    protected DialogDelegate dialog = null;

    /**
     * 桥接的resultCode
     */
    protected int resultCode = -1;

    /**
     * AppId
     */
    protected String appId = null;

    /**
     * URL
     */
    protected String url = null;

    /**
     * 类型
     */
    protected int type = 0;

    /**
     * 信息
     */
    protected String message = null;

    /**
     * 获取活动
     *
     * @return 活动
     */
    protected Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * 在创建该Activity桥接时
     *
     * @param pa Parent Activity
     *           <p>
     *           Parent Activity
     */
    @Override
    public void onBridgeActivityCreate(Activity pa) {
        activityRef = new WeakReference<Activity>(pa);

        if (config == null) {
            Intent intent = pa.getIntent();
            if (intent == null) {
                return;
            }
            config = (UpdateCallback) intent
                .getSerializableExtra(StringDecryptor.decrypt(""));
            if (config == null) {
                return;
            }
        }

        appId = config.getAppId();
        url = config.getUrl();
        type = config.getType();
        message = config.getMessage();

        bridge = null;
        delegated = false;
        resultCode = -1;
    }

    /**
     * Handle destruction of the delegate.
     */
    @Override
    public void onBridgeActivityDestroy() {
        activityRef = null;

        // dismiss() the dialog and set dialog to null.
        dismissDialog();

        // If delegated, forward the destruction to the next delegate.
        if (delegated && bridge != null) {
            bridge.onBridgeActivityDestroy();
        }
    }

    /**
     * Handle configuration-change.
     */
    @Override
    public void onBridgeConfigurationChanged() {
        // If delegated, use delegate activity's onBridgeConfigurationChanged().
        if (delegated && bridge != null) {
            bridge.onBridgeConfigurationChanged();
            return;
        }

        if (dialog == null) {
            return;
        }

        // Dismiss the dialog and re-create one of the same class.
        Class<? extends DialogDelegate> dialogClass = dialog.getClass();
        dialog.dismiss();
        dialog = null;
        recreateDialog(dialogClass);
    }

    /**
     * Re-create Dialog after configuration-change.
     *
     * @param dialogClass The Class of the dialog object to be created.
     */
    abstract void recreateDialog(Class<? extends DialogDelegate> dialogClass);

    /**
     * Called when a dialog is shown. Does nothing by default.
     *
     * @param dialog The Dialog that is shown.
     */
    public void attachDialog(DialogDelegate dialog) {
    }

    /**
     * Called when a dialog is hidden. Does nothing by default.
     *
     * @param dialog the Dialog that is hidden.
     */
    public void detachDialog(DialogDelegate dialog) {
    }

    /**
     * Dismiss a dialog, and set the dialog to null, preventing the Dialog's
     * window to leak.
     * <p>
     * 关闭对话框，并将对话框设置为空，以防止对话框的窗口粘滞。
     */
    protected void dismissDialog() {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
            dialog = null;
        } catch (IllegalStateException e) {
            Logger.error(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + e.getMessage());
        }
    }

    /**
     * Report result of the activity.
     * <p>
     * 报告活动的结果
     *
     * @param error The result code.
     * @param type  The activity type.
     */
    protected void reportResult(int error, int type) {
        // Skip reporting when the reporter is disabled.
        com.huawei.hms.support.b.a reporter = com.huawei.hms.support.b.a.a();
        if (reporter.b()) {
            return;
        }

        Activity actity = getActivity();
        if (actity == null || actity.isFinishing()) {
            return;
        }

        PackageManagerHelper update = new PackageManagerHelper(actity);
        int versionCode = update.getPackageVersionCode(appId);
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt(""), actity.getPackageName());
        params.put(StringDecryptor.decrypt(""), appId);
        params.put(StringDecryptor.decrypt(""), String.valueOf(versionCode));
        params.put(StringDecryptor.decrypt(""), String
            .valueOf(20603301));
        params.put(StringDecryptor.decrypt(""),
            PackageInfoUtils.getAppIdFromMetaData((Context) actity));
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        params.put(StringDecryptor.decrypt(""), String.valueOf(type));
        params.put(StringDecryptor.decrypt(""), String.valueOf(StatusUtil.getStatus(actity)));
        params.put(StringDecryptor.decrypt(""), buildStatus(error, type));
        com.huawei.hms.support.b.a.a().a(actity,
            StringDecryptor.decrypt(""), params);
    }

    private String buildStatus(int error, int type) {
        String result = String.valueOf(error);

        switch (type) {
            case 0:
                return StringDecryptor.decrypt("") + result;
            case 4:
                return StringDecryptor.decrypt("") + result;
            case 5:
                return StringDecryptor.decrypt("") + result;
            case 6:
                return StringDecryptor.decrypt("") + result;
            default:
                return result;
        }
    }

    /**
     * Start the next delegate from the configured type list. If there is none,
     * return false.
     *
     * @return true if next delegate is started.
     */
    protected boolean launchNext(boolean creatdialog) {
        // For subclass's use.
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        ArrayList<Integer> list = config.getTypeList();
        if (list.size() > 0) {
            list.remove(0);
        }

        // We have no bridge object yet. Let's try create one first.
        if (bridge == null) {
            createNextActivity(list);
        }

        if (bridge != null) {
            // Hand the remaining type list to the next delegate and start it
            // on the same activity.
            delegated = true;
            config.setTypeList(list);
            config.setCreateDialog(creatdialog);
            bridge.onBridgeActivityCreate(activity);
            return true;
        }
        // No next activity to launch, return false.
        return false;
    }

    private void createNextActivity(ArrayList<Integer> list) {
        String className = null;
        if (list != null && list.size() > 0) {
            className = BridgeActivityDelegate
                .getActivityClassName(list.get(0));
        }
        if (null == className) {
            return;
        }

        try {
            bridge = Class.forName(className).asSubclass(
                IBridgeActivityDelegate.class)
                .newInstance();
        } catch (ClassCastException | InstantiationException
            | IllegalAccessException | ClassNotFoundException e) {
            Logger.error(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + e.getMessage());
        }
    }

    /**
     * Report the result and finish the hosting activity with it.
     */
    protected void finishWithResult(int error, int type) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        reportResult(error, type);

        // Return the delegate class and the result to the caller.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(StringDecryptor.decrypt(""),getClass().getName());
        resultIntent.putExtra(StringDecryptor.decrypt(""),error);
        activity.setResult(Activity.RESULT_OK,resultIntent);

        activity.finish();
    }

    /**
     * Handle onKeyUp event.
     *
     * @param keyCode The key code.
     * @param event   The event.
     */
    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        // If delegated, use delegate activity's onKeyUp().
        if (delegated && bridge != null) {
            bridge.onKeyUp(keyCode, event);
        }
    }

    /**
     * 检测指定的包名版本是否大于等于指定版本.
     *
     * @param packageName 包名
     * @param versionCode The minimum version to check against.
     * @return true if the platform version code is greater or equal to given
     * version code. null packageName returns false.
     */
    protected boolean isVersionAtLeast(String packageName, int versionCode) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        PackageManagerHelper update = new PackageManagerHelper(activity);
        int platformVersion = update.getPackageVersionCode(packageName);
        // Check current apk's version against given version.
        return (platformVersion >= versionCode);
    }

    /**
     * 根据givenType返回其对应的activity name
     *
     * @param givenType the delegate type
     * @return a String containing the activity class name for given given type
     * or an empty String if not matched.
     */
    public static String getActivityClassName(int givenType) {
        String result = "";

        switch (givenType) {
            case 0:
                result = DefaultUpdateDelegate.class.getName();
                break;
            case 4:
                result = ApkUpgradeDelegate.class.getName();
                break;
            case 5:
                result = ApkInfoDelegate.class.getName();
                break;
            case 6:
                result = CheckUpdateDelegate.class.getName();
                break;
            // Default nothing
            default:break;
        }
        return result;
    }
}
