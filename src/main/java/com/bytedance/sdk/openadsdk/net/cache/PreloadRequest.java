/*
 * Chainable, serializable description of one media preload: its URL, how much to preload and an
 * optional cache key.
 */
package com.bytedance.sdk.openadsdk.net.cache;

import java.io.Serializable;

import app.telemetry.StringDecryptor;

public class PreloadRequest
        implements Serializable {

    public String url;
    /**
     * 1024 * 200 = 204800, kept when setSize is never called.
     */
    public int size = 1024 * 200;
    public String key;

    public PreloadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public PreloadRequest setSize(int size) {
        // Non-positive values are ignored: setSize(0) or setSize(-5) leaves the previous size.
        if (size > 0)
            this.size = size;
        return this;
    }

    public PreloadRequest setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + url + '\'' +
                StringDecryptor.decode("") + size +
                StringDecryptor.decode("") + key + '\'' +
                '}';
    }

}
