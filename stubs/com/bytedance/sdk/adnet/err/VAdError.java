// Stand-in for the error of Pangle's network layer (com.bytedance.sdk.adnet, a Volley fork no registry serves): the
// failure a request ends with, and the network answer it carried, if any.
package com.bytedance.sdk.adnet.err;

import app.telemetry.NetworkResponse2;

public class VAdError extends Exception {
    public NetworkResponse2 networkResponse;

    public VAdError(String message) {
        super(message);
    }
}
