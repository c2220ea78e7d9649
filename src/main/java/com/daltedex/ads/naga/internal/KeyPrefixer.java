/*
 * Maps a URL to a cache key with AdUtils.toKey, adding the prefix and a hyphen in front when a
 * prefix is set.
 */
package com.daltedex.ads.naga.internal;

public class KeyPrefixer implements AdLoader.Transformer2
{
    public final String prefix;
    
    public KeyPrefixer(final String prefix) {
        this.prefix = prefix;
    }
    
    @Override
    public String transform(final String url) {
        if (this.prefix != null) {
            return this.prefix + "-" + AdUtils.toKey(url);
        }
        return AdUtils.toKey(url);
    }
}
