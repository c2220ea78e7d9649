/*
 * Exception that carries a numeric error code and a message, with fields mapped to the JSON keys
 * "error_code" and "result_message" through Gson's SerializedName.
 */
package com.norbefen.money.cn.lottery.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public class BaseException extends RuntimeException {

    private static final String TAG = BaseException.class.getSimpleName();


    /**
     * 错误码
     */
    @SerializedName("error_code")
    public int errorCode;

    /**
     * 错误信息描述
     */
    @SerializedName("result_message")
    public String resultMessage;

    /**
     * With no arguments, the code starts at 0 and the message is an empty string rather than null.
     */
    public BaseException() {
        errorCode = 0;
        resultMessage = "";
    }

    public BaseException(int errorCode, String resultMessage) {
        this.errorCode = errorCode;
        this.resultMessage = resultMessage;
    }

    @Override
    public String toString() {
        // Builds the text from two decoded label strings, each followed by the code or the
        // message, and then a closing quote and brace.
        return StringDecryptor.decode("") + errorCode +
                StringDecryptor.decode("") + resultMessage + '\'' +
                '}';
    }
}
