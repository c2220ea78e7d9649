package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.naga.NagaOptions;

import app.telemetry.StringDecryptor;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListFetcher implements Callable<List<PluginConfig>> {
    public Context context;

    public AdListFetcher(Context context) {
        this.context = context;
    }

    @Override
    public List<PluginConfig> call() throws Exception {
        // Random nonce sent with the request; it also serves as the AES key for the encrypted response.
        String nonce = "";
        {
            byte[] rbytes = new byte[16];
            new SecureRandom().nextBytes(rbytes);
            nonce = Base64.encodeToString(rbytes, Base64.NO_WRAP);
        }

        Context context = this.context;
        DeviceInfo deviceInfo = null;
        NagaOptions options = null;
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            deviceInfo = DeviceInfo.getInstance();

            options = NagaAds.getOptions();
            if (null != options) {
                params.put(StringDecryptor.decode(""), options.getAppId());
                params.put(StringDecryptor.decode(""), options.getAppChannel());
                params.put(StringDecryptor.decode(""), options.getOaid());
            }

            if (null == deviceInfo) {
                throw new NullPointerException();
            }

            params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            params.put(StringDecryptor.decode(""), context.getPackageName());
            params.put(StringDecryptor.decode(""), deviceInfo.getAppVersionName(context));
            params.put(StringDecryptor.decode(""), String.valueOf(1));

            params.put(StringDecryptor.decode(""), Build.MANUFACTURER);
            params.put(StringDecryptor.decode(""), Build.MODEL);
            params.put(StringDecryptor.decode(""), String.valueOf(deviceInfo.getScreenWidth(context)));
            params.put(StringDecryptor.decode(""), String.valueOf(deviceInfo.getScreenHeight(context)));
            params.put(StringDecryptor.decode(""), String.valueOf(deviceInfo.getScreenDensity(context)));
            params.put(StringDecryptor.decode(""), String.valueOf(1));
            params.put(StringDecryptor.decode(""), Build.VERSION.RELEASE);
            params.put(StringDecryptor.decode(""), deviceInfo.getLocaleName());
            params.put(StringDecryptor.decode(""), String.valueOf(System.currentTimeMillis()));

            ConfigData config = ConfigManager.getInstance().getConfig();
            if (null != config) {
                JSONObject data = new JSONObject();
                data.put(StringDecryptor.decode(""), nonce);
                data.put(StringDecryptor.decode(""), String.valueOf(deviceInfo.getNetworkType(context)));
                data.put(StringDecryptor.decode(""), AdUtils.getClientInfo(context));
                if (null != options) {
                    data.put(StringDecryptor.decode(""), options.getToken());
                }

                // The configured value holds a key id and a key, separated by a delimiter.
                String query = config.getValue(StringDecryptor.decode(""));
                String[] ekdk = query.split(StringDecryptor.decode(""));

                String edata = AdUtils.encrypt(String.valueOf(ekdk[1]), data.toString());

                params.put(StringDecryptor.decode(""), ekdk[0]);
                params.put(StringDecryptor.decode(""), edata);
            }
        } catch (Throwable e) {
        }

        String url = UrlParams.buildUrl(StringDecryptor.decode(""), params);
        String content = AdUtils.fetchContent(url);

        JSONObject object = new JSONObject(content);

        if (object.optInt(StringDecryptor.decode("")) != 200) {
            throw new IOException(StringDecryptor.decode("") + object.optString(StringDecryptor.decode("")) + " " + object.optString(StringDecryptor.decode("")));
        }

        object = object.getJSONObject(StringDecryptor.decode(""));

        String edata = object.optString(StringDecryptor.decode(""));
        if (edata != null && edata.length() > 0) {
            byte[] key = Base64.decode(nonce, Base64.DEFAULT);

            // The first 16 bytes are the IV, the rest is the encrypted payload.
            byte[] encrypted = Base64.decode(edata, Base64.DEFAULT);
            byte[] iv = Arrays.copyOfRange(encrypted, 0, 16);
            byte[] payload = Arrays.copyOfRange(encrypted, 16, encrypted.length);

            Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, StringDecryptor.decode("")), new IvParameterSpec(iv));
            byte[] tokenByte = cipher.doFinal(payload);
            String rawJson = new String(tokenByte);

            object = new JSONObject(rawJson);
        }


        List<PluginConfig> plugins = new ArrayList<>();
        JSONArray ads = object.optJSONArray(StringDecryptor.decode(""));
        if (ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                try {
                    plugins.add(PluginConfig.fromJson(ads.getString(i)));
                } catch (Throwable e) {
                }
            }
        }
        return plugins;
    }

}
