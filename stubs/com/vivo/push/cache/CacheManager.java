// Stand-in for vivo push's config cache (com.vivo.push.cache.CacheManager), which no registry serves: it keeps the
// suite info the push service hands; no push service runs here, so it holds none.
package com.vivo.push.cache;

import android.content.Context;

public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public SuitInfo getSuitInfo(Context context) {
        return null;
    }
}
