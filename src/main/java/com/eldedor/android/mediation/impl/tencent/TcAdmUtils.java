/*
 * Builds an Adm description from an SDK ad object of one of three kinds and returns null for any
 * other type. Native media and native unified ads fill title, description, icon, images and a
 * conversion type from the SDK getters. Reward video ads get their app URL and conversion type
 * from the platform's optional parser result. Every builder attaches that parser result as ext,
 * and any parser failure yields null rather than an exception.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.text.TextUtils;

import com.eldedor.android.mediation.tracking.Adm;
import com.eldedor.android.mediation.tracking.IAdmUtils;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

class TcAdmUtils implements IAdmUtils {

    @Override
    public Adm getAdm(Object adData){
        if(adData instanceof NativeMediaADData){
            return buildFromNativeMedia((NativeMediaADData) adData);
        } else if(adData instanceof NativeUnifiedADData){
            return buildFromNativeUnified((NativeUnifiedADData) adData);
        } else if(adData instanceof RewardVideoAD){
            return buildFromRewardVideo((RewardVideoAD) adData);
        }
        return null;
    }

    private Adm buildFromNativeMedia(NativeMediaADData data) {
        // App ads get conversion type 2; all others get 0.
        return new Adm.Builder()
                .format(StringDecryptor.decode(""))
                .title(data.getTitle())
                .description(data.getDesc())
                .icon(data.getIconUrl())
                .image(data.getImgUrl())
                .images(data.getImgList())
                .convType(data.isAPP() ? 2 : 0)
                .ext(invokeAdmParser(data))
                .build();
    }

    private Adm buildFromNativeUnified(NativeUnifiedADData data) {
        return new Adm.Builder()
                .format(StringDecryptor.decode(""))
                .title(data.getTitle())
                .description(data.getDesc())
                .icon(data.getIconUrl())
                .image(data.getImgUrl())
                .images(data.getImgList())
                .convType(data.isAppAd() ? 2 : 0)
                .ext(invokeAdmParser(data))
                .build();
    }

    private static Adm buildFromRewardVideo(RewardVideoAD data) {
        // The parser result is computed once and reused for the conversion type, the app URL and
        // ext.
        Object parserResult = invokeAdmParser(data);
        return new Adm.Builder()
                .format(StringDecryptor.decode(""))
                .convType(extractConvType(parserResult))
                .app(extractUrl(parserResult))
                .ext(parserResult)
                .build();
    }

    /**
     * Accepts the parser result as a JSONArray or as a string holding a JSON array. Anything else,
     * or a string that fails to parse, yields null.
     */
    private static String extractUrl(Object parserResult) {
        JSONArray array = null;
        if(parserResult instanceof JSONArray) {
            array = (JSONArray) parserResult;
        } else if(parserResult instanceof String) {
            try {
                array = new JSONArray((String) parserResult);
            } catch (Exception e) {
                // ignored
            }
        }
        String url;
        if(null != array) {
            // Scans the entries in order and returns the first non-empty URL, preferring the first
            // field over the second within an entry. Entries that are not objects or lack the
            // nested object are skipped.
            for(int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    JSONObject appMeta = obj.getJSONObject(StringDecryptor.decode(""));
                    url = appMeta.optString(StringDecryptor.decode(""));
                    String callingPackageUrl = appMeta.optString(StringDecryptor.decode(""));
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    } else if (!TextUtils.isEmpty(callingPackageUrl)) {
                        return callingPackageUrl;
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return null;
    }

    private static int extractConvType(Object parserResult) {
        // Returns 0 whatever the parser result is.
        return 0;
    }

    /**
     * Gets the parser class from the platform, creates an instance with its no-argument
     * constructor, and calls a one-Object-argument method on it. A null class, or any thrown error
     * including a missing constructor or method, returns null.
     */
    private static Object invokeAdmParser(Object adSource) {
        try {
            Class<?> clazz = TCPlatform.platformUniform.getAdmParserClass();
            if(null == clazz) {
                return null;
            }
            Object parser = clazz.getConstructor().newInstance();
            // getDeclaredMethod finds only methods the parser class declares itself, not inherited
            // ones.
            Method method = clazz.getDeclaredMethod(StringDecryptor.decode(""), Object.class);
            return method.invoke(parser, adSource);
        } catch (Throwable e) {
            //ignored
        }
        return null;
    }

}
