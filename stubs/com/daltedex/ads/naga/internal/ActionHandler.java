// Stand-in for the naga ad SDK's handler of an ad view's click (com.daltedex.ads.naga.internal.ActionHandler, served by
// no registry): the ad's action, or its detail page's.
package com.daltedex.ads.naga.internal;

public interface ActionHandler {
    void onAction();

    void onDetailAction();
}
