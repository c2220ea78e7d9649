package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.bbase;

import java.util.HashMap;
import java.util.Map;

/**
 * token上报工具类
 */

public class TokenReporter {

    private static String token;

    private static ActivationManager.TokenListener tokenListener = new ActivationManager.TokenListener() {
        @Override
        public void onTokenAvailable(String s) {
            reportActivation();
        }
    };

    /***
     * 开始上报token
     * @param context
     * @param uuid
     */
    public static void start(Context context,String uuid) {
        if (TextUtils.isEmpty(uuid)) return;
        token = uuid;
        bbase.cbl().caz(StringDecryptor.decode(""), uuid);
        ActivationManager activationManager = ActivationManager.getInstance(bbase.cbd());
        //需要激活 开始监听token的变化
        activationManager.addListener(tokenListener);
        if (ActivationManager2.isActivated(bbase.cbd())) {
            //token已经存在
            activationManager.removeListener(tokenListener);
            tokenListener = null;
            bbase.cbb(StringDecryptor.decode(""));
            reportActivation();   //上报
        }
    }

    private static void reportActivation() {
        Map params = new HashMap();
        params.put(StringDecryptor.decode(""), token);
        bbase.cbh().caz(StringDecryptor.decode(""), params, new ResponseCallback() {
            @Override
            public void onResponse(int resultCode, String resultContent) {
                Map params = new HashMap();
                params.put(StringDecryptor.decode(""), DeviceInfo4.formatDate(StringDecryptor.decode(""), System.currentTimeMillis()));
                bbase.cbl().caz(StringDecryptor.decode(""), params);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
