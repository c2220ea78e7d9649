package cn.jpush.android.k;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.cache.CacheSettings;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotifyStatsReporter;
import cn.jpush.android.helper.ReceiverDispatcher;
import cn.jpush.android.local.JPushAction;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.local.JPushResponse;
import cn.jpush.android.local.ProxyActivityAction;
import cn.jpush.android.protocol.ContentResponse;
import cn.jpush.android.protocol.MessageResponse;
import cn.jpush.android.protocol.ShortResponse;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.tagalias.ActionDispatcher;
import cn.jpush.android.tagalias.TagAliasManager;
import cn.jpush.android.tagalias.TagAliasOperator;
import cn.jpush.android.thirdpush.ThirdPushManager;
import cn.jpush.android.thirdpush.ThirdPushManager2;
import cn.jpush.android.ups.UPSPushHelper;
import cn.jpush.android.util.AppUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class a extends JPushAction {

    private static JSONObject parseBody(ByteBuffer body) {
        try {
            body.getLong();
            int length = body.getShort();
            byte[] data = new byte[length];
            body.get(data);
            String content = new String(data, StringDecryptor.decode(""));
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + content);

            return new JSONObject(content);
        } catch (Exception e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        return null;
    }

    private static void reportTimeout(Context context, int reason, long messageId) {
        switch (reason) {
            case 10:
            case 28:
            case 29:
                TagAliasOperator.sendBroadcastResult(context, ActionDispatcher.getInstance().removeActionType(messageId), JPushInterface.ErrorCode.TIMEOUT, messageId);
                break;
            case 26:
                cn.jpush.android.helper.d.a().a(context, messageId, JPushInterface.ErrorCode.TIMEOUT);
                break;

            case 27:
                ThirdPushManager.getInstance().retryOnTimeout(context, messageId);
                break;

            default:
                break;
        }
    }

    private static void handleMessageSync(Context context, Bundle data) {
        if (data == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        int sequence = data.getInt(StringDecryptor.decode(""));
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence);
        int prevSequence = cn.jpush.android.o.e.b();
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + prevSequence);
        if (sequence < prevSequence) {
            int limit = prevSequence - sequence;
            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + limit);

            cn.jpush.android.o.b.b(context, limit);
        }
        cn.jpush.android.cache.a.c(context, sequence);
    }

    private static void handleResponse(Context context, JPushResponse response) {
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + response);
        switch (response.getCmd()) {
            case 3:
                MessageResponse msgResp = new MessageResponse(response);
                if (CacheSettings.isPushStopped(context)) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));

                    if (msgResp.getCode() != 20) {
                        return;
                    }
                }
                cn.jpush.android.d.b.a(context, msgResp);
                break;

            case 10:
            case 28:
            case 29:
                TagAliasOperator.handleResponse(context, new ContentResponse(response).getContent(), response.getCmd() != 28 ? 2 : 1, response.rquestId);
                break;
            case 25:
                JSONObject content2 = parseBody(response.getBody());
                if (content2 != null) {
                    int type = content2.optInt(StringDecryptor.decode(""));
                    switch (type) {
                        case 59:
                            handleTagList(context, content2);
                            break;
                        case 56:
                            cn.jpush.android.b.d.a(context).a(content2);
                            break;
                        case 57:
                            break;
                        case 60:
                            cn.jpush.android.o.b.a(context, 2, true);
                            break;

                        default:
                            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            break;
                    }
                }
                break;
            case 26:
                ShortResponse shortResp1 = new ShortResponse(response);
                cn.jpush.android.helper.d.a().a(context, shortResp1.rquestId, shortResp1.getValue());
                break;
            case 27:
                ShortResponse shortResp2 = new ShortResponse(response);
                if (shortResp2.getValue() == 0) {
                    ThirdPushManager.getInstance().onRegisterSucceeded(context, response.rquestId);
                } else {
                    ThirdPushManager.getInstance().retryOnError(context, response.rquestId, shortResp2.getValue());
                }
                break;
            default:
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                break;
        }
    }

    private static void handleTagList(Context context, JSONObject content) {
        try {
            String tagString = content.getJSONObject(StringDecryptor.decode("")).optString(StringDecryptor.decode(""));
            if (TextUtils.isEmpty(tagString)) {
                return;
            }
            String[] origin = tagString.split(StringDecryptor.decode(""));
            List<String> adds = new LinkedList<String>();
            for (String tag : origin) {
                if (!TextUtils.isEmpty(tag)) {
                    cn.jpush.android.o.b.c(context, cn.jpush.android.o.b.a(tag));
                    adds.add(tag);
                }
            }
            cn.jpush.android.o.b.a(context, adds);
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
    }

    private Boolean enabled;
    private Boolean initialized;
    private Context appContext;

    private boolean isEnabled(Context context) {
        if (enabled != null) {
            return enabled;
        }
        if (context == null) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        appContext = context.getApplicationContext();
        enabled = cn.jpush.android.t.a.g(context);

        return enabled;
    }

    private void initSdk(Context context) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try {
            if (initialized != null) {
                return;
            }
            initialized = true;
            int sdkType = 0;
            if (JPushConstants.SUPPORT_DY && JConstants.SDK_VERSION_INT >= 220) {
                JCoreHelper.updateDy(context, 2);
            }
            cn.jpush.android.o.b.a(context, 0, true);
            initReflective(context);

            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            sdkType = JConstants.SDK_VERSION_INT >= 220 ? 1 : 0;

            if (cn.jpush.android.l.a.a != JPushConstants.SDK_VERSION_CODE) {
                sdkType = 2;
            }

            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + "1" + StringDecryptor.decode("") + sdkType);
            cn.jpush.android.o.d.a().a(context, null);
            JCoreHelper.reportSdkType(context, StringDecryptor.decode(""), 1, sdkType, cn.jpush.android.l.a.a);

            if (JPushConstants.canGetLbsInBackGround(context)) {
                cn.jpush.android.b.d.a(context).a();
            }
        } catch (Throwable e) {
        }
    }

    private static void handleAppKey(Context context, Bundle data) {
        if (data == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        String appKey = data.getString(StringDecryptor.decode(""));
        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + appKey);
        cn.jpush.android.cache.a.c(context, appKey);
    }

    private void initReflective(Context context) {
        try {
            Class<?> requestHandlerClass = Class.forName(StringDecryptor.decode(""));
            Method method = requestHandlerClass.getDeclaredMethod(StringDecryptor.decode(""), Context.class);
            method.invoke(null, context);
        } catch (Throwable e) {}
    }

    private static void handleRegistrationId(Context context, Bundle data) {
        if (data == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        cn.jpush.android.cache.a.b(context, true);
        String rid = data.getString(StringDecryptor.decode(""));

        String separator = StringDecryptor.decode("");
        String patrn = StringDecryptor.decode("") + separator + StringDecryptor.decode("") + separator + StringDecryptor.decode("") + separator + StringDecryptor.decode("");
        Pattern ridPtn = Pattern.compile(patrn);
        boolean matches = ridPtn.matcher(rid).matches();
        if (matches) {
            String prevRid = cn.jpush.android.cache.a.g(context);
            if (rid.equals(prevRid)) {
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + prevRid);
                return;
            }
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + rid);
            cn.jpush.android.cache.a.b(context, rid);
        } else {
            Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode("") + rid);
        }
    }

    @Override
    public Object handleAction(Context context, String action, Object data) {

        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + action);
        try {
            if (!isEnabled(context)) {
                return null;
            }
            if (context == null) {
                context = appContext;
            }
            if (TextUtils.isEmpty(action)) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            Bundle paramsBundle = null;
            if (data instanceof Bundle) {
                paramsBundle = (Bundle) data;
            }

            if (action.equals(StringDecryptor.decode(""))) {
                initSdk(context);
                return null;
            }
            if (action.equals(StringDecryptor.decode(""))) {
                if (cn.jpush.android.cache.a.b(context, 0)) {
                    cn.jpush.android.o.b.b(context, 2006, 1, StringDecryptor.decode(""));
                    return null;
                }
                cn.jpush.android.o.b.b(context, 2006, 0, StringDecryptor.decode(""));
                cn.jpush.android.cache.a.a(context, 0);
                JCoreManager.onEvent(context, StringDecryptor.decode(""), 1, null, null);

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (cn.jpush.android.cache.a.b(context, 0)) {
                    cn.jpush.android.o.b.b(context, 2007, 1, StringDecryptor.decode(""));
                    return null;
                }
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                cn.jpush.android.o.b.b(context, 2007, 0, StringDecryptor.decode(""));
                cn.jpush.android.cache.a.a(context, 1);
                JCoreManager.onEvent(context, StringDecryptor.decode(""), 0, null, null);

            } else if (action.equals(StringDecryptor.decode(""))) {
                cn.jpush.android.o.b.a(context);

            } else if (action.equals(StringDecryptor.decode(""))) {
                cn.jpush.android.cache.a.b(context, false);

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    long requestId = paramsBundle.getLong(StringDecryptor.decode(""), -1);
                    if (requestId != -1) {
                        cn.jpush.android.b.d.a(context).a(requestId);
                    }
                }
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                handleMessageSync(context, paramsBundle);

            } else if (action.equals(StringDecryptor.decode(""))) {
                cn.jpush.android.helper.d.a().a(context, paramsBundle);

            } else if (action.equals(StringDecryptor.decode(""))) {
                handleRegistrationId(context, paramsBundle);

            } else if (action.equals(StringDecryptor.decode(""))) {
                handleAppKey(context, paramsBundle);

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    int id = paramsBundle.getInt(StringDecryptor.decode(""), -1);
                    if (id > 0) {
                        cn.jpush.android.b.d.a(context).a(id);
                    }
                }

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    boolean enabled = paramsBundle.getBoolean(StringDecryptor.decode(""), true);
                    cn.jpush.android.cache.a.c(context, enabled);
                    if (!enabled) {
                        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        cn.jpush.android.b.d.a(context).b();
                    } else {
                        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        cn.jpush.android.b.d.a(context).a();
                    }
                }

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    boolean enabled = paramsBundle.getBoolean(StringDecryptor.decode(""), true);
                    boolean bSupport = cn.jpush.android.l.a.a();
                    String processName = AppUtils.getProcessName(context);
                    if (!(context.getPackageName().equals(processName))) {
                        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + enabled + StringDecryptor.decode("") + bSupport);
                    } else {
                        Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + enabled);
                    }
                    try {
                        JPushConstants.THIRD_ENABLE = enabled;
                    } catch (Throwable e) {}

                    if (enabled) {
                        ThirdPushManager2.getInstance().resumePlatforms(context);
                    } else {
                        ThirdPushManager2.getInstance().stopPlatforms(context);
                    }
                }

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    String alias = paramsBundle.getString(StringDecryptor.decode(""));
                    if (!TextUtils.isEmpty(alias)) {
                        cn.jpush.android.b.d.a(context).a(alias);
                    }
                }

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    int badgeNumber = paramsBundle.getInt(StringDecryptor.decode(""));

                    Sp.set(context, Key.BadgeCurNum().set(badgeNumber));
                    cn.jpush.android.o.b.a(context, null, badgeNumber, badgeNumber);
                }

            }

            else if (action.equals(StringDecryptor.decode(""))) {
                if (data instanceof JPushResponse) {
                    handleResponse(context, (JPushResponse) data);
                }
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    int reason = paramsBundle.getInt(StringDecryptor.decode(""), -1);
                    long mid = paramsBundle.getLong(StringDecryptor.decode(""), -1);

                    reportTimeout(context, reason, mid);
                }
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                TagAliasOperator.handleAction(context, paramsBundle);
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    JPushLocalNotification n = (JPushLocalNotification) (paramsBundle.getSerializable(StringDecryptor.decode("")));
                    cn.jpush.android.m.a.a(context).a(context, n);
                }

            } else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    long notiId = paramsBundle.getLong(StringDecryptor.decode(""));
                    cn.jpush.android.m.a.a(context).a(context, notiId);
                }

            } else if (action.equals(StringDecryptor.decode(""))) {
                cn.jpush.android.m.a.a(context).b(context);

            }

            else if (action.equals(StringDecryptor.decode(""))) {
                if (CacheSettings.isPushStopped(context)) {
                    Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));

                } else if (paramsBundle != null) {
                    String msg = paramsBundle.getString(StringDecryptor.decode(""));
                    if (!TextUtils.isEmpty(msg)) {
                        cn.jpush.android.d.d localMsg = cn.jpush.android.d.d.a(msg, context.getPackageName(), JCoreHelper.getAppKey(context), 0L);
                        if (localMsg != null) {
                            localMsg.a(context);
                            cn.jpush.android.o.b.a(context, localMsg);
                        }

                    } else {
                        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                }

            }

            else if (action.equals(StringDecryptor.decode(""))) {
                if (paramsBundle != null) {
                    int id = paramsBundle.getInt(StringDecryptor.decode(""), -1);
                    String key = paramsBundle.getString(StringDecryptor.decode(""));
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + id + StringDecryptor.decode("") + key);
                    if (id >= 0 && !TextUtils.isEmpty(key)) {
                        cn.jpush.android.cache.a.a(context, id + "",  key);
                    }
                }

            }

            else if (StringDecryptor.decode("").equals(action)) {
                if (paramsBundle != null) {
                    ThirdPushManager2.getInstance().handleTokenBundle(context, paramsBundle);
                }
            }

            else if (StringDecryptor.decode("").equals(action)) {
                String pkgName = paramsBundle.getString(StringDecryptor.decode(""));
                String appKey = paramsBundle.getString(StringDecryptor.decode(""));
                String content = paramsBundle.getString(StringDecryptor.decode(""));
                byte platform = paramsBundle.getByte(StringDecryptor.decode(""));
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + pkgName + StringDecryptor.decode("") + appKey + StringDecryptor.decode("") + content);
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                String appPackage = TextUtils.isEmpty(pkgName) ? context.getPackageName() : pkgName;
                String key = TextUtils.isEmpty(appKey) ? JCoreHelper.getAppKey(context) : appKey;
                long messageId = 0;
                cn.jpush.android.d.b.a(context, 2, content, appPackage, key, messageId, platform);
            }

            else if (StringDecryptor.decode("").equals(action)) {
                if (paramsBundle != null) {
                    boolean isForeground = paramsBundle.getBoolean(StringDecryptor.decode(""));
                    if (JPushConstants.isForeGround == -1 && isForeground) {
                        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        cn.jpush.android.b.d.a(context).a();
                    }
                    JPushConstants.isForeGround = isForeground ? 0 : 1;
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + JPushConstants.isForeGround);

                    if (isForeground) {
                        cn.jpush.android.o.b.a(context, 1, false);
                    }
                }
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                int state = CacheSettings.isPushStopped(context) ? 1 : 0;
                cn.jpush.android.o.b.b(context, 2003, state, StringDecryptor.decode(state != 0 ? "" : ""));
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                int tcpConnected = JPushConstants.isTcpConnected() ? 1 : 0;
                cn.jpush.android.o.b.b(context, 2004, tcpConnected ^ 1, StringDecryptor.decode(tcpConnected != 0 ? "" : ""));
            }

            else if (action.equals(StringDecryptor.decode(""))) {
                cn.jpush.android.o.b.b(context, 2005, 0, JCoreHelper.getRegistrationID(context));
            }

            // connection state changes and UPS registration results
            else if (StringDecryptor.decode("").equals(action)) {
                if (paramsBundle == null) {
                    return null;
                }
                try {
                    int code = paramsBundle.getInt(StringDecryptor.decode(""));
                    int value = paramsBundle.getInt(StringDecryptor.decode(""));
                    String message = paramsBundle.getString(StringDecryptor.decode(""));
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + code + StringDecryptor.decode("") + value + StringDecryptor.decode("") + message);
                    if (code != -1 && code != 0 && code != 1 && code != 2000 && code != 2001 && code != 2002) {
                        if (code == 19) {
                            cn.jpush.android.m.a.a(context).d(context);
                        }
                        return null;
                    }
                    if (code == 2000 || code == 2001 || code == 0 || code == 2002) {
                        if (code == 2000) {
                            Sp.set(context, Key.UPSRegister().set(false));
                            UPSPushHelper.upsCallBack(context, 0, StringDecryptor.decode(""), value, message);
                            return null;
                        }
                        Sp.set(context, Key.UPSRegister().set(true));
                        if (value != 1 && code == 2001 || code == 2002) {
                            UPSPushHelper.upsCallBack(context, 0, StringDecryptor.decode(""), value, message);
                            return null;
                        }
                        if (code == 0) {
                            UPSPushHelper.upsCallBack(context, 0, StringDecryptor.decode(""), value, message);
                        }
                    }
                    cn.jpush.android.o.b.b(context, code, value, message);
                    if (code == 1) {
                        JPushConstants.setTcpConnected(true);
                        cn.jpush.android.s.c.a().h(context);
                        return null;
                    }
                    if (code == -1) {
                        JPushConstants.setTcpConnected(false);
                    }
                } catch (Throwable e) {
                    Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
                }
            }

            else if (StringDecryptor.decode("").equals(action)) {
                if (data instanceof Intent) {
                    Intent intent = (Intent) data;
                    String intentAction = intent.getAction();
                    Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + intentAction);
                    if (StringDecryptor.decode("").equals(intentAction)) {
                        ThirdPushManager2.getInstance().registerWithBundle(context, intent != null ? intent.getExtras() : new Bundle());
                    }
                }
            }

            else if (StringDecryptor.decode("").equals(action)) {
                cn.jpush.android.s.c.a().b(context);
            }

            else if (StringDecryptor.decode("").equals(action)) {
                cn.jpush.android.s.c.a().c(context);
            }

            else if (StringDecryptor.decode("").equals(action)) {
                cn.jpush.android.s.c.a().d(context);
            }

            else if (StringDecryptor.decode("").equals(action)) {
                if (paramsBundle != null) {
                    String value = paramsBundle.getString(StringDecryptor.decode(""));
                    ThirdPushManager2.getInstance().dispatchAction(context, value, paramsBundle);
                }
            }

            else if (StringDecryptor.decode("").equals(action)) {
                cn.jpush.android.o.d.a().a(context, null);
            }

            else if (StringDecryptor.decode("").equals(action)) {
                if (paramsBundle != null) {
                    int requestId = paramsBundle.getInt(StringDecryptor.decode(""));
                    if (cn.jpush.android.cache.a.b(context, 1)) {
                        UPSPushHelper.upsCallBack(context, requestId, StringDecryptor.decode(""), 1, JCoreHelper.getRegistrationID(context));
                        return null;
                    } else {
                        UPSPushHelper.upsCallBack(context, requestId, StringDecryptor.decode(""), 0, JCoreHelper.getRegistrationID(context));
                    }
                }
                cn.jpush.android.cache.a.a(context, true);

                JCoreManager.onEvent(context, StringDecryptor.decode(""), 1, null, null);

            }

            else if (StringDecryptor.decode("").equals(action)) {
                // nothing to do for this action
            }

            else if (StringDecryptor.decode("").equals(action)) {
                if (paramsBundle != null) {
                    int requestId = paramsBundle.getInt(StringDecryptor.decode(""));
                    if (cn.jpush.android.cache.a.b(context, 1)) {
                        UPSPushHelper.upsCallBack(context, requestId, StringDecryptor.decode(""), 1, JCoreHelper.getRegistrationID(context));
                        return null;
                    } else {
                        UPSPushHelper.upsCallBack(context, requestId, StringDecryptor.decode(""), 0, JCoreHelper.getRegistrationID(context));
                    }
                }
                cn.jpush.android.cache.a.a(context, false);

                JCoreManager.onEvent(context, StringDecryptor.decode(""), 0, null, null);
            }

        } catch (Throwable e) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());

        }
        return null;
    }

    @Override
    public Object beforLogin(Context context, String type, int version, String extras) {
        isEnabled(context);

        if (context == null) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));

        } else if (TextUtils.isEmpty(extras)) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));

        } else if (StringDecryptor.decode("").equals(extras)) {
            if (version >= 16) {
                return cn.jpush.android.s.c.a().e(context);
            } else {
                return null;
            }

        } else if (StringDecryptor.decode("").equals(extras)) {
            return cn.jpush.android.s.c.a().f(context);
        }
        return null;

    }

    @Override
    public void onTagAliasResponse(Context context, long messageId, int status, Intent intent) {
        TagAliasManager.getInstance().onCallbackResult(context.getApplicationContext(), messageId, status, intent);
    }

    @Override
    public void setAliasAndTags(Context context, String action, Set<String> tags, CallBackParams params) {
        TagAliasOperator.sendTagAliasAction(context, action, tags, params);
    }

    @Override
    public void onJPushMessageReceive(Context context, JPushMessageReceiver receiver, Intent intent) {
        ReceiverDispatcher.dispatch(receiver, context.getApplicationContext(), intent);
    }

    @Override
    public ProxyActivityAction getPopWinActivity(Context context) {
        return new cn.jpush.android.ui.b();
    }

    @Override
    public ProxyActivityAction getPushActivity(Context context) {
        return new cn.jpush.android.ui.c();
    }

    @Override
    public void onMessage(Context context, CustomMessage msg) {
        cn.jpush.android.helper.a.a(context, msg);
    }

    @Override
    public void onMultiAction(Context context, Intent intent) {
        cn.jpush.android.helper.a.a(context, intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage msg) {
        cn.jpush.android.helper.a.a(context, msg, StringDecryptor.decode(""));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage msg) {
        cn.jpush.android.helper.a.a(context, msg, StringDecryptor.decode(""));
    }

    @Override
    public String getSdkVersion(String name) {
        return cn.jpush.android.l.a.b;
    }

    @Override
    public void handleNotificationIntent(Context context, Intent data) {
        cn.jpush.android.d.d msg = cn.jpush.android.o.b.a(context, data);
        Logger.i(StringDecryptor.decode(""), StringDecryptor.decode("") + msg);
        boolean ispushNoti = StringDecryptor.decode("").equals(data.getAction());
        if (ispushNoti && msg.k != 1) {
            if (msg.X == 0) {
                NotifyStatsReporter.report(msg.c_3, 1000, context);
            } else {

                JPushInterface.reportNotificationOpened(context, msg.c_3, msg.X);
            }
            int ret = cn.jpush.android.o.b.d(context, msg);
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + ret);
            if (ret == 2) {
                return;
            }
        }

        cn.jpush.android.o.b.a(context, data.getAction(), msg, data);
    }

}
