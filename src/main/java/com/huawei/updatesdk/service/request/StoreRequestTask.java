package com.huawei.updatesdk.service.request;

import android.text.TextUtils;

import com.huawei.updatesdk.framework.bean.StoreRequestBean;
import com.huawei.updatesdk.framework.bean.startup.StartupRequest;
import com.huawei.updatesdk.framework.bean.startup.StartupResponse;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.service.storekit.bean.RequestBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.ResponseBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.StoreCallback;
import com.huawei.updatesdk.service.settings.ServiceConfig;
import com.huawei.updatesdk.service.settings.SettingsManager;

import app.telemetry.StringDecryptor;

/**
 * 请求任务类。
 */
public class StoreRequestTask extends com.huawei.updatesdk.sdk.service.storekit.StoreRequestTask {
    private int startupRetryCount = 0;
    public StoreRequestTask(RequestBean request, StoreCallback listener) {
        super(request, listener);
    }

    /**
     * 签名请求。
     */
    private void signRequest() {
        if ((request != null) && request instanceof StoreRequestBean) {

            StoreRequestBean storeRequest = (StoreRequestBean) request;
            if ((storeRequest).isNeedSign()) {
                Logger.info(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                String urlSign = SettingsManager.getInstance().loadUrlValue();
                storeRequest.setSign(urlSign);
            }
        }
    }

    @Override
    protected boolean onRetriesExhausted(ResponseBean response) {
        if (!(request instanceof StoreRequestBean)) {
            /*Will not retry for non-storeRequest*/
            return false;
        }
        StoreRequestBean storeRequest = (StoreRequestBean) request;

        boolean bNeedRetry = false;

        /*Are we using the custom url?*/
        if (ServiceConfig.UrlCache.isCustomUrlEnabled()) {
            String currentUrl = ServiceConfig.UrlCache.getEffectiveUrl();
            /*is the same Url?*/
            bNeedRetry = (!TextUtils.isEmpty(currentUrl))
                    && (!currentUrl.equals(storeRequest.getUrl()));
        } else if ((response.getErrCause() == ResponseBean.ErrorCause.CONNECT_EXCEPTION)
                || (response.getErrCause() == ResponseBean.ErrorCause.CONNECT_TIMEOUT)
                || (response.getErrCause() == ResponseBean.ErrorCause.SOCKET_TIMEOUT)) {
            bNeedRetry = true;
            /*Reset to indicate we are using the custom url*/
            ServiceConfig.UrlCache.setCustomUrlEnabled(true);
        }

        if (bNeedRetry) {
            Logger.info(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            /*Change the url*/
            storeRequest.setUrl(ServiceConfig.UrlCache.getEffectiveUrl());
            retryCount = 0;
        }

        return bNeedRetry;
    }

    @Override
    public void onResultReady(ResponseBean resp) {
        if ((request instanceof StartupRequest) ||
                !RequestHelper.isRetryableCode(resp.getRtnCode_()) && !RequestHelper.needsRetry(request, resp)) {
            return;
        }

        if (startupRetryCount++ >= 3){
            return;
        }

        /*Log that we are calling $Method$, because retcode = $retCode$*/
        Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") +
                this.request.getMethod_() + StringDecryptor.decode("") + resp.getRtnCode_());

        /*Send a startup request*/
        boolean bStart = RequestHelper.requestStartup();

        /*Sign the request again and mark the response*/
        if (bStart) {
            signRequest();
            resp.setResponseCode(1);
        }
    }

    @Override
    public String getEncoding() {
        String extra = com.huawei.updatesdk.support.a.a.b();
        if (TextUtils.isEmpty(extra)){
            return super.getEncoding();
        }
        return extra;
    }

    /**
     * 发送startup请求的帮助类.
     */
    static class RequestHelper {

        /**
         * 请求startup
         *
         * @return true, 成功, false 失败
         */
        public static boolean requestStartup(){
            StartupRequest startup = StartupRequest.newInstance();
            StoreRequestTask task = new StoreRequestTask(startup, /*Listener*/null);
            startup.setUrl(ServiceConfig.UrlCache.getEffectiveUrl());
            ResponseBean bean = task.doRequest();

            if ((bean instanceof StartupResponse) && (bean.getRtnCode_() == 0)){
                    ((StartupResponse)bean).saveParams();
                    return true;
            }
            else{
                return false;
            }
        }

        /**
         * 判断是否需要重试
         *
         * @param request  对应请求
         * @param response 请求返回的应答
         * @return true, 需要重试, false, 不需要重试
         */
        public static boolean needsRetry(RequestBean request, ResponseBean response) {
            return (request instanceof StoreRequestBean)
                    && (
                    (response.getRtnCode_() != 0)
                            ||
                            (response.getResponseCode() != 0)
            );
        }

        /**
         * 是不是需要startup的返回码。
         *
         * @param retryntCode 要判断的返回码
         * @return true 是, false 不是
         */
        private static boolean isRetryableCode(int retryntCode){
            return (retryntCode == 1022)
                    || (retryntCode == 1021)
                    || (retryntCode == 1012)
                    || (retryntCode == 1011);
        }
    }
}
