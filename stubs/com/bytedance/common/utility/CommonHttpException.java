// Stand-in for Bytedance's HTTP failure (com.bytedance.common.utility.CommonHttpException), which no file declares and
// no registry serves: an IOException that carries the response code of the failed request.
package com.bytedance.common.utility;

import java.io.IOException;

public class CommonHttpException extends IOException {
    private final int responseCode;

    public CommonHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
