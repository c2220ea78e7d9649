/*
 * Combines one shared request-parameter object with a factory to produce experiment requests. The
 * constructor reads the app version code and builds the parameters once; updateRegion changes them
 * in place, so later requests see the new status and URL. Both create methods refuse to call the
 * factory while the status is null or empty and instead return a locally built result whose HTTP
 * and error codes are -1.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;

/**
 * ExpRequestBuilder用于对通用Param的组合
 */
class ExpRequestBuilder
{
    private static final String TAG = StringDecryptor.decode("");
    private final Context context;
    private final ExpRequestFactory requestFactory;
    private final ExpRequestParams params;

    /**
     * 类ExpRequestBuilder的构造函数
     *
     * @param context 上下文
     * @param requestFactory 请求的工厂
     * @param status 状态
     * @param region 地区
     * @param platform 平台
     * @param channel 渠道
     * @param language 语言
     * @param country 国家
     */
    ExpRequestBuilder(Context context, ExpRequestFactory requestFactory, String key,
                      String status, EzalterClient.ActivateRegion region,
                      String platform, String channel,
                      String language, String country, String url)
    {
        this.context = context;
        this.requestFactory = requestFactory;
        int version = SystemUtils.getVersionCode(context);
        this.params = new ExpRequestParams(key, version, status, region, platform,
                                    channel, language, country, url
        );
    }

    /**
     * 调整客户端的Region
     * @param status 设备状态
     * @param region Region信息
     */
    void updateRegion(String status, EzalterClient.ActivateRegion region)
    {
        // Status is always replaced, but setRegion keeps the old URL when a URL was fixed at
        // construction.
        this.params.status = status;
        this.params.setRegion(region);
    }

    ExpChangeSet createRequest()
    {
        // TextUtils.isEmpty treats null and "" alike, so a missing status short-circuits here; the
        // placeholder ends up with empty change and parameter collections because init replaces
        // the nulls.
        if (TextUtils.isEmpty(this.params.status)) {
            return (new ExpChangeSet(this.params.url,
                    SystemUtils.getNetworkType(this.context)))
                    .init(-1, -1,
                            StringDecryptor.decode(""),
                            null, null
                    );
        }

        return this.requestFactory.buildRequest(params);
    }

    ResultBatch createFilteredRequest(ExpFilter filter)
    {
        if (TextUtils.isEmpty(this.params.status)) {
            return (new ResultBatch(this.params.url,
                    SystemUtils.getNetworkType(this.context)))
                    .initBatch(-1, -1,
                            StringDecryptor.decode(""),
                            null
                    );
        }

        return this.requestFactory.buildFilteredRequest(
                this.params, filter
        );
    }
}
