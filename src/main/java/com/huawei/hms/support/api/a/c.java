/*
 * Pending result for the notice request, built the same way as b but without overriding
 * checkApiClient, so the superclass check applies. onComplete casts the reply to JosGetNoticeResp,
 * returns null for a missing reply, and otherwise wraps it as a successful ResolveResult.
 */
package com.huawei.hms.support.api.a;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.ResolveResult;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.core.JosGetNoticeResp;
import com.huawei.hms.support.log.a_2;

import app.telemetry.StringDecryptor;

final class c extends com.huawei.hms.support.api.c {
    c(ApiClient apiClient, String uri, IMessageEntity iMessageEntity) {
        super(apiClient, uri, iMessageEntity);
    }

    @Override // com.huawei.hms.support.api.c
    public Result onComplete(IMessageEntity iMessageEntity) {
        // The cast assumes the reply entity is a JosGetNoticeResp; any other type throws
        // ClassCastException.
        return a((JosGetNoticeResp) iMessageEntity);
    }

    public ResolveResult<JosGetNoticeResp> a(JosGetNoticeResp josGetNoticeResp) {
        // A missing reply yields a null Result rather than a wrapped failure, so whatever consumes
        // onComplete must accept null.
        if (josGetNoticeResp == null) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        // The reply's status code is appended to a decoded string before both are passed to a_2.b.
        a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + josGetNoticeResp.getStatusCode());
        ResolveResult<JosGetNoticeResp> resolveResult = new ResolveResult<>(josGetNoticeResp);
        // SUCCESS is set whatever the status code is; the code stays inside the wrapped response
        // for the caller to read.
        resolveResult.setStatus(Status.SUCCESS);
        return resolveResult;
    }
}
