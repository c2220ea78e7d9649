// Stand-in for the naga ad SDK's dispatcher of events to an ad's web page (served by no registry): called members only.
package com.daltedex.ads.naga.internal;

public interface JsDispatcher {
    void dispatch(String status, String data);
}
