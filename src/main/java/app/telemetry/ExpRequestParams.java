/*
 * Holds the values sent with an experiment request and the URL they go to. The URL either comes
 * from the caller, in which case it is marked fixed and later region changes are ignored with a
 * warning, or is built by formatting a template read from the client's parameter store with the
 * lowercase region name. status, key, version and url stay mutable so the builder can update them
 * between requests.
 */
package app.telemetry;

import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;

public class ExpRequestParams
{
    private static final String TAG = StringDecryptor.decode("");
    private static final String urlFormatKey = StringDecryptor.decode("");
    private static final String regionKey = StringDecryptor.decode("");

    public String key;
    public int version;
    public String status;
    public final String platform;
    public final String channel;
    public final String language;
    public final String country;
    public String url;
    /**
     * Set only when the constructor receives a non-empty URL; nothing resets it.
     */
    private boolean regionFixed = false;

    /**
     *
     * @param status 激活状态
     * @param key 密钥
     * @param version 版本号
     * @param region 激活地区
     * @param platform 平台
     * @param channel 渠道
     * @param language 语言
     * @param country 国家
     * @param url 请求的URL
     */
    ExpRequestParams(
            String key, int version, String status, EzalterClient.ActivateRegion region,
            String platform, String channel, String language, String country, String url
    )
    {
        this.key = key;
        this.version = version;
        this.status = status;
        this.platform = platform;
        this.channel = channel;
        this.language = language;
        this.country = country;
        // Null and empty both count as absent; for example, a null url together with a null region
        // builds the URL for US.
        if (TextUtils.isEmpty(url)) {
            this.url = buildUrl(region);
        }
        else {
            // 直接指定URL的情况我们认为该契约地区无关
            this.url = url;
            regionFixed = true;
        }
    }

    /**
     * 更新地区信息
     *
     * @param region 地区信息
     */
    void setRegion(EzalterClient.ActivateRegion region)
    {
        if (this.regionFixed) {
            DebugLog.warn(
                    ExpRequestParams.TAG,
                    StringDecryptor.decode("")
            );
            return;
        }
        this.url = buildUrl(region);
    }

    private String buildUrl(EzalterClient.ActivateRegion region)
    {
        // A null region falls back to US. The template needs one format specifier for the region
        // text, so a template containing %s gets "us" in its place; a null template or a
        // mismatched specifier makes String.format throw.
        EzalterClient.ActivateRegion region2 = region;
        if (region2 == null) {
            region2 = EzalterClient.ActivateRegion.US;
        }
        String baseURL = EzalterClient.getInstance().getParamValue(
                urlFormatKey, regionKey
        );
        return String.format(baseURL, region2.toString().toLowerCase());
    }

    @Override
    public String toString()
    {
        return StringDecryptor.decode("") + key + "'" +
                StringDecryptor.decode("") + status + "'" +
                StringDecryptor.decode("") + version +
                StringDecryptor.decode("") + platform + "'" +
                StringDecryptor.decode("") + channel + "'" +
                StringDecryptor.decode("") + language + "'" +
                StringDecryptor.decode("") + country + "'" +
                StringDecryptor.decode("") + url + "'" +
                StringDecryptor.decode("") + regionFixed + "}";
    }
}
