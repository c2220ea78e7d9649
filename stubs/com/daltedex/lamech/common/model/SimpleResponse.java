// Stand-in for the lamech push SDK's plain server answer (com.daltedex.lamech.common.model.SimpleResponse), which no
// registry serves: the result code the SDK's server sends back (0 is success).
package com.daltedex.lamech.common.model;

public class SimpleResponse {
    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }
}
