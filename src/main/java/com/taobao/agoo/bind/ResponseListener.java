/*
 * Turns push-channel responses into calls on the ICallback registered under each task id, and
 * records bind results in a BindStateCache shared by all instances. onResponse handles only one
 * data id. For that id it reports a non-200 code or a failing error code as failure, then branches
 * on the response's cmd to store a device token, register or drop an alias, or simply confirm
 * success. The callback entry is removed once its response is handled, whatever the outcome, so a
 * callback receives at most one response.
 */
package com.taobao.agoo.bind;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.accs.base.AccsAbstractDataListener;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.JsonUtility;
import com.taobao.accs.utl.UtilityImpl;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.IRegister;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.common.Config;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class ResponseListener extends AccsAbstractDataListener {
    /**
     * Callers fill this before sending, and entries stay until a matching response arrives, so a
     * task that gets no response keeps its callback.
     */
    public Map<String, ICallback> callbacks = new HashMap<>();

    public static BindStateCache bindCache;

    public ResponseListener(Context context){
        // Only the first listener creates the cache, from its own application context, and later
        // contexts are ignored.
        if (bindCache == null) {
            bindCache =  new BindStateCache(context.getApplicationContext());
        }
    }

    @Override
    public void onBind(String s, int i, TaoBaseService.ExtraInfo extraInfo) {
        // donothing
    }

    @Override
    public void onUnbind(String s, int i, TaoBaseService.ExtraInfo extraInfo) {
        // donothing
    }

    @Override
    public void onData(String s, String s1, String s2, byte[] bytes, TaoBaseService.ExtraInfo extraInfo) {
        // donothing
    }

    @Override
    public void onSendData(String s, String s1, int i, TaoBaseService.ExtraInfo extraInfo) {
        //donothing
    }

    @Override
    public void onResponse(String dataId, String taskId, int code, byte[] bytes, TaoBaseService.ExtraInfo extraInfo) {
        try {
            // Responses for other data ids return here and, through the same test in finally,
            // leave callbacks untouched.
            if(!StringDecryptor.decode("").equals(dataId)) {
                return;
            }

            ICallback callback = callbacks.get(taskId);
            if (code != 200) {
                if (callback != null) {
                    callback.onFailure(String.valueOf(code), StringDecryptor.decode(""));
                }
                return;
            }

            String body = new String(bytes, StringDecryptor.decode(""));
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), taskId, StringDecryptor.decode(""), callback, StringDecryptor.decode(""), body);

            JSONObject obj = new JSONObject(body);
            String errorCode = JsonUtility.getString(obj, StringDecryptor.decode(""), null);
            String cmd = JsonUtility.getString(obj, StringDecryptor.decode(""), null);
            // A null error code also fails here and reaches onFailure as the text "null" through
            // String.valueOf.
            if(!StringDecryptor.decode("").equals(errorCode)){
                if (callback != null) {
                    callback.onFailure(String.valueOf(errorCode), StringDecryptor.decode(""));
                }
                return;
            }
            if(StringDecryptor.decode("").equals(cmd)){
                String deviceToken = JsonUtility.getString(obj, StringDecryptor.decode(""), null);
                if(TextUtils.isEmpty(deviceToken)){
                    if (callback != null) {
                        callback.onFailure("", StringDecryptor.decode(""));
                    }
                    return;
                }

                Config.setDeviceToken(GlobalClientInfo.getContext(), deviceToken);	//设置DeviceToken

                //ACCS通道云端绑定状态
                bindCache.markBound(GlobalClientInfo.getContext().getPackageName());

                // Only an IRegister callback hears of success here; any other callback gets
                // neither success nor failure.
                if (callback instanceof IRegister){
                    UtilityImpl.updateFlag(StringDecryptor.decode(""), GlobalClientInfo.getContext());
                    //将deviceToken通知给回调客户
                    ((IRegister) callback).onSuccess(deviceToken);
                }
            }else if(StringDecryptor.decode("").equals(cmd)){  	//注册别名
                handleRegisterResponse(obj, callback);
            }else if(StringDecryptor.decode("").equals(cmd)){ 	//解绑
                Config.setAliasToken(GlobalClientInfo.getContext(), null);
                if (callback != null) {
                    callback.onSuccess();
                }

                //ACCS解除绑定
                bindCache.clearBindAlias();
            }else if(StringDecryptor.decode("").equals(cmd) || StringDecryptor.decode("").equals(cmd)){
                //如果是成功，直接返回callback就行了
                if(callback != null){
                    callback.onSuccess();
                }
            }
        } catch (Throwable e) {
            // Parse or callback errors are only logged and the callback is not told, but finally
            // still removes it.
            ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } finally {
            // This runs on every exit, early returns included, so the callback of a handled task
            // is always dropped.
            if(StringDecryptor.decode("").equals(dataId)) {
                callbacks.remove(taskId);
            }
        }
    }

    /**
     * The alias saved in Config comes from the response, while the cache records the callback's
     * extra value; with no callback only Config is updated.
     */
    private void handleRegisterResponse(JSONObject jsObj, ICallback callback) throws JSONException {
        String aliasName = JsonUtility.getString(jsObj, StringDecryptor.decode(""), null);
        if (!TextUtils.isEmpty(aliasName)) {
            Config.setAliasToken(GlobalClientInfo.getContext(), aliasName);
            if (callback != null) {
                callback.onSuccess();
                //ACCS绑定别名
                bindCache.setBindAlias(callback.extra);
            }
        } else if (callback != null) {
            // An empty or absent alias in an otherwise successful response counts as failure with
            // an empty code.
            callback.onFailure("", StringDecryptor.decode(""));
        }
    }
}
