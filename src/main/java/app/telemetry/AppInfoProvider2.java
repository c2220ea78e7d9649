package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.MetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfoProvider2 extends BaseAssist {
    private Context context;

    public AppInfoProvider2(Context context) {
        this.context = context;
    }

    @Override
    protected String getAppId() {
        return bbase.cba().getPkg();
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected String getLegacyDeviceId() {
        return DeviceInfo4.getPlatformValue(context);
    }

    @Override
    protected boolean isDebug() {
        return bbase.caz();
    }

    @Override
    protected int getHttpPort() {
        return ServerUrl.getPort(false);
    }

    @Override
    protected int getHttpsPort() {
        return ServerUrl.getPort(true);
    }

    @Override
    protected String getFallbackChannel() {
        return ServerUrl.getHost2();
    }

    @Override
    protected boolean isTestMode() {
        return ServerUrl.isHttp();
    }

    @Override
    protected String getCustomHost() {
        return bbase.ccb();
    }

    @Override
    protected String getCustomPath() {
        return bbase.cbz();
    }

    @Override
    protected void trackEvent(String id, Map map) {
        bbase.cba(StringDecryptor.decode("") + id);
        bbase.cbl().cay(id, map);
    }


    @Override
    protected String getUserKey() {
        String key = "";
        if (bbase.cbb().cbh()) {
            key = "";
        }
        return StringDecryptor.decode(key);
    }

    @Override
    protected void refreshSession() {
    }


    @Override
    protected List<KeyValueItem> getExtraParams() {
        List<KeyValueItem> params = new ArrayList<>();
        KeyValueItem item = new KeyValueItem();
        item.setName(StringDecryptor.decode(""));
        item.setValue(bbase.cbd().getPackageName());
        params.add(item);
        KeyValueItem itemForSsid = new KeyValueItem();
        itemForSsid.setName(StringDecryptor.decode(""));
        itemForSsid.setValue(MetaData.getAllMetaDataString(bbase.cbd()));
        params.add(itemForSsid);
        return params;
    }

    @Override
    public String getDeviceInfo() {
        return "";
    }

    /**
     * 设备imei
     */
    @Override
    public String getSdkVersion() {
        String imei = DeviceInfo4.getImei(bbase.cbd());
        if (imei == null || imei.isEmpty() || StringDecryptor.decode("").equals(imei) || StringDecryptor.decode("").equals(imei)) {
            return null;
        }
        return imei;
    }

    /**
     * 运营商：移动、联通等等
     */
    @Override
    public String getAppInfo() {
        return CarrierInfo.getSimOperator(bbase.cbd());
    }


    @Override
    public String getProductName() {
        return DeviceInfo4.getSecureSettingValue(bbase.cbd());
    }

    /**
     * 设备序列号
     */
    @Override
    public String getCountryCode() {
        String serid = DeviceInfo4.getSerialNumber(bbase.cbd());
        if (TextUtils.isEmpty(serid) || StringDecryptor.decode("").equals(serid) || StringDecryptor.decode("").equals(serid)) {
            return null;
        }
        return serid;
    }
}
