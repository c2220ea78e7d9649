/*
 * Keeps each app key's bind state for the push channel, and the alias last confirmed bound, in
 * memory. isBound fills an empty map from a shared-preferences JSON array whose entries count only
 * within a day of its stored timestamp. markBound updates the map and passes it, with that
 * timestamp, to BindStateStore. Aliases are never persisted.
 */
package com.taobao.agoo.bind;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.UtilityImpl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 主要功能：单独封装管理ACCS通道绑定状态相关的逻辑
 */
public class BindStateCache {
    public final static String SP_AGOO_BIND_FILE_NAME = StringDecryptor.decode("");
    private ConcurrentMap<String, Integer> bindStates = new ConcurrentHashMap<>();

    private long bindTimestamp;
    private Context appContext;

    private String bindAlias;

    /**
     * A null context throws at once, and only the application context is kept.
     */
    public BindStateCache(Context context){
        if(context == null){
            throw new RuntimeException(StringDecryptor.decode(""));
        }
        appContext = context.getApplicationContext();
    }

    public void markBound(String appKey){
        Integer result = bindStates.get(appKey);
        //状态2表示已绑定
        if(result == null || result != 2){
            bindStates.put(appKey, 2);
            com.taobao.accs.client.BindStateStore.save(appContext,
                    SP_AGOO_BIND_FILE_NAME,
                    bindTimestamp,
                    bindStates);
        }
    }

    public boolean isBound(String appKey){
        // An empty map is reloaded on every call, so each call rereads preferences until something
        // is stored or loaded.
        if(bindStates.isEmpty()){
            //第一次从sp里面加载缓存的绑定状态
            loadBindStates();
        }

        Integer bindState = bindStates.get(appKey);
        ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), appKey,
                StringDecryptor.decode(""), bindState,
                StringDecryptor.decode(""), bindStates);

        // When this flag is set the answer is false whatever the cached state, though the state is
        // still logged first.
        if (UtilityImpl.isFlagSet(StringDecryptor.decode(""), appContext)) {
            return false;
        }

        return (bindState != null) && (bindState == 2);
    }

    public void setBindAlias(String alias) {
        // Null or empty aliases are ignored, which leaves any previous alias in place;
        // clearBindAlias is the only way to drop it.
        if(TextUtils.isEmpty(alias)){
            return;
        }

        bindAlias = alias;
    }

    public void clearBindAlias(){
        bindAlias = null;
    }

    public boolean isBindAlias(String alias){
        return bindAlias != null && bindAlias.equals(alias);
    }

    private void loadBindStates(){
        try{
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(SP_AGOO_BIND_FILE_NAME, Context.MODE_PRIVATE);
            String content = sharedPreferences.getString(StringDecryptor.decode(""), null);
            if(TextUtils.isEmpty(content)){  //没有缓存数据
                ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""));

                return;
            }

            //第一个元素为时间戳，其后为各项绑定状态
            JSONArray jsonArray = new JSONArray(content);

            bindTimestamp = jsonArray.getLong(0);
            //缓存有效期为一天
            if(System.currentTimeMillis() < bindTimestamp + 86400000L){
                for(int i = 1; i < jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    bindStates.put(jsonObject.getString(StringDecryptor.decode("")), jsonObject.getInt(StringDecryptor.decode("")));
                }

                ALog.i(StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""), bindStates);
            } else {  //如果过期，清空设置绑定时间戳为0
                ALog.i(StringDecryptor.decode(""),
                        StringDecryptor.decode(""),StringDecryptor.decode(""),bindTimestamp);
                // Expired entries never reach the map, so isBound reports unbound and the next
                // markBound passes timestamp 0.
                bindTimestamp = 0;
            }
        }catch (Exception e){
            // Any parse error is only printed, and entries put before the failing element stay in
            // the map.
            e.printStackTrace();
        }
    }
}
