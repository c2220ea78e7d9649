// Stand-in for Bytedance AppLog's server addresses (com.bytedance.embedapplog.util.UriConfig), which no file declares
// and no registry serves: the SDK's servers can't be had, so every region's set names no server and no request
// leaves this machine (an empty address fails before it connects).
package com.bytedance.embedapplog.util;

public class UriConfig {
    private final String mRegisterUri;
    private final String mActiveUri;
    private final String mSettingUri;
    private final String mABConfigUri;
    private final String mSuccRateUri;
    private final String[] mSendHeadersUris;

    private UriConfig(String registerUri, String activeUri, String settingUri, String abConfigUri,
                      String succRateUri, String[] sendHeadersUris) {
        mRegisterUri = registerUri;
        mActiveUri = activeUri;
        mSettingUri = settingUri;
        mABConfigUri = abConfigUri;
        mSuccRateUri = succRateUri;
        mSendHeadersUris = sendHeadersUris;
    }

    public static UriConfig creatUriConfig(int region) {
        return new UriConfig("", "", "", "", "", new String[0]);
    }

    public String getRegisterUri() { return mRegisterUri; }
    public String getActiveUri() { return mActiveUri; }
    public String getSettingUri() { return mSettingUri; }
    public String getABConfigUri() { return mABConfigUri; }
    public String getSuccRateUri() { return mSuccRateUri; }
    public String[] getSendHeadersUris() { return mSendHeadersUris; }
}
