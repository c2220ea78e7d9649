// Stand-in for the naga ad SDK's controller of a landing page (served by no registry): the members its bridge calls.
package com.daltedex.ads.naga.internal;

import org.json.JSONObject;

public interface WebPageController {
    void monitorCloseButton(boolean enable);

    void closeLandingPage(boolean isUrlHandler);

    void setAdditionTracking(AdMetadata additionTracking);

    void dispatchEvent(JSONObject message);

    void reportEvent(JSONObject message);

    void performAction(JSONObject message);
}
