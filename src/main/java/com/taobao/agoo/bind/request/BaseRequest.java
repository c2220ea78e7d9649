/*
 * Holds JSON key constants for request bodies, and the cmd field that the subclasses' build
 * methods set before serializing.
 */
package com.taobao.agoo.bind.request;

import app.telemetry.StringDecryptor;

public abstract class BaseRequest {
    public static final String JSON_ERRORCODE = StringDecryptor.decode("");
    public static final String JSON_CMD = StringDecryptor.decode("");
    public static final String JSON_SUCCESS = StringDecryptor.decode("");
    public static final String JSON_DEVICE_ID = StringDecryptor.decode("");
    public static final String JSON_UTDID = StringDecryptor.decode("");
    public String cmd;
}
