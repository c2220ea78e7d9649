package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public abstract class AdRequestBase {
    public Context context;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdContext deviceInfo = AdContext.create();

    public RequestListener2 listener;

    public String adType;
    public String requestId;
    public String token;
    public String sessionId;
    public String packageName;
    public String extra;
    public String userAgent;
    public String adSpaceId;
    public String placementId;
    public int sdkVersion;
    public int adCount;
    public String adTag;

    public String appKey;
    public String appId;

    public AdRequestBase(Context context) {
        this.context = context;
    }

    public String buildRequestParams() {
        Context context = this.context;
        AdContext deviceInfo = this.deviceInfo;

        Map<String, String> params = new HashMap<>();
        // Any failure while collecting device data is ignored; the URL is built from what was gathered so far.
        try {
            DeviceInfo helper = DeviceInfo.getInstance();

            params.put(StringDecryptor.decode(""), deviceInfo.value);
            params.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));
            params.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));
            params.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));

            if (helper != null) {
                params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                params.put(StringDecryptor.decode(""), context.getPackageName());
                params.put(StringDecryptor.decode(""), helper.getAppVersionName(context));
                params.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));

                int protocolVersion = 1;
                params.put(StringDecryptor.decode(""), Integer.toString(protocolVersion));
                params.put(StringDecryptor.decode(""), Build.MANUFACTURER);
                params.put(StringDecryptor.decode(""), Build.MODEL);

                params.put(StringDecryptor.decode(""), String.valueOf(helper.getScreenWidth(context)));
                params.put(StringDecryptor.decode(""), String.valueOf(helper.getScreenHeight(context)));
                params.put(StringDecryptor.decode(""), String.valueOf(helper.getScreenDensity(context)));

                String mcc1;
                int apiVersion = 1;
                params.put(StringDecryptor.decode(""), Integer.toString(apiVersion));
                params.put(StringDecryptor.decode(""), Build.VERSION.RELEASE);
                params.put(StringDecryptor.decode(""), Integer.toString(Build.VERSION.SDK_INT));
                // The user agent is resolved once and cached on DeviceInfo.
                if (TextUtils.isEmpty(DeviceInfo.userAgent)) {
                    String agent;
                    try {
                        agent = Build.VERSION.SDK_INT >= 17 ? WebSettings.getDefaultUserAgent(context)
                                : new WebView(context).getSettings().getUserAgentString();
                    } catch (Throwable t) {
                        agent = null;
                    }
                    DeviceInfo.userAgent = agent;
                }
                params.put(StringDecryptor.decode(""), DeviceInfo.userAgent);
                params.put(StringDecryptor.decode(""), helper.getLocaleName());

                Resources resources = context.getResources();
                int orientation = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
                params.put(StringDecryptor.decode(""), Integer.toString(orientation));
                params.put(StringDecryptor.decode(""), Long.toString(System.currentTimeMillis()));

                ConfigData configData = ConfigManager.getInstance().getConfig();

                if (configData != null) {
                    JSONObject jsonSignBuilder = new JSONObject();

                    jsonSignBuilder.put(StringDecryptor.decode(""), String.valueOf(helper.getBatteryInfo(context)));
                    jsonSignBuilder.put(StringDecryptor.decode(""), AdUtils.getIpAddress(context));

                    int mcc = resources.getConfiguration().mcc;
                    if (mcc != 0) {
                        mcc1 = String.format(Locale.US, StringDecryptor.decode(""), mcc);
                        jsonSignBuilder.put(StringDecryptor.decode(""), mcc1);
                    } else {
                        String networkOperator;
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
                            networkOperator = telephonyManager != null ? telephonyManager.getNetworkOperator() : null;
                        } catch (Throwable t) {
                            networkOperator = null;
                        }
                        mcc1 = networkOperator != null && networkOperator.length() > 3 ? networkOperator.substring(0, 3) : null;
                        jsonSignBuilder.put(StringDecryptor.decode(""), mcc1);
                    }

                    int mnc = resources.getConfiguration().mnc;
                    if (mnc == 0) {
                        String networkOperator;
                        try {
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
                            networkOperator = telephonyManager != null ? telephonyManager.getNetworkOperator() : null;
                        } catch (Throwable t) {
                            networkOperator = null;
                        }
                        mcc1 = networkOperator != null && networkOperator.length() > 3 ? networkOperator.substring(3) : null;
                        jsonSignBuilder.put(StringDecryptor.decode(""), mcc1);
                    } else {
                        jsonSignBuilder.put(StringDecryptor.decode(""), String.format(Locale.US, StringDecryptor.decode(""), mnc != '\uffff' ? mnc : 0));
                    }

                    LocationHelper instance = LocationHelper.getInstance();
                    Location lastLocation;
                    // Reuse the cached location while it is still fresh.
                    if (instance.lastLocation != null && SystemClock.elapsedRealtime() - instance.lastUpdateTime <= instance.validDuration) {
                        lastLocation = instance.lastLocation;
                    } else {
                        Location location = LocationHelper.getLastKnownLocation(context, StringDecryptor.decode(""));
                        Location otherLocation = LocationHelper.getLastKnownLocation(context, StringDecryptor.decode(""));
                        // Keep the more recent of the two fixes.
                        if (location == null || otherLocation != null && location.getTime() <= otherLocation.getTime()) {
                            location = otherLocation;
                        }
                        instance.lastLocation = location;
                        instance.lastUpdateTime = SystemClock.elapsedRealtime();
                        lastLocation = location;
                    }

                    jsonSignBuilder.put(StringDecryptor.decode(""), lastLocation != null ? String.valueOf(lastLocation.getLatitude()) : "");
                    jsonSignBuilder.put(StringDecryptor.decode(""), lastLocation != null ? String.valueOf(lastLocation.getLongitude()) : "");
                    jsonSignBuilder.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));
                    jsonSignBuilder.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));

                    AdUtils.requireNonNull(context);
                    String subscriberId;
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));
                        if (telephonyManager != null && AdUtils.hasPermission(context, StringDecryptor.decode(""))) {
                            subscriberId = telephonyManager.getSubscriberId();
                        } else {
                            subscriberId = null;
                        }
                    } catch (Throwable t) {
                        subscriberId = null;
                    }
                    jsonSignBuilder.put(StringDecryptor.decode(""), subscriberId);
                    jsonSignBuilder.put(StringDecryptor.decode(""), AdUtils.getMacAddress(context));
                    String androidId;
                    try {
                        androidId = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decode(""));
                    } catch (Throwable t) {
                        androidId = null;
                    }
                    jsonSignBuilder.put(StringDecryptor.decode(""), androidId);
                    jsonSignBuilder.put(StringDecryptor.decode(""), AdUtils.getDeviceId(context));
                    jsonSignBuilder.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));
                    jsonSignBuilder.put(StringDecryptor.decode(""), deviceInfo.getParam(StringDecryptor.decode("")));
                    jsonSignBuilder.put(StringDecryptor.decode(""), Build.FINGERPRINT);
                    jsonSignBuilder.put(StringDecryptor.decode(""), Build.BRAND);
                    jsonSignBuilder.put(StringDecryptor.decode(""), Build.DEVICE);
                    jsonSignBuilder.put(StringDecryptor.decode(""), Build.PRODUCT);
                    jsonSignBuilder.put(StringDecryptor.decode(""), String.valueOf(Settings.Secure.getInt(context.getContentResolver(), StringDecryptor.decode(""), 0) > 0));
                    jsonSignBuilder.put(StringDecryptor.decode(""), helper.getWifiSsid(context));
                    Map<String, String> extraParams = helper.getExtraParams(context);
                    if (extraParams != null && !extraParams.isEmpty()) {
                        Iterator<Map.Entry<String, String>> iterator = extraParams.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                jsonSignBuilder.put(key, value);
                            }
                        }
                    }

                    String realIc = configData.get(StringDecryptor.decode(""));
                    String[] split = realIc.split(StringDecryptor.decode(""));
                    String realAic = split[0];
                    String secOne = split[1];
                    String sign = AdUtils.sign(String.valueOf(secOne), jsonSignBuilder.toString());
                    params.put(StringDecryptor.decode(""), realAic);
                    params.put(StringDecryptor.decode(""), sign);
                }
            }
        } catch (Throwable ignored) {
        }

        params.put(StringDecryptor.decode(""), this.requestId);
        params.put(StringDecryptor.decode(""), this.token);
        if (adCount > 0 && !TextUtils.isEmpty(adTag)) {
            params.put(StringDecryptor.decode(""), String.valueOf(adCount));
            params.put(StringDecryptor.decode(""), String.valueOf(adTag));
        }
        String baseUrl = UrlParams.buildUrl(StringDecryptor.decode(""), params);
        return baseUrl;
    }

    public void dispatchResult(final AdError2 error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AdData3 adData3 = new AdData3();
                    adData3.adSpaceId = adSpaceId;
                    deviceInfo.adData = adData3;
                    RequestListenerAdapter.Callback callback = ((RequestListenerAdapter) listener).callback;
                    if (callback != null) {
                        callback.onError(error);
                    }
                    AdTracker.getInstance().reportRequestResult(100, error, deviceInfo);
                }
            }
        });
    }
}
