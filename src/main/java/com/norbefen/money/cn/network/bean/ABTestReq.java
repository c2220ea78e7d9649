/*
 * Request body holding one final A/B test value, which Gson writes under the ab_test key. The
 * constructor passes the argument to Preconditions2.checkParameterIsNotNull before storing it.
 */
package com.norbefen.money.cn.network.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ABTestReq {

    @SerializedName("ab_test")
    private final String abTest;

    public ABTestReq(String abTest) {
        Preconditions2.checkParameterIsNotNull(abTest, StringDecryptor.decode(""));
        this.abTest = abTest;
    }
}
