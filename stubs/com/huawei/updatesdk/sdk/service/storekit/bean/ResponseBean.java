// Stand-in for the Huawei update SDK's response bean (com.huawei.updatesdk.sdk.service.storekit.bean.ResponseBean),
// which no registry serves: a request's outcome (response code, error cause, reason) and the server's return code;
// fromJson fills the bean's own fields from the answer's keys (a field named key_ takes the key), toJson writes them.
package com.huawei.updatesdk.sdk.service.storekit.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ResponseBean {
    public enum ErrorCause {
        NORMAL, NO_NETWORK, INVALID_RESPONSE, CONNECT_EXCEPTION, CONNECT_TIMEOUT, SOCKET_TIMEOUT, IO_EXCEPTION,
        PARAM_ERROR, UNKNOWN_EXCEPTION, INDEX_OUT_OF_BOUNDS
    }

    private int responseCode = 1;
    private ErrorCause errCause = ErrorCause.NORMAL;
    private String reason;
    private int rtnCode_ = -1;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public ErrorCause getErrCause() {
        return errCause;
    }

    public void setErrCause(ErrorCause errCause) {
        this.errCause = errCause;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getRtnCode_() {
        return rtnCode_;
    }

    public void fromJson(JSONObject json)
            throws JSONException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                if (!name.endsWith("_") || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String key = name.substring(0, name.length() - 1);
                if (!json.has(key)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> fieldType = field.getType();
                if (fieldType == int.class) {
                    field.setInt(this, json.getInt(key));
                } else if (fieldType == long.class) {
                    field.setLong(this, json.getLong(key));
                } else if (fieldType == boolean.class) {
                    field.setBoolean(this, json.getBoolean(key));
                } else if (fieldType == String.class) {
                    field.set(this, json.getString(key));
                }
            }
        }
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    String name = field.getName();
                    if (name.endsWith("_") && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        json.put(name.substring(0, name.length() - 1), field.get(this));
                    }
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            return json.toString();
        }
        return json.toString();
    }
}
