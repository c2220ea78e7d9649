// Stand-in for the naga ad SDK's base chrome client of its web views (served by no registry): the platform's client.
package com.daltedex.ads.naga.internal;

import android.webkit.WebChromeClient;

public class BaseChromeClient extends WebChromeClient {
}
