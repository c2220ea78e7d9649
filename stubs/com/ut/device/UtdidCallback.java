// Stand-in for the UTDID SDK's callback (com.ut.device.UtdidCallback), which no registry serves.
package com.ut.device;

public interface UtdidCallback {
    void onEvent(int code, String value);
}
