package cn.jiguang.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.log.Logger2;
import cn.jiguang.cache.ReportUploader;
import cn.jiguang.alarm.SafeInvoker;
import cn.jiguang.analytics.page.PushSA;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.internal.JCoreHelperAction;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Set;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Routes JCore helper actions and events to their handlers.
 */
public final class ActionDispatcher extends JCoreHelperAction {

    public boolean enabled = false;

    private static Bundle handleRequest(Context context, int requestCode, Bundle args) {

        try {

            Bundle result = new Bundle();
            switch (requestCode) {

                case 0x1000:

                    if (args != null) {
                        cn.jiguang.appinfo.AppInfoHelper.saveChannel(context, cn.jiguang.appinfo.AppInfoHelper.getBundleString(args, StringDecryptor.decode("")));
                    }
                    return result;

                case 0x1002:

                    JCoreManager.init(context);
                    return result;

                case 0x9001:

                    if (JCoreManager.isInternal()) {
                        JConstants.testAndroidQ();
                    }
                    return null;

                default:
                    return null;
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + e));
            return null;
        }
    }

    public static Object queryInfo(Context context) {

        return SafeInvoker.callSafely(context, StringDecryptor.decode(""), null);
    }

    private static void sendEvent(Context context, String messageCode, Bundle bundle, String event) {

        if (bundle != null) {
            bundle.putString(StringDecryptor.decode(""), messageCode);
            cn.jiguang.bootstrap.Launcher.dispatchAction(context, event, bundle);
        }
    }

    public static void reportEvent(Context context, String tag, String name, Bundle bundle) {

        if (bundle == null) {
            bundle = new Bundle();
        }

        Logger2.debugPublic(StringDecryptor.decode(""), (StringDecryptor.decode("") + name));
        bundle.putString(StringDecryptor.decode(""), tag);
        bundle.putString(StringDecryptor.decode(""), name);
        cn.jiguang.bootstrap.Launcher.dispatchAction(context, StringDecryptor.decode(""), bundle);
    }

    private void handleIntent(Context context, Intent intent) {

        Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + intent.getAction()));
        SafeInvoker.callSafely(context, StringDecryptor.decode(""), intent);
        String action = intent.getAction();
        if (action == null) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        String powerStateAction = StringDecryptor.decode("");
        String powerModeAction = StringDecryptor.decode("");
        if (action.equals(StringDecryptor.decode(""))) {
            Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
            cn.jiguang.bootstrap.Launcher.sendTimedAction(context, true, 0L);
            reportEvent(context, StringDecryptor.decode(""), StringDecryptor.decode(""), null);
            return;
        }

        if (action.equals(StringDecryptor.decode(""))) {
            cn.jiguang.bootstrap.Launcher.sendTimedAction(context, false, 0L);
            return;
        }

        if (action.equalsIgnoreCase(StringDecryptor.decode(""))) {
            NetworkInfo networkInfo = intent.getParcelableExtra(StringDecryptor.decode(""));
            if (networkInfo == null) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }

            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + networkInfo.toString()));
            // network types 2 and 3 are ignored
            if (2 != networkInfo.getType() && 3 != networkInfo.getType()) {
                boolean disconnected = intent.getBooleanExtra(StringDecryptor.decode(""), false);
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }

                if (disconnected) {
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    extras.putBoolean(StringDecryptor.decode(""), false);
                } else {
                    try {
                        if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            extras.putBoolean(StringDecryptor.decode(""), true);
                        } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            extras.putBoolean(StringDecryptor.decode(""), false);
                        } else {
                            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + networkInfo.getState() + StringDecryptor.decode("")));
                        }
                    } catch (Throwable e) {
                        boolean connected = cn.jiguang.device3.DeviceUtils.isNetworkConnected(context);
                        extras.putBoolean(StringDecryptor.decode(""), connected);
                    }
                }

                cn.jiguang.bootstrap.Launcher.dispatchAction(context, StringDecryptor.decode(""), extras);
                return;
            }

            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        if (action.equals(powerStateAction) || action.equals(powerModeAction)) {
            PowerManager powerManager = (PowerManager) context.getSystemService(StringDecryptor.decode(""));
            if (powerManager != null) {
                try {
                    Class<?> powerManagerClass = Class.forName(StringDecryptor.decode(""));
                    if (powerManagerClass != null) {
                        boolean active;
                        if (action.equals(powerStateAction)) {
                            Method method = powerManagerClass.getDeclaredMethod(StringDecryptor.decode(""));
                            if (method == null) {
                                active = true;
                            } else {
                                active = (Boolean) method.invoke(powerManager);
                            }
                        } else if (!action.equals(powerModeAction)) {
                            active = true;
                        } else {
                            Method method = powerManagerClass.getDeclaredMethod(StringDecryptor.decode(""));
                            if (method == null) {
                                active = true;
                            } else {
                                active = (Boolean) method.invoke(powerManager);
                            }
                        }

                        if (!active) {
                            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            cn.jiguang.bootstrap.Launcher.sendTimedAction(context, true, 0L);
                            return;
                        }
                    }
                    return;
                } catch (Throwable e) {
                    Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + e));
                }
            }
            return;
        }

        if (action.equals(StringDecryptor.decode("")) && intent.getBooleanExtra(StringDecryptor.decode(""), false)) {
            String message = intent.getStringExtra(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(message)) {
                Toast toast = Toast.makeText(context, message, 0);
                try {
                    View view = toast.getView();
                    if (view instanceof LinearLayout) {
                        View child = ((LinearLayout) view).getChildAt(0);
                        if (child instanceof TextView) {
                            TextView textView = (TextView) child;
                            if (!StringUtils2.isBlank(message)) {
                                textView.setText(message);
                            }
                            textView.setTextSize(13.0F);
                        }
                    }
                } catch (Exception e) {
                }
                toast.show();
            }
        }
    }

    public static Pair<String, Integer> getPairInfo(Context context) {

        return cn.jiguang.appinfo.AppInfoHelper.getVersionInfo(context);
    }

    private static boolean isServiceEnabled(Context context) {

        try {
            String processTag = cn.jiguang.appinfo.ServiceRouter.getProcessName(context);
            Bundle hbData = cn.jiguang.appinfo.MessageRouter.getInstance().routeMessage(context, StringDecryptor.decode(""), StringDecryptor.decode(""), null, processTag);
            if (hbData != null && hbData.containsKey(StringDecryptor.decode(""))) {
                return hbData.getBoolean(StringDecryptor.decode(""));
            }

            return cn.jiguang.alarm.HeartbeatManager2.getInstance().isRunning();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final Bundle directHandle(Context context, String messagePair, String messageName, Bundle parameters) {

        cn.jiguang.appinfo.MessageRouter.getInstance();
        return cn.jiguang.appinfo.MessageRouter.invokeLocal(context, messagePair, messageName, parameters);
    }

    @Override
    public final Object onCommonMethod(Context context, String methodName, Object params) {

        return SafeInvoker.callSafely(context, methodName, params);
    }

    @Override
    public final Object onEvent(Context context, String tag, int actionStage, String strValue, Bundle bundle, Object... objects) {

        try {
            Context appContext = JConstants.getAppContext(context);

            switch (actionStage) {

                case 0:

                    bundle = new Bundle();
                    bundle.putString(StringDecryptor.decode(""), tag);
                    cn.jiguang.bootstrap.Launcher.dispatchAction(appContext, StringDecryptor.decode(""), bundle);

                    return null;

                case 1:

                    bundle = new Bundle();
                    bundle.putString(StringDecryptor.decode(""), tag);
                    cn.jiguang.bootstrap.Launcher.dispatchAction(appContext, StringDecryptor.decode(""), bundle);

                    return null;

                case 2:

                    cn.jiguang.bootstrap.Launcher.dispatchInternalAction(appContext, strValue, bundle);
                    return null;

                case 3:

                    reportEvent(appContext, tag, strValue, bundle);
                    return null;

                case 4:

                    return cn.jiguang.device4.DeviceInfo.getMultiProcessString(appContext);

                case 5:

                    return cn.jiguang.connection.ConnectionInfo.getDeviceIdBytes(appContext);

                case 6:

                    return cn.jiguang.appinfo.AppInfoHelper.getChannel(appContext);

                case 7:

                    return cn.jiguang.appinfo.AppInfoHelper.getAppKey(appContext);

                case 8:

                    return cn.jiguang.connection.ConnectionInfo.getTcpTime(appContext);

                case 9:

                    cn.jiguang.appinfo.AppInfoHelper.saveChannel(appContext, strValue);
                    return null;

                case 10:

                    cn.jiguang.bootstrap.Launcher.dispatchAction(appContext, strValue, bundle);
                    return null;

                case 11:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Runnable) {
                        cn.jiguang.thread.ThreadPoolManager.execute2(strValue, (Runnable) objects[0]);
                    }

                    return null;

                case 12:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Runnable) {
                        cn.jiguang.thread.ThreadPoolManager.execute2(StringDecryptor.decode(""), (Runnable) objects[0]);
                    }

                    return null;

                case 14:

                    Object object = null;
                    if (objects != null && objects.length > 0) {
                        object = objects[0];
                    }
                    ReportUploader.reportEvent(appContext, tag, object);
                    return null;

                case 15:

                    if (objects != null && objects.length > 1 && objects[1] instanceof ReportCallBack) {
                        ReportUploader.reportJson(appContext, (JSONObject) objects[0], (ReportCallBack) objects[1]);
                    }

                    return null;

                case 16:

                    sendEvent(appContext, tag, bundle, StringDecryptor.decode(""));
                    return null;

                case 17:

                    sendEvent(appContext, tag, bundle, StringDecryptor.decode(""));
                    return null;

                case 18:

                    if (objects != null && objects.length > 2) {
                        if (objects.length > 3 && objects[3] instanceof Throwable) {
                            Throwable throwable = (Throwable) objects[3];
                        }

                        cn.jiguang.log.LogPrinter.print(tag, strValue, (Boolean) objects[1], (Integer) objects[0], (String) objects[2]);
                    }

                    return null;

                case 19:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Long) {
                        return cn.jiguang.device4.DeviceInfo2.toServerSeconds(appContext, (long) objects[0]);
                    }

                    return cn.jiguang.device4.DeviceInfo2.toServerSeconds(appContext, System.currentTimeMillis());

                case 20:

                    return cn.jiguang.connection.ConnectionInfo.getKeywordPriority(appContext);

                case 21:

                    return cn.jiguang.device4.DeviceInfo2.getTimeOffset(appContext);

                case 22:

                    SpHelper.putValues(appContext, PrefEntry.stringPlainDefaultB().withValue(strValue));
                    return null;

                case 23:

                    if (JConstants.INTERNAL_USE) {
                        JConstants.testCountry = strValue;
                    }

                    return null;

                case 24:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Integer) {
                        Bundle errorInfo = new Bundle();
                        errorInfo.putInt(StringDecryptor.decode(""), (Integer) objects[0]);

                        reportEvent(appContext, StringDecryptor.decode(""), StringDecryptor.decode(""), errorInfo);
                    }

                    return null;

                case 25:

                    return cn.jiguang.bootstrap.Launcher.sdkVersionName;

                case 26:

                    if (objects != null && objects.length > 1 && objects[0] instanceof JSONObject && (objects[1] == null || objects[1] instanceof String)) {
                        return cn.jiguang.device4.DeviceInfo.addDeviceFields(appContext, (JSONObject) objects[0], (String) objects[1]);
                    }

                    // falls through when the arguments do not match
                case 27:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Boolean) {
                        Bundle errorInfo = new Bundle();
                        errorInfo.putBoolean(StringDecryptor.decode(""), (Boolean) objects[0]);

                        reportEvent(appContext, StringDecryptor.decode(""), StringDecryptor.decode(""), errorInfo);
                    }

                    return null;

                case 28:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Long) {
                        Bundle pingInfo = new Bundle();
                        pingInfo.putLong(StringDecryptor.decode(""), (Long) objects[0]);

                        reportEvent(appContext, StringDecryptor.decode(""), StringDecryptor.decode(""), pingInfo);
                    }

                    return null;

                case 29:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Integer) {
                        Bundle pingInfo = new Bundle();
                        pingInfo.putInt(StringDecryptor.decode(""), (Integer) objects[0]);

                        reportEvent(appContext, StringDecryptor.decode(""), StringDecryptor.decode(""), pingInfo);
                    }

                    return null;

                case 30:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Integer) {
                        return handleRequest(appContext, (Integer) objects[0], bundle);
                    }

                    return null;

                case 31:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Intent) {
                        final Intent incomingIntent = (Intent) objects[0];
                        cn.jiguang.thread.ThreadPoolManager.execute2(StringDecryptor.decode(""), new Runnable() {

                            @Override
                            public void run() {
                                handleIntent(appContext, incomingIntent);
                            }
                        }
                        );
                    }

                    return null;

                case 34:

                    return cn.jiguang.connection.ConnectionInfo.getLastConnectTime(appContext);

                case 35:

                    if (objects != null && objects.length > 2 && objects[0] instanceof Long && objects[1] instanceof String && objects[2] instanceof String) {
                        SpHelper.putValues(appContext, PrefEntry.longMultiProcess().withValue((Long) objects[0]), PrefEntry.stringMultiProcessAlt().withValue((String) objects[1]), PrefEntry.stringMultiProcessDefault().withValue((String) objects[2]));
                    }

                    return null;

                case 36:

                    if (objects != null && objects.length > 0 && objects[0] instanceof String) {
                        cn.jiguang.device2.DeviceIdManager.saveId(appContext, (String) objects[0]);
                    }

                    return null;

                case 37:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Long) {
                        cn.jiguang.device4.DeviceInfo2.saveServerTime(appContext, (long) objects[0]);
                    }

                    return null;

                case 38:

                    SpHelper.clearFile(appContext, StringDecryptor.decode(""));
                    return null;

                case 39:

                    ReportUploader.reportObject(appContext, objects != null ? objects[0] : null);
                    return null;

                case 40:

                    if (objects != null && objects.length > 1 && objects[0] instanceof Boolean && objects[1] instanceof Long) {
                        cn.jiguang.bootstrap.Launcher.sendTimedAction(appContext, (boolean) objects[0], (long) objects[1]);
                    }

                    return null;

                case 41:

                    if (objects != null && objects.length > 1 && objects[0] instanceof String && objects[1] instanceof JSONObject) {
                        return ReportUploader.cacheReport(appContext, (String) objects[0], (JSONObject) objects[1]);
                    }

                    return null;

                case 42:
                    if (objects != null && objects.length > 0 && objects[0] instanceof String) {
                        return cn.jiguang.device4.DeviceInfo.readConfigJson(appContext, (String) objects[0]);
                    }
                    return null;

                case 43:

                    return ActionManager.getActionMap();

                case 44:

                    if (objects != null && objects.length > 1 && objects[0] instanceof String && objects[1] instanceof Long) {
                        SpHelper.putValues(appContext, PrefEntry.stringPrimaryFileMultiProcess().withValue((String) objects[0]), PrefEntry.longPrimaryFileMultiProcess().withValue((Long) objects[1]));
                    }

                    return null;

                case 45:
                    return cn.jiguang.device4.DeviceInfo.buildSnapshot(appContext);

                case 46:
                    return cn.jiguang.device4.DeviceInfo.getIntValue(appContext);

                case 47:

                    return cn.jiguang.device4.DeviceInfo.getPrimaryFileInt(appContext);

                case 48:

                    cn.jiguang.cache.CacheCleaner.clean(appContext);
                    return null;

                case 49:

                    return true;

                case 50:

                    sendEvent(appContext, tag, bundle, StringDecryptor.decode(""));
                    return null;

                case 51:

                    if (objects != null && objects.length == 1 && objects[0] instanceof Integer) {
                        int ackState = (int) objects[0];
                        SpHelper.putValues(appContext, PrefEntry.integerMultiProcessAlt().withValue(ackState));
                    }

                    return null;

                case 53:

                    return cn.jiguang.appinfo.ComponentChecker.getInstance().hasEither();

                case 54:

                    if (objects != null && objects.length > 2) {
                        String name = (String) objects[0];
                        int firstValue = (Integer) objects[1];
                        int secondValue = (Integer) objects[2];
                        Bundle params = new Bundle();
                        params.putString(StringDecryptor.decode(""), name);
                        params.putInt(StringDecryptor.decode(""), firstValue);
                        params.putInt(StringDecryptor.decode(""), secondValue);
                        SafeInvoker.callSafely(appContext, StringDecryptor.decode(""), params);
                    }

                    return null;

                case 55:

                    if (bundle == null || bundle.isEmpty()) {
                        return null;
                    }

                    // heartbeat and connection settings; failures here are ignored
                    try {
                        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));

                        int delay = 86400;
                        try {
                            int interval = bundle.getInt(StringDecryptor.decode(""), JConstants.DEFAULT_HEARTBEAT_INTERVAL);
                            if (interval < 30) {
                                interval = 30;
                            } else if (interval > 86400) {
                                interval = 86400;
                            }
                            JConstants.DEFAULT_HEARTBEAT_INTERVAL = interval;
                            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + interval));
                        } catch (Throwable e) {
                        }

                        try {
                            int configuredDelay = bundle.getInt(StringDecryptor.decode(""), JConstants.DEFAULT_ALARM_DELAY);
                            if (configuredDelay <= 86400) {
                                delay = configuredDelay;
                            }
                            if (delay < JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5) {
                                delay = JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5;
                            }
                            JConstants.DEFAULT_ALARM_DELAY = delay;
                            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + delay));
                        } catch (Throwable e) {
                        }

                        byte algorithm = (byte) bundle.getInt(StringDecryptor.decode(""), -1);
                        if (algorithm >= 0) {
                            JConstants.tcpAlgorithm = algorithm;
                            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + algorithm));
                        }

                        if (bundle.containsKey(StringDecryptor.decode(""))) {
                            ReportUploader.localEdgeEnabled = bundle.getBoolean(StringDecryptor.decode(""));
                        }

                        int channel = bundle.getInt(StringDecryptor.decode(""), -1);
                        cn.jiguang.channel.ChannelSelector.select(channel);
                        if (channel == 2 || channel == 3) {
                            ReportUploader.isMasterChannel = false;
                        } else if (channel == 0 || channel == 1) {
                            ReportUploader.isMasterChannel = true;
                        }
                    } catch (Throwable e) {
                    }

                    return null;

                case 56:

                    if (StringDecryptor.decode("").equals(strValue)) {
                        if (JConstants.isInstrumentationHookFailed) {
                            PushSA.getInstance().onResume(appContext);
                        }
                        return null;
                    }
                    if (StringDecryptor.decode("").equals(strValue)) {
                        if (JConstants.isInstrumentationHookFailed) {
                            PushSA.getInstance().onPause(appContext);
                        }
                        return null;
                    }
                    if (StringDecryptor.decode("").equals(strValue)) {
                        PushSA.getInstance().onKillProcess(appContext);
                        return null;
                    }
                    if (StringDecryptor.decode("").equals(strValue)) {
                        if (objects != null && objects.length > 0 && objects[0] instanceof Boolean) {
                            PushSA.getInstance().setStatEnable((Boolean) objects[0]);
                        }
                        return null;
                    }
                    if (StringDecryptor.decode("").equals(strValue)) {
                        if (objects != null && objects.length > 0 && objects[0] instanceof Long) {
                            PushSA.getInstance().setInterval((Long) objects[0]);
                        }
                        return null;
                    }
                    if (StringDecryptor.decode("").equals(strValue)) {
                        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
                            PushSA.getInstance().onFragmentResume(appContext, (String) objects[0]);
                        }
                        return null;
                    }
                    if (StringDecryptor.decode("").equals(strValue) && objects != null && objects.length > 0 && objects[0] instanceof String) {
                        PushSA.getInstance().onFragmentPause(appContext, (String) objects[0]);
                    }
                    return null;

                case 57:
                    if (objects != null && objects.length > 0 && objects[0] instanceof Integer) {
                        Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + objects[0]));
                        SpHelper.putValues(appContext, PrefEntry.integerPrimaryFileMultiProcess().withValue((int) objects[0]));
                    }

                    return null;

                case 58:
                    return cn.jiguang.device4.DeviceInfo.shouldThrottle(appContext);

                case 59:

                    sendEvent(appContext, tag, bundle, StringDecryptor.decode(""));
                    return null;

                case 60: {

                    String defaultValue = StringDecryptor.decode("");
                    return JConstants.isAndroidQ(appContext, objects != null && objects.length > 0 && objects[0] instanceof Boolean ? (Boolean) objects[0] : false, objects != null && objects.length > 1 && objects[1] instanceof String ? (String) objects[1] : defaultValue);
                }

                case 61:

                    if (objects != null && objects.length > 6) {
                        ReportUploader.handleResult(appContext, (Integer) objects[0], (JSONObject) objects[1], (byte[]) objects[2], (Integer) objects[3], (File) objects[4], (Set) objects[5], (ReportCallBack) objects[6]);
                    }

                    return null;

                case 62:

                    if (objects != null && objects.length > 0) {
                        String toUpdateTopic = (String) objects[0];
                        cn.jiguang.appinfo.MessageRouter.getInstance().sendMessage(appContext, toUpdateTopic, strValue, bundle);
                    }

                    return null;

                case 63:

                    if (objects != null && objects.length > 1) {
                        String topic = (String) objects[0];
                        String processTag = (String) objects[1];
                        return cn.jiguang.appinfo.MessageRouter.getInstance().routeMessage(appContext, topic, strValue, bundle, processTag);
                    }

                    return null;

                case 66:

                    if (objects != null && objects.length > 0) {
                        Boolean enable = (Boolean) objects[0];
                        if (enable != null) {
                            boolean enableValue = enable;
                            Logger2.debug(StringDecryptor.decode(""), (StringDecryptor.decode("") + enableValue));
                            enabled = enableValue;

                            Bundle errorInfo = new Bundle();
                            errorInfo.putBoolean(StringDecryptor.decode(""), enabled);
                            cn.jiguang.bootstrap.Launcher.dispatchAction(appContext, StringDecryptor.decode(""), errorInfo);

                            if (enable) {
                                cn.jiguang.bootstrap.Launcher.sendTimedAction(appContext, false, 0L);
                                errorInfo = new Bundle();
                                errorInfo.putInt(StringDecryptor.decode(""), 1);
                                reportEvent(appContext, StringDecryptor.decode(""), StringDecryptor.decode(""), errorInfo);
                                return null;
                            }

                            ReportUploader.reportObject(appContext, null);
                            ReportUploader.reportEvent(appContext, tag, null);
                            return null;
                        }
                    }

                    return null;

                case 67:

                    return isServiceEnabled(appContext);

                case 68:

                    return SafeInvoker.callSafely(appContext, StringDecryptor.decode(""), null);

                case 70: {

                    cn.jiguang.state.SwitchState state = cn.jiguang.state.SwitchState.getInstance();
                    if (!state.enabled) {
                        state.enabled = true;
                        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        SpHelper.putValues(JConstants.getAppContext(appContext), PrefEntry.booleanSwitch().withValue(true));
                    }
                    return null;
                }

                case 71: {

                    cn.jiguang.state.SwitchState state = cn.jiguang.state.SwitchState.getInstance();
                    if (state.enabled) {
                        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        state.enabled = false;
                        SpHelper.putValues(JConstants.getAppContext(appContext), PrefEntry.booleanSwitch().withValue(false));
                    }
                    return null;
                }

                case 72:

                    if (objects != null && objects.length == 4 && objects[0] instanceof String && objects[1] instanceof Integer && objects[2] instanceof Integer) {
                        String name = (String) objects[0];
                        int firstValue = (Integer) objects[1];
                        int secondValue = (Integer) objects[2];
                        int thirdValue = (Integer) objects[3];
                        Bundle params = new Bundle();
                        params.putString(StringDecryptor.decode(""), name);
                        params.putInt(StringDecryptor.decode(""), firstValue);
                        params.putInt(StringDecryptor.decode(""), secondValue);
                        params.putInt(StringDecryptor.decode(""), thirdValue);
                        SafeInvoker.callSafely(appContext, StringDecryptor.decode(""), params);
                    }

                    return null;

                case 73:

                    if (objects != null && objects.length > 0 && objects[0] instanceof Boolean) {
                        Bundle errorInfo = new Bundle();
                        errorInfo.putBoolean(StringDecryptor.decode(""), (Boolean) objects[0]);

                        reportEvent(appContext, StringDecryptor.decode(""), StringDecryptor.decode(""), errorInfo);
                    }

                    return null;

                default:
                    return null;
            }

        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), (StringDecryptor.decode("") + e));
            return null;
        }
    }
}
