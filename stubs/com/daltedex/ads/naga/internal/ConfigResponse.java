// Stand-in for the naga ad SDK's remote config (com.daltedex.ads.naga.internal.ConfigResponse, served by no registry):
// the config object of the server's answer, with the settings it was read against.
package com.daltedex.ads.naga.internal;

import org.json.JSONObject;

public class ConfigResponse {
    public final JSONObject data;
    public final Object settings;

    public ConfigResponse(JSONObject data, Object settings) {
        this.data = data;
        this.settings = settings;
    }
}
