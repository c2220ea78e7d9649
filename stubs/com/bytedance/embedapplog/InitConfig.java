// Stand-in for Bytedance AppLog's start settings (com.bytedance.embedapplog.InitConfig), which no file declares and no
// registry serves: the values an app hands the SDK at its start, kept as given (nothing in the app creates one).
package com.bytedance.embedapplog;

public class InitConfig {
    private final String mAid;
    private final String mChannel;
    private String mAliyunUdid;
    private String mGoogleAid;
    private String mLanguage;
    private String mRegion;
    private String mAbVersion;
    private String mAbClient;
    private String mAbGroup;
    private String mAbFeature;
    private String mReleaseBuild;
    private String mAppName;
    private String mVersion;
    private String mVersionMinor;
    private String mTweakedChannel;
    private String mAppImei;
    private String mZiJieCloudPkg;
    private int mVersionCode;
    private int mUpdateVersionCode;
    private int mManifestVersionCode;
    private int mProcess;
    private boolean mPlayEnable;
    private boolean mImeiEnable = true;
    private ISensitiveInfoProvider mSensitiveInfoProvider;

    public InitConfig(String aid, String channel) {
        mAid = aid;
        mChannel = channel;
    }

    public String getAid() { return mAid; }
    public String getChannel() { return mChannel; }
    public String getAliyunUdid() { return mAliyunUdid; }
    public String getGoogleAid() { return mGoogleAid; }
    public String getLanguage() { return mLanguage; }
    public String getRegion() { return mRegion; }
    public String getAbVersion() { return mAbVersion; }
    public String getAbClient() { return mAbClient; }
    public String getAbGroup() { return mAbGroup; }
    public String getAbFeature() { return mAbFeature; }
    public String getReleaseBuild() { return mReleaseBuild; }
    public String getAppName() { return mAppName; }
    public String getVersion() { return mVersion; }
    public String getVersionMinor() { return mVersionMinor; }
    public String getTweakedChannel() { return mTweakedChannel; }
    public String getAppImei() { return mAppImei; }
    public String getZiJieCloudPkg() { return mZiJieCloudPkg; }
    public int getVersionCode() { return mVersionCode; }
    public int getUpdateVersionCode() { return mUpdateVersionCode; }
    public int getManifestVersionCode() { return mManifestVersionCode; }
    public boolean isPlayEnable() { return mPlayEnable; }
    public boolean isImeiEnable() { return mImeiEnable; }
    public ISensitiveInfoProvider getSensitiveInfoProvider() { return mSensitiveInfoProvider; }

    // 0: not known yet, 1: the main process, 2: another process
    public int getProcess() { return mProcess; }

    public void setProcess(boolean isMain) {
        mProcess = isMain ? 1 : 2;
    }

    public interface ISensitiveInfoProvider {
        String getMac();
    }
}
