// Stand-in for the experiment SDK's HTTP request initiator (com.daltedex.ezalter.RequestInitiatorHTTPImpl), which no
// registry serves. The experiment server can't be had: no request leaves this machine, and each join or sync request
// comes back unanswered (HTTP and business code -1, no experiments), as the request builder's own failure does.
package com.daltedex.ezalter;

import android.content.Context;

import app.telemetry.ExpChangeSet;
import app.telemetry.ExpFilter;
import app.telemetry.ExpRequestFactory;
import app.telemetry.ExpRequestParams;
import app.telemetry.ResultBatch;
import app.telemetry.SystemUtils;

public class RequestInitiatorHTTPImpl implements ExpRequestFactory {
    private final Context context;

    public RequestInitiatorHTTPImpl(Context context) {
        this.context = context;
    }

    @Override
    public ExpChangeSet buildRequest(ExpRequestParams params) {
        return new ExpChangeSet(params.url, SystemUtils.getNetworkType(context)).init(-1, -1, null, null, null);
    }

    @Override
    public ResultBatch buildFilteredRequest(ExpRequestParams params, ExpFilter filter) {
        return new ResultBatch(params.url, SystemUtils.getNetworkType(context)).initBatch(-1, -1, null, null);
    }
}
