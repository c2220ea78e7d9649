// Stand-in for Pangle's web page template record (com.bytedance.sdk.openadsdk.core.d), which no registry serves: a
// cached page's id, key, code hash, code url, code and version.
package com.bytedance.sdk.openadsdk.core.d;

public class JsMethod {
    private String pageId;
    private String key;
    private String hash;
    private String url;
    private String code;
    private String version;

    public String getPageId() {
        return pageId;
    }

    public JsMethod setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public String getKey() {
        return key;
    }

    public JsMethod setKey(String key) {
        this.key = key;
        return this;
    }

    public String getHash() {
        return hash;
    }

    public JsMethod setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public JsMethod setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getCode() {
        return code;
    }

    public JsMethod setCode(String code) {
        this.code = code;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public JsMethod setVersion(String version) {
        this.version = version;
        return this;
    }
}
