// Stand-in for the naga ad SDK's host of a landing page's bridge (served by no registry): the page's controller, the
// host of reward ads shown from the page, and the parse of the page's messages.
package com.daltedex.ads.naga.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExtractor {
    public WebPageController controller;
    public Object rewardHost;

    /** The page's message as a JSON object; null when it is none. */
    public JSONObject parseMessage(String message) {
        try {
            return new JSONObject(message);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
