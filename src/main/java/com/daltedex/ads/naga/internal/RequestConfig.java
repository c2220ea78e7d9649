package com.daltedex.ads.naga.internal;

import app.telemetry.StringDecryptor;

public class RequestConfig {
    public static final AdFormat DEFAULT_FORMAT = AdFormat.UNKNOWN;
    public static final ConnectionType DEFAULT_CONNECTION = ConnectionType.UNKNOWN;
    public static final AdSource DEFAULT_SOURCE = AdSource.PRIMARY;

    public AdFormat adFormat;
    public ConnectionType connectionType;
    public AdSource adSource;
    public boolean test;
    public String requestId;
    public String slotId;
    public String sdkVersion;
    public int slotVersion;
    public AdData2 adData;
    public String sign;
    public String ext;

    public RequestConfig() {
    }

    public static RequestConfig createDefault() {
        RequestConfig instance = new RequestConfig();
        instance.adFormat = DEFAULT_FORMAT;
        instance.connectionType = DEFAULT_CONNECTION;
        instance.sdkVersion = StringDecryptor.decode("");
        instance.adSource = DEFAULT_SOURCE;
        instance.test = true;
        instance.ext = "";
        return instance;
    }

    public AdTask build() {
        AdUtils.checkNotNull(this, StringDecryptor.decode(""));
        AdUtils.checkNotNull((Object) this.slotId, StringDecryptor.decode(""));
        AdUtils.checkNotNull(this.connectionType, StringDecryptor.decode(""));
        AdUtils.checkNotNull(this.adFormat, StringDecryptor.decode(""));
        AdUtils.checkNotNull(this.adSource, StringDecryptor.decode(""));
        AdUtils.checkNotNull((Object) this.requestId, StringDecryptor.decode(""));
        AdUtils.checkNotNull(this.adData, StringDecryptor.decode(""));
        return new AdTask(this);
    }

    public AdData2 getAdData() {
        return this.adData;
    }

    public AdSource getAdSource() {
        return this.adSource;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public AdFormat getAdFormat() {
        return this.adFormat;
    }

    public String getSign() {
        return sign;
    }

    public String getExt() {
        return ext;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public int getSlotVersion() {
        return slotVersion;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isTest() {
        return test;
    }

    public static RequestConfig create(AdContext adContext, String adPosition, EventReporter.Kind status) {
        AdInfo adInfo = adContext.data.info;
        ConfigData configData = adContext.config;

        RequestConfig config = RequestConfig.createDefault();

        AdSource adSource = AdSource.PRIMARY;
        switch (configData.getInt(StringDecryptor.decode(""))) {
            case 0:
                adSource = AdSource.PRIMARY;
                break;
            case 1:
                adSource = AdSource.SECONDARY;
                break;
            default:
                adSource = AdSource.TERTIARY;
        }

        int connectionTypeId = configData.getInt(StringDecryptor.decode(""));
        ConnectionType connPolicy = ConnectionType.UNKNOWN;
        boolean test = false;
        switch (connectionTypeId) {
            case 0:
                connPolicy = ConnectionType.UNKNOWN;
                break;
            case 2:
                connPolicy = ConnectionType.ANY;
                test = true;
                break;
            default:
                connPolicy = ConnectionType.ANY;
        }
        AdFormat defaultFormat = AdFormat.fromId(configData.getInt(StringDecryptor.decode("")));

        String sdkVersion = adInfo.sdkVersion;
        String ext = adInfo.ext;
        int slotVersion = adInfo.slotVersion;

        config.slotId = adPosition;
        config.slotVersion = slotVersion;
        config.requestId = UrlParams.decorateUrl(adPosition, StringDecryptor.decode(""));
        config.sign = StringDecryptor.decode("");
        config.test = test;
        config.connectionType = connPolicy;
        config.adFormat = defaultFormat;
        config.adSource = adSource;
        config.sdkVersion = sdkVersion;
        config.ext = ext;

        AdRequestInfo requestInfo = AdRequestInfo.create(adContext, adPosition, status);

        AdInfo adInfo2 = adContext.data.info;
        config.adData = new AdData2(requestInfo, adInfo2.cacheDuration, adInfo2.cacheLimit);
        return config;
    }
}
