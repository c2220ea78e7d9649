/*
 * Four overloads of `a`, chosen by argument types, each build a pending result for one kind of
 * request on the given ApiClient, passing a decoded string as the second constructor argument.
 * Connect and notice requests use the local subclasses b and c, which wrap the reply in a
 * successful ResolveResult. Disconnect and check-connect requests go through
 * ResolvePendingResult.build, with the response class that the reply is typed as. Only the notice
 * overload builds its request object here; the others take a request from the caller.
 */
package com.huawei.hms.support.api.a;

import android.text.TextUtils;

import com.huawei.hms.support.api.ResolvePendingResult;
import com.huawei.hms.support.api.ResolveResult;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.InnerPendingResult;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.core.CheckConnectInfo;
import com.huawei.hms.support.api.entity.core.CheckConnectResp;
import com.huawei.hms.support.api.entity.core.ConnectInfo;
import com.huawei.hms.support.api.entity.core.ConnectResp;
import com.huawei.hms.support.api.entity.core.DisconnectInfo;
import com.huawei.hms.support.api.entity.core.DisconnectResp;
import com.huawei.hms.support.api.entity.core.JosGetNoticeReq;
import com.huawei.hms.support.api.entity.core.JosGetNoticeResp;

import app.telemetry.StringDecryptor;

public final class a {
    public static PendingResult<ResolveResult<ConnectResp>> a(ApiClient apiClient, ConnectInfo connectInfo) {
        return new b(apiClient, StringDecryptor.decode(""), connectInfo);
    }

    public static ResolvePendingResult<DisconnectResp> a(ApiClient apiClient, DisconnectInfo disconnectInfo) {
        return ResolvePendingResult.build(apiClient, StringDecryptor.decode(""), disconnectInfo, DisconnectResp.class);
    }

    public static InnerPendingResult<ResolveResult<CheckConnectResp>> a(ApiClient apiClient, CheckConnectInfo checkConnectInfo) {
        return ResolvePendingResult.build(apiClient, StringDecryptor.decode(""), checkConnectInfo, CheckConnectResp.class);
    }

    /**
     * Builds the notice request from the given type and SDK version name, so callers pass plain
     * values instead of a request object.
     */
    public static PendingResult<ResolveResult<JosGetNoticeResp>> a(ApiClient apiClient, int noticeType, String versionName) {
        JosGetNoticeReq josGetNoticeReq = new JosGetNoticeReq();
        josGetNoticeReq.setNoticeType(noticeType);
        josGetNoticeReq.setHmsSdkVersionName(versionName);
        // The cpID is copied only when the client reports a non-empty one, so a null or "" value
        // leaves the request field unset.
        if (!TextUtils.isEmpty(apiClient.getCpID())) {
            josGetNoticeReq.setCpID(apiClient.getCpID());
        }
        return new c(apiClient, StringDecryptor.decode(""), josGetNoticeReq);
    }
}
