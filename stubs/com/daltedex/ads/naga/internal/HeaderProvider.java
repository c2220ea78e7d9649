// Stand-in for the naga ad SDK's request headers of a video source (com.daltedex.ads.naga.internal.HeaderProvider,
// served by no registry): the headers HttpDataSource adds to its request for a url.
package com.daltedex.ads.naga.internal;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getHeaders(String url);
}
