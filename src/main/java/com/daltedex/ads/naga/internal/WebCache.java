/*
 * Lazily creates one shared disk cache, sized from the free space next to the app cache directory,
 * which AdWebView2 reads when serving intercepted resources. UrlCacheKey makes each lookup use a
 * hash of its stored key.
 */
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.NagaAds;

import java.io.File;
import java.io.IOException;

import app.telemetry.StringDecryptor;

public class WebCache {

  public static class UrlCacheKey implements AdLoader.Transformer2 {
    public String key;

    public UrlCacheKey(String _key) {
      key = _key;
    }

    @Override
    public String transform(String url) {
      // The url argument is ignored, so one key always maps to the same entry.
      return AdUtils.hashKey(key);
    }
  }

  public static volatile CacheStore cache;

  public static CacheStore getCache() {
    // Double-checked locking on the volatile field builds the cache once; if an IOException is
    // thrown, null is returned and a later call tries again.
    if (cache == null) {
      synchronized (WebCache.class) {
        if (cache == null) {
          try {
            File c = new File(NagaAds.getContext()
                .getCacheDir(), StringDecryptor.decode(""));
            // 缓存大小为可用空间的1/10，限制在30MB到100MB之间
            long base = Math.max(Math.min(AdUtils.getAvailableSpace(c
                .getParent()) / 10, 100 * 1024 * 1024), 30 * 1024 * 1024);
            // Example: 500 MB free gives 50 MB, 200 MB free gives the 30 MB floor, and 2 GB free
            // gives the 100 MB cap.
            cache = new DiskCache(c, base);
            StringDecryptor.decode("");
            long sizeMb = base / 1024 / 1024;
            StringDecryptor.decode("");
          } catch (IOException e) {
          }
        }
      }
    }
    return cache;
  }


  public interface CacheCallback {
  }

}
