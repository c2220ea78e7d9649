// Stand-in for the Huawei update SDK's request bean (com.huawei.updatesdk.sdk.service.storekit.bean.RequestBean),
// which no registry serves: a request names its method, its URL and the body it posts.
package com.huawei.updatesdk.sdk.service.storekit.bean;

public class RequestBean {
    private String method_;
    private String url;

    public String getMethod_() {
        return method_;
    }

    public void setMethod_(String method) {
        this.method_ = method;
    }

    public String getReqUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String genBody() {
        return "";
    }
}
