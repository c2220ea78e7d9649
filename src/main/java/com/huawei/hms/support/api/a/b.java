/*
 * Pending result for the connect request, which passes the client, decoded string and request
 * straight to superclass c. When a reply entity arrives, onComplete casts it to ConnectResp and
 * returns it wrapped as a successful ResolveResult.
 */
package com.huawei.hms.support.api.a;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.ResolveResult;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.core.ConnectResp;
import com.huawei.hms.support.log.a_2;

import app.telemetry.StringDecryptor;

final class b extends com.huawei.hms.support.api.c {
    b(ApiClient apiClient, String uri, IMessageEntity iMessageEntity) {
        super(apiClient, uri, iMessageEntity);
    }

    /**
     * Rejects only a null client; every non-null client passes, whatever its state.
     */
    @Override // com.huawei.hms.support.api.c
    public boolean checkApiClient(ApiClient apiClient) {
        return apiClient != null;
    }

    @Override // com.huawei.hms.support.api.c
    public Result onComplete(IMessageEntity iMessageEntity) {
        // The cast assumes the reply entity is a ConnectResp; any other type throws
        // ClassCastException here.
        return a((ConnectResp) iMessageEntity);
    }

    /**
     * Wraps the reply as given, without inspecting it or checking it for null, and always marks
     * the result SUCCESS.
     */
    public ResolveResult<ConnectResp> a(ConnectResp connectResp) {
        ResolveResult<ConnectResp> resolveResult = new ResolveResult<>(connectResp);
        resolveResult.setStatus(Status.SUCCESS);
        a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return resolveResult;
    }
}
