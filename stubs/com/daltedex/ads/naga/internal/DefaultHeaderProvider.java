// Stand-in for the naga ad SDK's default request headers (com.daltedex.ads.naga.internal.DefaultHeaderProvider, served by
// no registry): it adds no header.
package com.daltedex.ads.naga.internal;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider {
    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
